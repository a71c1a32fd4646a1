import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class GameScreen extends Canvas implements Runnable, CommandListener
{
    public Image menuImage;
    /**
     * Fire cooldown counter used by fireWeapon.
     */
    public int gridSize;
    public boolean loaded;
    public Image[] buttonImages = new Image[3];
    public Image[] actorFrames = new Image[4];
    public Image[] doorImages = new Image[2];
    public Image[] enemyImages = new Image[4];
    public Image[] bulletImages = new Image[3];
    public Image flagF117Image;
    public Image arrowImage;
    public Image kfirFrameImage;
    public boolean bossActive;
    public boolean blueSpriteVisible;
    public boolean bombActive;
    public boolean fighterActive;
    public Image av8PreviewImage;
    public Image greenSprite;
    public boolean enemyActive;
    public Image arrowSheet;
    private Image bufferImage;
    private Font hudFont;
    private InputStream musicStream;
    public boolean altitudeLocked = false;
    public Image bombIcon;
    public int cursorX;
    public int bonusCount;
    public boolean fireKey = false;
    public boolean firePending;
    public int screenWidth;
    public int screenHeight;
    public static boolean narrowPlane = false;
    public static boolean widePlane = false;
    public Image[] spriteImages = new Image[17];
    public static int playerX2;
    public static int playerY;
    /**
     * Shot slots moved by updateBullets in whole-pixel coordinates; true while in flight.
     */
    public static boolean[] enemyAlive2 = new boolean[30];
    public static int[] bulletSprite = new int[30];
    public static int[] bulletX2 = new int[30];
    public static int[] bulletY2 = new int[30];
    public static int[] bulletDx = new int[30];
    public static int[] bulletDy = new int[30];
    public static int[] bulletX3 = new int[30];
    public static boolean[] enemyAlive = new boolean[30];
    public static int[] enemyX = new int[30];
    public static int[] enemyY = new int[30];
    public static int[] enemyRange = new int[30];
    public static int[] enemyFireRate = new int[30];
    public static int[] actorTypes = new int[5];
    public static boolean[] doorOpen = new boolean[5];
    public static boolean[] doorLocked = new boolean[5];
    public static int[] playerHealth = new int[5];
    public static int[] actorX = new int[5];
    public static int[] actorY = new int[5];
    public static int[] slotHeight = new int[5];
    public static int[] slotWidth = new int[5];
    public static int[] actorPhase = new int[5];
    public static int[] slotType = new int[5];
    /**
     * Bullet slots moved by updateWorld; bulletX and bulletY are tenths of a pixel, so 1234 means
     * pixel 123.
     */
    public static boolean[] bulletActive = new boolean[100];
    public static int[] bulletImageIndex = new int[100];
    public static int[] bulletX = new int[100];
    public static int[] bulletY = new int[100];
    public static int[] missileVelX = new int[100];
    public static int[] missileVelY = new int[100];
    public static int[] missileAge = new int[100];
    public static int gameMode = 0;
    public static int[] aimVector = new int[2];
    public static Player midiPlayer;
    public static boolean drawSprites = true;
    public boolean running = true;
    public int animFrame = 0;

    private void drawSpecialEffects(Graphics g)
    {
        // Only the first flag set, in this order, is drawn. All branches share animFrame, which
        // counts calls while firePending holds.
        if (bombActive)
        {
            // loaded is never cleared here; once set, the bomb icon is drawn every frame.
            if (fireKey) loaded = true;
            if (loaded) g.drawImage(bombIcon, bonusCount, cursorX, Graphics.VCENTER | Graphics.HCENTER);
            if (firePending)
            {
            }
        }
        else if (bossActive)
        {
            if (fireKey) firePending = true;
            if (firePending)
            {
                // altitudeLocked stays set until the animation finishes. One stage is two calls
                // (frames 1-2, 3-4, 5-6, 7-8), and the eighth call resets everything.
                altitudeLocked = true;
                animFrame++;
                if (animFrame < 3)
                {
                    // Three copies drawn 50 px apart that rise 30 px per stage.
                    g.drawImage(actorFrames[0], bonusCount, cursorX - 40, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(actorFrames[0], bonusCount - 50, cursorX - 50, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(actorFrames[0], bonusCount + 50, cursorX - 30, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (animFrame < 5)
                {
                    g.drawImage(actorFrames[1], bonusCount, cursorX - 70, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(actorFrames[1], bonusCount - 50, cursorX - 80, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(actorFrames[1], bonusCount + 50, cursorX - 60, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (animFrame < 7)
                {
                    g.drawImage(actorFrames[2], bonusCount, cursorX - 100, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(actorFrames[2], bonusCount - 50, cursorX - 110, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(actorFrames[2], bonusCount + 50, cursorX - 90, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (animFrame < 9)
                {
                    g.drawImage(actorFrames[3], bonusCount, cursorX - 130, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(actorFrames[3], bonusCount - 50, cursorX - 140, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(actorFrames[3], bonusCount + 50, cursorX - 120, Graphics.VCENTER | Graphics.HCENTER);
                    animFrame = 0;
                    firePending = false;
                    altitudeLocked = false;
                }
            }
        }
        else if (blueSpriteVisible)
        {
            if (fireKey) firePending = true;
            if (firePending)
            {
                altitudeLocked = true;
                animFrame++;
                if (animFrame < 3)
                {
                    g.drawImage(doorImages[0], bonusCount, cursorX - 100, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (animFrame < 5)
                {
                    g.drawImage(doorImages[1], bonusCount, cursorX - 100, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (animFrame < 7)
                {
                    g.drawImage(doorImages[1], bonusCount, cursorX - 100, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (animFrame < 9)
                {
                    // The last stage draws nothing and only ends the animation.
                    animFrame = 0;
                    firePending = false;
                    altitudeLocked = false;
                }
            }
        }
        else if (enemyActive)
        {
            if (fireKey) firePending = true;
            if (firePending)
            {
                altitudeLocked = true;
                animFrame++;
                if (animFrame < 3)
                {
                    g.drawImage(enemyImages[0], bonusCount, cursorX, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (animFrame < 5)
                {
                    // Each stage draws 25 px higher than the one before.
                    g.drawImage(enemyImages[1], bonusCount, cursorX - 25, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (animFrame < 7)
                {
                    g.drawImage(enemyImages[2], bonusCount, cursorX - 50, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (animFrame < 9)
                {
                    g.drawImage(enemyImages[3], bonusCount, cursorX - 75, Graphics.VCENTER | Graphics.HCENTER);
                    animFrame = 0;
                    firePending = false;
                    altitudeLocked = false;
                }
            }
        }
        else if (fighterActive)
        {
            if (fireKey) firePending = true;
            if (firePending)
            {
                altitudeLocked = true;
                animFrame++;
                if (animFrame < 3)
                {
                    g.drawImage(bulletImages[0], bonusCount, cursorX - 50, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (animFrame < 5)
                {
                    g.drawImage(bulletImages[1], bonusCount, cursorX - 50, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (animFrame < 7)
                {
                    g.drawImage(bulletImages[2], bonusCount, cursorX - 50, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (animFrame < 9)
                {
                    animFrame = 0;
                    firePending = false;
                    altitudeLocked = false;
                }
            }
        }
    }

    private void drawEnemyBullets(Graphics g)
    {
        for (int j = 0; j < 30; j++)
        {
            if (!enemyAlive2[j]) continue;
            // Drawn 10 px above the stored position.
            g.drawImage(spriteImages[bulletSprite[j]], bulletX2[j], bulletY2[j] - 10, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    /**
     * One volley every four calls: gridSize counts down and is reset to 4 after each shot, so the
     * first call after a reset of 0 fires at once.
     */
    private void fireWeapon(int type)
    {
        if (drawSprites)
        {
            gridSize--;
            if (gridSize <= 0)
            {
                if (type == 3)
                {
                    // widePlane is tested before narrowPlane, so if both are set the wide offsets
                    // win.
                    if (widePlane) fireShot(0, 0, -8, playerX2 + 14, playerY - 7);
                    else if (narrowPlane) fireShot(0, 0, -8, playerX2 + 8, playerY - 7);
                    else fireShot(0, 0, -8, playerX2 + 11, playerY - 7);
                }
                else if (type == 9)
                {
                    if (widePlane) fireShot(1, 0, 0, playerX2 + 11, playerY - 15);
                    else if (narrowPlane) fireShot(1, 0, 0, playerX2 + 5, playerY - 15);
                    else fireShot(1, 0, 0, playerX2 + 8, playerY - 15);
                }
                else if (type == 2)
                {
                    // Four shots leave the bottom half-height of bombIcon at offsets of -w/4,
                    // +w/4, +w/8 and -w/8; with a 32 px wide icon that is -8, +8, +4 and -4 px
                    // from bonusCount.
                    fireShot(11, 0, -8, bonusCount - bombIcon.getWidth() / 4, cursorX + bombIcon.getHeight() / 2);
                    fireShot(11, 0, -8, bonusCount + bombIcon.getWidth() / 4, cursorX + bombIcon.getHeight() / 2);
                    fireShot(11, 0, -8, bonusCount + bombIcon.getWidth() / 8, cursorX + bombIcon.getHeight() / 2);
                    fireShot(11, 0, -8, bonusCount - bombIcon.getWidth() / 8, cursorX + bombIcon.getHeight() / 2);
                }
                gridSize = 4;
            }
        }
    }

    private void updateBullets()
    {
        // Two substeps per call, so these shots advance twice their velocity each tick and are
        // tested for hits after each half-move.
        for (int k = 0; k < 2; k++)
        {
            for (int i = 0; i < 30; i++)
            {
                if (!enemyAlive2[i]) continue;
                bulletX2[i] += bulletDx[i];
                bulletY2[i] += bulletDy[i];
                // Positions here are whole pixels; shots leave 10 px past the left, right or
                // bottom edge, but as soon as they cross the top edge.
                if (bulletX2[i] < -10) enemyAlive2[i] = false;
                if (bulletX2[i] > screenWidth + 10) enemyAlive2[i] = false;
                if (bulletY2[i] < 0) enemyAlive2[i] = false;
                if (bulletY2[i] > screenHeight + 10) enemyAlive2[i] = false;
                for (int m = 0; m < 5; m++)
                {
                    // The X overlap uses half of slotHeight and the Y overlap half of slotWidth.
                    // Actors with type 0 or doorOpen false are never hit.
                    if (actorTypes[m] == 0 || !doorOpen[m] || Math.abs(actorX[m] - bulletX2[i]) > (slotHeight[m] >> 1) || Math.abs(actorY[m] - bulletY2[i]) > (slotWidth[m] >> 1)) continue;
                    // The loop over m keeps going after a hit, so one shot can damage several
                    // overlapping actors in the same substep.
                    enemyAlive2[i] = false;
                    doorLocked[m] = true;
                    playerHealth[m]--;
                    addScore(10);
                    // doorOpen is cleared here, so the slotType bonus is added only once per
                    // actor.
                    if (playerHealth[m] <= 0)
                    {
                        doorOpen[m] = false;
                        addScore(slotType[m]);
                    }
                }
            }
        }
    }

    private void updateWorld()
    {
        if (drawSprites)
        {
            if (gameMode == 2)
            {
                for (int i = 0; i < 5; i++)
                {
                    // Each overlapping actor or enemy calls loseLife separately, so touching two
                    // at once costs two calls in the same tick.
                    if (actorTypes[i] == 0 || !doorOpen[i] || Math.abs(playerX2 - actorX[i]) > slotHeight[i] / 2 || Math.abs(playerY - actorY[i]) > slotWidth[i] / 2) continue;
                    loseLife();
                }
            }
            else
            {
                for (int i = 0; i < 30; i++)
                {
                    if (bulletX3[i] == 0 || !enemyAlive[i] || Math.abs(playerX2 - enemyX[i]) > enemyRange[i] / 2 || Math.abs(playerY - enemyY[i]) > enemyFireRate[i] / 2) continue;
                    loseLife();
                }
            }
            // Hit box half sizes per bullet image index
            int[] hitWidths = new int[]{2, 4, 4, 4, 2, 4, 6, 4, 8, 4, 4, 6, 4, 6, 4};
            int[] hitHeights = new int[]{2, 4, 4, 4, 6, 4, 6, 4, 8, 4, 4, 6, 6, 4, 6, 4};
            for (int i = 0; i < 100; i++)
            {
                if (!bulletActive[i] || Math.abs(playerX2 - bulletX[i] / 10) > hitWidths[bulletImageIndex[i]] || Math.abs(playerY - bulletY[i] / 10) > hitHeights[bulletImageIndex[i]]) continue;
                // Type 8 entries stay alive after hitting the player and can call loseLife again
                // on later ticks while they overlap.
                if (bulletImageIndex[i] != 8) bulletActive[i] = false;
                loseLife();
            }
            for (int i = 0; i < 100; i++)
            {
                // While loaded, any bullet touching the bonusCount/cursorX point is removed,
                // including type 8.
                if (!loaded || !bulletActive[i] || Math.abs(bonusCount - bulletX[i] / 10) > hitWidths[bulletImageIndex[i]] || Math.abs(cursorX - bulletY[i] / 10) > hitHeights[bulletImageIndex[i]]) continue;
                bulletActive[i] = false;
            }
        }
        // Movement runs even when drawSprites is false; only the collision tests above are
        // skipped.
        for (int i = 0; i < 100; i++)
        {
            if (!bulletActive[i]) continue;
            switch (bulletImageIndex[i])
            {
                case 6:
                {
                    bulletX[i] += missileVelX[i];
                    bulletY[i] += missileVelY[i];
                    // Gravity: velocity grows by one tenth of a pixel per tick each tick.
                    missileVelY[i]++;
                    if (bulletX[i] <= -100) bulletActive[i] = false;
                    // The limit is in tenths: 10 px beyond the screen, e.g. a 240 px wide screen
                    // gives 2500.
                    if (bulletX[i] >= (screenWidth + 10) * 10) bulletActive[i] = false;
                    if (bulletY[i] <= -100) bulletActive[i] = false;
                    if (bulletY[i] < (screenHeight + 10) * 10) break;
                    bulletActive[i] = false;
                    break;
                }
                case 7:
                {
                    bulletX[i] += missileVelX[i];
                    bulletY[i] += missileVelY[i];
                    // Type 7 bounces off the left and right edges and is only removed past the top
                    // or bottom.
                    if (bulletX[i] <= 0) missileVelX[i] = Math.abs(missileVelX[i]);
                    if (bulletX[i] >= screenWidth * 10) missileVelX[i] = -Math.abs(missileVelX[i]);
                    if (bulletY[i] <= -100) bulletActive[i] = false;
                    if (bulletY[i] < (screenHeight + 10) * 10) break;
                    bulletActive[i] = false;
                    break;
                }
                case 8:
                {
                    bulletX[i] += missileVelX[i];
                    bulletY[i] += missileVelY[i];
                    // Type 8 lives until missileAge reaches 5.
                    if (++missileAge[i] < 5) break;
                    bulletActive[i] = false;
                    break;
                }
                case 10:
                {
                    bulletX[i] += missileVelX[i];
                    bulletY[i] += missileVelY[i];
                    // From its second tick on, type 10 calls fireMissile with type 8 at its own
                    // pixel position every tick.
                    if (++missileAge[i] >= 2) fireMissile(8, bulletX[i] / 10, bulletY[i] / 10, 0, 0);
                    if (bulletX[i] <= -100) bulletActive[i] = false;
                    if (bulletX[i] >= (screenWidth + 10) * 10) bulletActive[i] = false;
                    if (bulletY[i] <= -100) bulletActive[i] = false;
                    if (bulletY[i] < (screenHeight + 10) * 10) break;
                    bulletActive[i] = false;
                    break;
                }
                case 11:
                {
                    // Homing: re-aim at the player every 12 ticks until it has flown 120 ticks
                    if (++missileAge[i] > 120)
                    {
                        bulletX[i] += missileVelX[i];
                        bulletY[i] += missileVelY[i];
                    }
                    else if (missileAge[i] % 12 < 10)
                    {
                        bulletX[i] += missileVelX[i];
                        bulletY[i] += missileVelY[i];
                    }
                    else if (missileAge[i] % 12 < 12)
                    {
                        aimVector = computeStep(bulletX[i] / 10, bulletY[i] / 10, playerX2, playerY, 4);
                        missileVelX[i] = aimVector[0];
                        missileVelY[i] = aimVector[1];
                    }
                    if (bulletX[i] <= -100) bulletActive[i] = false;
                    if (bulletX[i] >= (screenWidth + 10) * 10) bulletActive[i] = false;
                    if (bulletY[i] <= -100) bulletActive[i] = false;
                    if (bulletY[i] < (screenHeight + 10) * 10) break;
                    bulletActive[i] = false;
                    break;
                }
                default:
                {
                    bulletX[i] += missileVelX[i];
                    bulletY[i] += missileVelY[i];
                    if (bulletX[i] <= -100) bulletActive[i] = false;
                    if (bulletX[i] >= (screenWidth + 10) * 10) bulletActive[i] = false;
                    if (bulletY[i] <= -100) bulletActive[i] = false;
                    if (bulletY[i] < (screenHeight + 10) * 10) break;
                    bulletActive[i] = false;
                }
            }
        }
    }

    private void stopMusic()
    {
        try
        {
            // Only MediaException is caught here, but running is cleared afterwards either way.
            midiPlayer.stop();
        }
        catch (MediaException exception)
        {
        }
        running = false;
    }

    private void startMusic()
    {
        try
        {
            // A loop count of -1 makes the player repeat without end.
            midiPlayer.setLoopCount(-1);
            midiPlayer.start();
        }
        catch (Exception exception)
        {
        }
        // Set even if starting the player failed.
        running = true;
    }

    private void loadMusic()
    {
        try
        {
            // Loaded from the root of the application resources. If loading fails, midiPlayer
            // keeps whatever value it held before.
            musicStream = this.getClass().getResourceAsStream("/1.mid");
            midiPlayer = Manager.createPlayer(musicStream, "audio/midi");
        }
        catch (MediaException e)
        {
            System.out.println(e.toString());
        }
        catch (IOException exception)
        {
            System.out.println("2");
        }
    }

    private void drawExplosions(Graphics g)
    {
        // Each call advances actorPhase for all five slots, whether or not the slot is in use;
        // past phase 12 nothing is drawn until the phase is reset.
        for (int i = 0; i < 5; i++)
        {
            actorPhase[i]++;
            if (actorPhase[i] < 2) g.drawImage(buttonImages[0], actorX[i], actorY[i], Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 4) g.drawImage(buttonImages[1], actorX[i], actorY[i], Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 6) g.drawImage(buttonImages[2], actorX[i], actorY[i], Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 8) g.drawImage(buttonImages[1], actorX[i], actorY[i], Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 10) g.drawImage(buttonImages[0], actorX[i], actorY[i], Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 12) g.drawImage(buttonImages[2], actorX[i], actorY[i], Graphics.VCENTER | Graphics.HCENTER);
            // The two side bursts sit 70 px left and right and 75 px lower, and run one phase
            // behind the centre burst.
            if (actorPhase[i] < 3) g.drawImage(buttonImages[0], actorX[i] - 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 5) g.drawImage(buttonImages[1], actorX[i] - 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 7) g.drawImage(buttonImages[2], actorX[i] - 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 9) g.drawImage(buttonImages[1], actorX[i] - 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 11) g.drawImage(buttonImages[0], actorX[i] - 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 13) g.drawImage(buttonImages[2], actorX[i] - 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            if (actorPhase[i] < 3) g.drawImage(buttonImages[0], actorX[i] + 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 5) g.drawImage(buttonImages[1], actorX[i] + 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 7) g.drawImage(buttonImages[2], actorX[i] + 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 9) g.drawImage(buttonImages[1], actorX[i] + 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 11) g.drawImage(buttonImages[0], actorX[i] + 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 13) g.drawImage(buttonImages[2], actorX[i] + 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    // Draws a six-digit number, clipping one digit at a time out of a horizontal digit strip
    private void drawNumber(Graphics g, Image sheet, int value, int x, int y, int width, int height)
    {
        // Digits go from the 100000s place down to the units. The strip is moved left by digit *
        // width so that only that digit falls inside the clip: for 4072 the cells show 0, 0, 4, 0,
        // 7, 2. Values above 999999 show only their lowest six digits.
        int w2;
        w2 = value / 100000 % 10;
        g.setClip(x, y, width, height);
        g.drawImage(sheet, x - w2 * width, y, 0);
        // The clip is reset to the full screen after every digit so that later drawing is not cut
        // off.
        g.setClip(0, 0, screenWidth, screenHeight);
        w2 = value / 10000 % 10;
        g.setClip(x + width, y, width, height);
        g.drawImage(sheet, x + width - w2 * width, y, 0);
        g.setClip(0, 0, screenWidth, screenHeight);
        w2 = value / 1000 % 10;
        g.setClip(x + width * 2, y, width, height);
        g.drawImage(sheet, x + width * 2 - w2 * width, y, 0);
        g.setClip(0, 0, screenWidth, screenHeight);
        w2 = value / 100 % 10;
        g.setClip(x + width * 3, y, width, height);
        g.drawImage(sheet, x + width * 3 - w2 * width, y, 0);
        g.setClip(0, 0, screenWidth, screenHeight);
        w2 = value / 10 % 10;
        g.setClip(x + width * 4, y, width, height);
        g.drawImage(sheet, x + width * 4 - w2 * width, y, 0);
        g.setClip(0, 0, screenWidth, screenHeight);
        w2 = value % 10;
        g.setClip(x + width * 5, y, width, height);
        g.drawImage(sheet, x + width * 5 - w2 * width, y, 0);
        g.setClip(0, 0, screenWidth, screenHeight);
    }
}
