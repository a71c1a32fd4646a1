import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * GameScreen runs the game one tick at a time through update2, which branches on screenState.
 * Nearly all game data is in static fields, so every instance shares one set of slots, timers and
 * counters.
 */
public class GameScreen extends Canvas implements Runnable, CommandListener {
    public boolean finished;
    public Image logoImage;
    public boolean loaded;
    public int playerX;
    public int aimDirection;
    public Image[] buttonImages = new Image[3];
    public Image[] actorFrames = new Image[4];
    public Image[] doorImages = new Image[2];
    public Image[] enemyImages = new Image[4];
    public Image[] bulletImages = new Image[3];
    public Image auxImage;
    public Image extraImage;
    public Image spareImage;
    public Image reserveImage;
    public Image av8PreviewImage;
    public Image blueSprite;
    public Image greenSprite;
    public Image cursorImage;
    public Image gemImage;
    public boolean bossActive;
    public boolean blueSpriteVisible;
    public boolean cannonActive;
    public boolean enemyActive;
    public boolean fighterActive;
    public boolean running = true;
    public boolean canPlay = true;
    public int lives2 = 0;
    public int advanceCount = 0;
    public boolean paused = false;
    private Image cachedImage;
    private Font font;
    public boolean stateLocked;
    public boolean turnPending = false;
    public boolean musicEnabled = true;
    public int difficulty2 = 0;
    public boolean bossActive2 = false;
    public boolean altitudeLocked = false;
    public boolean facingRight = true;
    public Image bombIcon;
    public int cursorX;
    public byte animFrame3 = 0;
    public boolean fireKey = false;
    public int cooldown2 = 1;
    public Image tileSheet;
    /**
     * scrollStep is static and is put back to 1 whenever a restart is used in state 8.
     */
    public static int scrollStep = 1;
    public Random random;
    public int screenWidth;
    public int screenHeight;
    // Direction tables with 32 steps per full turn, padded for offset lookups
    public static final int[] cosTable2 = {10, 10, 9, 8, 7, 6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10, -10, -10, -9, -8, -7, -6, -3, -2, 0, 2, 3, 6, 7, 8, 9, 10, 10, 10, 9, 8, 7, 6, 3, 2};
    /**
     * cosTable is cosTable2 shifted by a quarter turn: cosTable[i] equals cosTable2[i + 8], so
     * cosTable[0] = cosTable2[8] = 0. Both arrays have 40 entries, so any index from 0 to 39 is
     * valid. Index 16 gives the pair (0, -10) and index 24 gives (10, 0).
     */
    public static final int[] cosTable = {0, -2, -3, -6, -7, -8, -9, -10, -10, -10, -9, -8, -7, -6, -3, -2, 0, 2, 3, 6, 7, 8, 9, 10, 10, 10, 9, 8, 7, 6, 3, 2, 0, -2, -3, -6, -7, -8, -9, -10};
    /**
     * screenState selects the branch of update2. Only states 0, 1, 7 and 8 do work there; any
     * other value makes a tick do nothing.
     */
    public static int screenState = 6;
    public static int loadStep = 0;
    public static int elapsedTime = 0;
    public static int combo = 0;
    public Image[] hudImages = new Image[3];
    public Image[] spriteImages = new Image[17];
    public static boolean drawSprites = true;
    public static int bonusCount2 = 0;
    public static int playerX2;
    public static int playerY;
    public static int mapWidthTiles;
    public static int mapHeightTiles;
    public static int flashTimer = 0;
    public static int cooldown = 0;
    public static int ammoCount;
    public static int bulletCount;
    /**
     * enemyAlive, enemyHealth and enemyPoints are parallel arrays of 30 indexed by the same enemy
     * slot. The screen-clear attack walks only indices 0 to 19.
     */
    public static boolean[] enemyAlive = new boolean[30];
    public static int[] enemyHealth = new int[30];
    public static int[] enemyPoints = new int[30];
    public static int bulletCount2 = 0;
    /**
     * The length-5 arrays from here on are parallel and indexed by slot. In gameMode 2, slot 0 is
     * the main body and slots 1 to 4 are positioned relative to it. actorTypes[slot] picks the
     * pattern that drives the slot, and 0 means none.
     */
    public static int[] actorTypes = new int[5];
    public static boolean[] doorOpen = new boolean[5];
    public static boolean[] doorLocked = new boolean[5];
    public static int bossHealth = 0;
    /**
     * playerHealth is indexed by slot and compared with bossHealth to decide the phase changes in
     * gameMode 2.
     */
    public static int[] playerHealth = new int[5];
    public static int[] actorX = new int[5];
    public static int[] actorY = new int[5];
    public static int[] slotHeight = new int[5];
    public static int[] slotWidth = new int[5];
    public static int[] slotMoveState = new int[5];
    public static int[] pushX = new int[5];
    public static int[] enemyY2 = new int[5];
    /**
     * actorPhase counts ticks after a slot's doorOpen turns false. Escorts are cleared when it
     * reaches 5, and slot 0 when actorPhase / 4 reaches 5, that is after 20 ticks.
     */
    public static int[] actorPhase = new int[5];
    public static int[] bossPoints = new int[5];
    public static boolean bossAwake;
    public static int bossX;
    public static int bossY;
    /**
     * shotActive has 100 entries, and the screen-clear attack sets every one of them false.
     */
    public static boolean[] shotActive = new boolean[100];
    public static int introStep = 1;
    public static int difficulty = 1;
    public static int levelNumber = 1;
    public static int levelLimit = 5;
    public static boolean missionComplete = false;
    public static boolean gameFinished = false;
    public static int gameMode = 0;
    public static int endTimer = 0;
    public static int fadeTimer = 0;
    public static int gameOverTimer = 0;
    /**
     * aimVector is replaced by each computeStep result. Its two elements are then passed as the
     * last two arguments of the following fireMissile.
     */
    public static int[] aimVector = new int[2];

    /**
     * update2 advances one tick of the current screenState, and every timer below counts calls of
     * this method, not time. States 0 and 7 swallow exceptions so a failed image load is retried
     * on the next tick. State 8 has no such guard.
     */
    public void update2() {
        switch (screenState) {
            case 0:
                try {
                    // Counting up from 0, ticks where loadStep is 0 to 21 only increment it, and
                    // the images load on the tick it reaches 22. A negative loadStep also passes
                    // this test and loads at once.
                    if (loadStep != 0 && (loadStep < 1 || loadStep >= 22)) {
                        if (this.logoImage == null) {
                            // A failed createImage throws before loadStep++ and before
                            // changeState(2). The empty catch therefore leaves loadStep unchanged
                            // and the whole load is tried again next tick. Images that already
                            // loaded are kept because of the null checks.
                            this.logoImage = Image.createImage("/number.png");
                        }
                        for (int idx = 0; idx < spriteImages.length; idx++) {
                            if (spriteImages[idx] == null) {
                                spriteImages[idx] = Image.createImage(new StringBuffer().append("/eshot").append(idx).append(".png").toString());
                            }
                        }
                        if (bombIcon == null) {
                            bombIcon = Image.createImage("/imgbombicon.png");
                        }
                        // buttonImages and hudImages have no null check, so every retry after a
                        // later failure loads them again.
                        for (int idx = 0; idx < buttonImages.length; idx++) {
                            buttonImages[idx] = Image.createImage(new StringBuffer().append("/db").append(idx).append(".png").toString());
                        }
                        for (int idx = 0; idx < hudImages.length; idx++) {
                            hudImages[idx] = Image.createImage(new StringBuffer().append("/icon").append(idx).append(".png").toString());
                        }
                        // musicEnabled is forced on every time this load completes.
                        musicEnabled = true;
                        changeState(2);
                    }
                    loadStep++;
                } catch (Exception e) {
                }
                break;
            case 1:
                // elapsedTime is static and is not reset here. The switch to state 2 comes on the
                // tick it reaches 20, or at once if it is already 20 or more.
                elapsedTime++;
                if (elapsedTime >= 20) {
                    changeState(2);
                }
                break;
            case 7:
                try {
                    // loadStep 0 spends one tick doing nothing. Steps 1 to 22 each run the loads
                    // below, and step 23 hands over to state 8, on the 24th tick counted from 0.
                    // An exception in a step skips loadStep++, so that step is repeated.
                    if (loadStep == 0) {
                    } else if (loadStep >= 1 && loadStep < 23) {
                        // difficulty picks one preview image for values 1 to 5. Any other value
                        // loads none of them, but still loads a background below.
                        if (difficulty == 1) {
                            if (av8PreviewImage == null) {
                                av8PreviewImage = Image.createImage("/ppav8.png");
                            }
                        } else if (difficulty == 2) {
                            if (greenSprite == null) {
                                greenSprite = Image.createImage("/ppmi29.png");
                            }
                        } else if (difficulty == 3) {
                            if (cursorImage == null) {
                                cursorImage = Image.createImage("/ppf4.png");
                            }
                        } else if (difficulty == 4) {
                            if (gemImage == null) {
                                gemImage = Image.createImage("/ppi2000.png");
                            }
                        } else if (difficulty == 5 && blueSprite == null) {
                            blueSprite = Image.createImage("/ppf117.png");
                        }
                        // The background index is difficulty minus one, so difficulty 3 loads
                        // /bg2.png. tileSheet has no null check and is loaded again on each of the
                        // 22 steps.
                        tileSheet = Image.createImage(new StringBuffer().append("/bg").append(difficulty - 1).append(".png").toString());
                        // Only the first set flag, in the order bossActive, blueSpriteVisible,
                        // cannonActive, enemyActive, fighterActive, gets its frames loaded. The
                        // auto-fire volley in state 8 tests the same flags, but with
                        // blueSpriteVisible first.
                        if (bossActive) {
                            if (av8PreviewImage == null) {
                                av8PreviewImage = Image.createImage("/ppav8.png");
                            }
                            for (int idx = 0; idx < this.actorFrames.length; idx++) {
                                if (this.actorFrames[idx] == null) {
                                    this.actorFrames[idx] = Image.createImage(new StringBuffer().append("/bav8").append(idx).append(".png").toString());
                                }
                            }
                        } else if (blueSpriteVisible) {
                            if (blueSprite == null) {
                                blueSprite = Image.createImage("/ppf117.png");
                            }
                            for (int idx = 0; idx < doorImages.length; idx++) {
                                if (doorImages[idx] == null) {
                                    doorImages[idx] = Image.createImage(new StringBuffer().append("/bf117").append(idx).append(".png").toString());
                                }
                            }
                        } else if (cannonActive) {
                            if (greenSprite == null) {
                                greenSprite = Image.createImage("/ppmi29.png");
                            }
                        } else if (enemyActive) {
                            if (cursorImage == null) {
                                cursorImage = Image.createImage("/ppf4.png");
                            }
                            for (int idx = 0; idx < enemyImages.length; idx++) {
                                if (enemyImages[idx] == null) {
                                    enemyImages[idx] = Image.createImage(new StringBuffer().append("/bf4").append(idx).append(".png").toString());
                                }
                            }
                        } else if (fighterActive) {
                            if (gemImage == null) {
                                gemImage = Image.createImage("/ppi2000.png");
                            }
                            for (int idx = 0; idx < bulletImages.length; idx++) {
                                if (bulletImages[idx] == null) {
                                    bulletImages[idx] = Image.createImage(new StringBuffer().append("/bi2000").append(idx).append(".png").toString());
                                }
                            }
                        }
                    } else {
                        changeState(8);
                    }
                    loadStep++;
                } catch (Exception e) {
                }
                break;
            case 8:
                // While paused nothing advances. The only work is stopping the music if it is
                // running.
                if (!paused) {
                    if (gameMode != 0) {
                    }
                    // canPlay is set before loadMusic, so this branch runs once each time canPlay
                    // is found false while music is enabled.
                    if (musicEnabled && !canPlay) {
                        canPlay = true;
                        loadMusic();
                    }
                    // startMusic is called on every unpaused tick for as long as running stays
                    // false.
                    if (musicEnabled && !running) {
                        startMusic();
                    }
                    // While drawSprites is false a restart countdown runs. bonusCount2 passes 14
                    // on the 15th tick, and then a restart is taken from levelNumber. With
                    // levelNumber at 0 or below the game is marked finished instead.
                    if (!drawSprites) {
                        bonusCount2++;
                        if (bonusCount2 > 14) {
                            bonusCount2 = 0;
                            if (levelNumber > 0) {
                                drawSprites = true;
                                bonusCount2 = 0;
                                mapWidthTiles = 0;
                                mapHeightTiles = 0;
                                // flashTimer starts at 10 here and is counted down below, one per
                                // tick, to 0.
                                flashTimer = 10;
                                // difficulty2 values 0 to 3 set levelLimit to 6 to 9. Any other
                                // value keeps the previous levelLimit.
                                if (difficulty2 == 0) {
                                    levelLimit = 6;
                                } else if (difficulty2 == 1) {
                                    levelLimit = 7;
                                } else if (difficulty2 == 2) {
                                    levelLimit = 8;
                                } else if (difficulty2 == 3) {
                                    levelLimit = 9;
                                }
                                // levelNumber is spent here as the count of restarts left.
                                levelNumber--;
                                facingRight = true;
                                scrollStep = 1;
                                cooldown2 = 1;
                            } else {
                                // gameFinished sends later ticks to the gameOverTimer branch at
                                // the end of this state instead of the missionComplete branch.
                                gameFinished = true;
                                bossActive2 = true;
                            }
                        }
                    }
                    // doorLocked is cleared at the start of each tick, so it is only true for
                    // slots the screen-clear attack hit during this same tick.
                    for (int idx = 0; idx < 5; idx++) {
                        doorLocked[idx] = false;
                    }
                    // These timers stop at 0 and never go negative.
                    if (cooldown > 0) {
                        cooldown--;
                    }
                    if (flashTimer > 0) {
                        flashTimer--;
                    }
                    if (endTimer > 0) {
                        endTimer--;
                    }
                    if (fadeTimer > 0) {
                        fadeTimer--;
                    }
                    // playerX is decremented before it is tested, so loaded stays on for one tick
                    // fewer than the starting playerX. With playerX = 5, fireWeapon(2) runs on
                    // four ticks and loaded is cleared on the fifth.
                    if (playerX > 0) {
                        playerX--;
                    }
                    if (playerX <= 0) {
                        loaded = false;
                    }
                    if (loaded) {
                        fireWeapon(2);
                    }
                    // updateBullets runs before the screen-clear attack, so shots moved this tick
                    // are still cleared if the attack fires.
                    updateBullets();
                    // Screen-clearing attack: resets all shots and damages every active target
                    if (screenState == 8 && drawSprites && levelLimit > 1 && fireKey) {
                        // The attack needs drawSprites true and levelLimit above 1. fireKey is
                        // cleared at once, so the animFrame3 counter below does not advance on the
                        // tick the attack fires.
                        fireKey = false;
                        // The bound 100 matches the length of shotActive.
                        for (int idx = 0; idx < 100; idx++) {
                            shotActive[idx] = false;
                        }
                        if (gameMode == 2) {
                            // In gameMode 2 each open slot loses 50 and has doorLocked set. A slot
                            // brought to 0 or below is closed and pays bossPoints[slot] once,
                            // because closed slots are skipped on later hits.
                            for (int idx = 0; idx < 5; idx++) {
                                if (doorOpen[idx]) {
                                    doorLocked[idx] = true;
                                    playerHealth[idx] -= 50;
                                    if (playerHealth[idx] <= 0) {
                                        doorOpen[idx] = false;
                                        addScore(bossPoints[idx]);
                                    }
                                }
                            }
                        } else {
                            // Outside gameMode 2 each live enemy among indices 0 to 19 loses 25,
                            // and pays enemyPoints once when it reaches 0 or below. Indices 20 to
                            // 29 are not touched.
                            for (int idx = 0; idx < 20; idx++) {
                                if (enemyAlive[idx]) {
                                    enemyHealth[idx] -= 25;
                                    if (enemyHealth[idx] <= 0) {
                                        enemyAlive[idx] = false;
                                        addScore(enemyPoints[idx]);
                                    }
                                }
                            }
                        }
                    }
                    if (drawSprites) {
                        // ammoCount is reset to 4 once it reaches 0, so a volley fires on every
                        // fourth tick. If none of the five flags is set, the counter still cycles
                        // but nothing fires.
                        ammoCount--;
                        if (ammoCount <= 0) {
                            ammoCount = 4;
                            // The flags are tested in priority order, so only one volley shape
                            // fires even when several flags are set.
                            if (blueSpriteVisible) {
                                fireShot(14, 0, -8, playerX2 - 4, playerY);
                                fireShot(14, 0, -8, playerX2 + 4, playerY);
                                fireShot(1, -2, -7, playerX2 + 2, playerY + 2);
                                fireShot(1, -2, -7, playerX2 - 2, playerY + 2);
                                fireShot(2, 2, -7, playerX2 + 2, playerY + 2);
                                fireShot(2, 2, -7, playerX2 - 2, playerY + 2);
                                fireShot(1, -4, -6, playerX2 + 2, playerY + 4);
                                fireShot(1, -4, -6, playerX2 - 2, playerY + 4);
                                fireShot(2, 4, -6, playerX2 + 2, playerY + 4);
                                fireShot(2, 4, -6, playerX2 - 2, playerY + 4);
                            } else if (bossActive) {
                                fireShot(14, 0, -8, playerX2 - 3, playerY);
                                fireShot(14, 0, -8, playerX2 + 3, playerY);
                                fireShot(3, -2, -7, playerX2, playerY + 2);
                                fireShot(3, 2, -7, playerX2, playerY + 2);
                                fireShot(3, -4, -6, playerX2, playerY + 4);
                                fireShot(3, 4, -6, playerX2, playerY + 4);
                            } else if (cannonActive) {
                                fireShot(8, 0, -8, playerX2 - 6, playerY);
                                fireShot(8, 0, -8, playerX2 + 6, playerY);
                                fireShot(8, 0, -8, playerX2, playerY);
                                fireShot(3, -4, -6, playerX2, playerY + 4);
                                fireShot(3, 4, -6, playerX2, playerY + 4);
                            } else if (enemyActive) {
                                fireShot(5, 0, -8, playerX2 - 3, playerY);
                                fireShot(5, 0, -8, playerX2 + 3, playerY);
                                fireShot(4, -2, -7, playerX2, playerY + 2);
                                fireShot(4, 2, -7, playerX2, playerY + 2);
                                fireShot(4, -4, -6, playerX2, playerY + 4);
                                fireShot(4, 4, -6, playerX2, playerY + 4);
                            } else if (fighterActive) {
                                fireShot(14, 0, -8, playerX2 - 3, playerY);
                                fireShot(14, 0, -8, playerX2 + 3, playerY);
                                fireShot(3, -2, -7, playerX2, playerY + 2);
                                fireShot(3, 2, -7, playerX2, playerY + 2);
                                fireShot(3, -4, -6, playerX2, playerY + 4);
                                fireShot(3, 4, -6, playerX2, playerY + 4);
                            }
                        }
                    }
                    // animFrame3 advances only while fireKey is set and is reset to 0 once it
                    // reaches 7, so it stays in 0..7 and fits its byte type.
                    if (fireKey) {
                        animFrame3++;
                    }
                    // This also runs while animFrame3 is 0. cursorX therefore drops by 3 on every
                    // tick with no animation in progress, unless altitudeLocked is set.
                    if (animFrame3 <= 4 && !altitudeLocked) {
                        cursorX -= 3;
                    }
                    if (animFrame3 >= 7) {
                        fireKey = false;
                        animFrame3 = 0;
                    }
                    // updateWorld runs before the slot patterns, so they use the positions it
                    // produced this tick.
                    updateWorld();
                    if (gameMode == 2) {
                        // allowMove is set once per tick, not once per slot. A window that clears
                        // it for one slot also stops the movement steps of every slot handled
                        // after it in the same tick.
                        boolean allowMove = true;
                        // Slots run in order 0 to 4. Escorts that copy slot 0's position below
                        // therefore copy the position slot 0 reached earlier in this same tick.
                        for (int slot = 0; slot < 5; slot++) {
                            switch (actorTypes[slot]) {
                                case 1:
                                    // Types 1 to 4 run their attack pattern only for slot 0. The
                                    // break at the end of this block ends slot 0's handling, so
                                    // slot 0 never reaches the escort code that follows it.
                                    if (slot == 0) {
                                        // Once slot 0 is closed, escorts 1 and 2 are closed with
                                        // it and actorPhase counts ticks. The slot is cleared and
                                        // missionComplete set when actorPhase / 4 reaches 5, after
                                        // 20 ticks, and only while bonusCount2 is 0 or less, so no
                                        // restart countdown is running.
                                        if (!doorOpen[slot]) {
                                            flashTimer = 10;
                                            doorOpen[1] = false;
                                            doorOpen[2] = false;
                                            actorPhase[slot]++;
                                            if (actorPhase[slot] / 4 >= 5 && bonusCount2 <= 0) {
                                                actorTypes[slot] = 0;
                                                missionComplete = true;
                                                // This break leaves the switch on actorTypes, not a
                                                // loop, so handling goes on with the next slot.
                                                break;
                                            }
                                            break;
                                        } else {
                                            // pushX is the slot's pattern clock. It advances one
                                            // per tick, each range below is an attack window, and
                                            // setting it back makes a sequence of windows repeat.
                                            pushX[slot]++;
                                            // Ticks 10 to 18: each open escort adds a three-way
                                            // fan fired from slot 0's position. Escort 1 being
                                            // open also freezes movement for these ticks.
                                            if (pushX[slot] >= 10 && pushX[slot] < 19) {
                                                if (doorOpen[1]) {
                                                    fireMissile(0, actorX[slot], actorY[slot], -24, 32);
                                                    fireMissile(0, actorX[slot], actorY[slot], 0, 40);
                                                    fireMissile(0, actorX[slot], actorY[slot], 24, 32);
                                                    allowMove = false;
                                                }
                                                if (doorOpen[2]) {
                                                    fireMissile(0, actorX[slot], actorY[slot], -24, 32);
                                                    fireMissile(0, actorX[slot], actorY[slot], 0, 40);
                                                    fireMissile(0, actorX[slot], actorY[slot], 24, 32);
                                                }
                                            } else if (pushX[slot] >= 30 && pushX[slot] < 39) {
                                                // Ticks 30 to 38: each open escort adds a seven-way
                                                // spread from 8 above slot 0's y, and movement is
                                                // frozen.
                                                if (doorOpen[2]) {
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, -36, 48);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, -18, 54);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, 0, 60);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, 18, 54);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, 36, 48);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, -42, 42);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, 42, 42);
                                                    allowMove = false;
                                                }
                                                if (doorOpen[1]) {
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, -36, 48);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, -18, 54);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, 0, 60);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, 18, 54);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, 36, 48);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, -42, 42);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, 42, 42);
                                                    allowMove = false;
                                                }
                                            } else if (pushX[slot] >= 50 && pushX[slot] < 60 && pushX[slot] % 3 == 0) {
                                                // Ticks 50 to 59 fire only on multiples of 3, which
                                                // are 51, 54 and 57. introStep 1 fires nine missiles
                                                // per tick, and other values fire up to thirteen.
                                                if (introStep == 1) {
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 17, 0, 40);
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 17, -30, 30);
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 17, 30, 30);
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 17, 0, 60);
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 17, -45, 45);
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 17, 45, 45);
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 17, 0, 80);
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 17, -60, 60);
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 17, 60, 60);
                                                } else {
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 17, 0, 80);
                                                    fireMissile(9, actorX[slot], actorY[slot] + 15, 0, 80);
                                                    fireMissile(9, actorX[slot] + 4, actorY[slot] + 17, 0, 80);
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 17, 0, 40);
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 17, -30, 30);
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 17, 30, 30);
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 17, 0, 60);
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 17, -45, 45);
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 17, 45, 45);
                                                    if (doorOpen[1]) {
                                                        fireMissile(9, actorX[slot] - 2, actorY[slot] + 6 + 2, 0, 80);
                                                        fireMissile(9, actorX[slot] - 2, actorY[slot] + 6 + 2, 0, 80);
                                                    }
                                                    if (doorOpen[2]) {
                                                        fireMissile(9, actorX[slot] + 2, actorY[slot] + 6 + 2, 0, 80);
                                                        fireMissile(9, actorX[slot] + 2, actorY[slot] + 6 + 2, 0, 80);
                                                    }
                                                }
                                            } else if (pushX[slot] == 65) {
                                                // At 65 the first half restarts from 0. It only
                                                // moves on to 70 and beyond through the half-health
                                                // check below.
                                                pushX[slot] = 0;
                                            } else if (pushX[slot] >= 80 && pushX[slot] < 89 || pushX[slot] >= 100 && pushX[slot] < 109) {
                                                // Ticks 80 to 88 and 100 to 108 fire a five-way fan
                                                // on multiples of 4 and escort volleys on multiples
                                                // of 3. A tick such as 84 fires both.
                                                if (pushX[slot] % 4 == 0) {
                                                    fireMissile(4, actorX[slot] - 4, actorY[slot] + 17 + 20, -24, 32);
                                                    fireMissile(4, actorX[slot] - 4, actorY[slot] + 17 + 20, -12, 36);
                                                    fireMissile(4, actorX[slot], actorY[slot] + 15, 20, 40);
                                                    fireMissile(4, actorX[slot] + 4, actorY[slot] + 17 + 20, 12, 36);
                                                    fireMissile(4, actorX[slot] + 4, actorY[slot] + 17 + 20, 24, 32);
                                                }
                                                if (pushX[slot] % 3 == 0) {
                                                    if (doorOpen[1]) {
                                                        fireMissile(9, actorX[slot] - 25, actorY[slot] + 6 + 25, 0, 60);
                                                        fireMissile(9, actorX[slot] - 27 + 10, actorY[slot] + 6 + 25, 0, 62);
                                                        fireMissile(9, actorX[slot] - 27 + 8 + 10, actorY[slot] + 6 + 25, 0, 64);
                                                    }
                                                    if (doorOpen[2]) {
                                                        fireMissile(9, actorX[slot] + 27 - 8 - 10, actorY[slot] + 6 + 25, 0, 60);
                                                        fireMissile(9, actorX[slot] + 27 - 10, actorY[slot] + 6 + 25, 0, 62);
                                                        fireMissile(9, actorX[slot] + 27 + 8 - 10, actorY[slot] + 6 + 25, 0, 64);
                                                    }
                                                }
                                            } else if (pushX[slot] >= 120 && pushX[slot] < 160) {
                                                // Ticks 120 to 159 freeze movement. Inside, 120 to
                                                // 132 fire random spreads from the open escorts and
                                                // 150 to 159 fire fixed nine-missile volleys.
                                                if (pushX[slot] >= 120 && pushX[slot] < 133) {
                                                    if (doorOpen[1]) {
                                                        // nextInt() % 4 is 0 for about one value in four,
                                                        // negative values included, so each open escort
                                                        // fires on roughly a quarter of these ticks.
                                                        if (random.nextInt() % 4 == 0) {
                                                            // The remainder is taken before Math.abs, so abs
                                                            // never sees Integer.MIN_VALUE and p is always 16 to
                                                            // 31. In that half of cosTable every entry is 0 or
                                                            // positive, while cosTable2 runs from -10 up to 10.
                                                            int p = Math.abs(random.nextInt() % 16) + 16;
                                                            fireMissile(0, actorX[slot] - 36, actorY[slot] + 12, cosTable[p] * 3, cosTable2[p] * 3);
                                                            int q = Math.abs(random.nextInt() % 16) + 16;
                                                            fireMissile(0, actorX[slot] - 32, actorY[slot] + 6, cosTable[q] * 3, cosTable2[q] * 3);
                                                            int r = Math.abs(random.nextInt() % 16) + 16;
                                                            fireMissile(0, actorX[slot] - 28, actorY[slot] + 0, cosTable[r] * 3, cosTable2[r] * 3);
                                                        }
                                                    }
                                                    if (doorOpen[2] && random.nextInt() % 4 == 0) {
                                                        int p = Math.abs(random.nextInt() % 16) + 16;
                                                        fireMissile(0, actorX[slot] + 36, actorY[slot] + 12, cosTable[p] * 3, cosTable2[p] * 3);
                                                        int q = Math.abs(random.nextInt() % 16) + 16;
                                                        fireMissile(0, actorX[slot] + 32, actorY[slot] + 6, cosTable[q] * 3, cosTable2[q] * 3);
                                                        int r = Math.abs(random.nextInt() % 16) + 16;
                                                        fireMissile(0, actorX[slot] + 28, actorY[slot] + 0, cosTable[r] * 3, cosTable2[r] * 3);
                                                    }
                                                } else if (pushX[slot] >= 150 && pushX[slot] < 165) {
                                                    if (pushX[slot] == 150 || pushX[slot] == 151) {
                                                        fireMissile(9, actorX[slot], actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] - 12, actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] + 12, actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] - 12, actorY[slot], -42, 42);
                                                        fireMissile(9, actorX[slot] + 12, actorY[slot], 42, 42);
                                                        fireMissile(9, actorX[slot] - 24, actorY[slot], -60, 20);
                                                        fireMissile(9, actorX[slot] + 24, actorY[slot], 60, 20);
                                                        fireMissile(9, actorX[slot] - 24, actorY[slot], -30, 20);
                                                        fireMissile(9, actorX[slot] + 24, actorY[slot], 30, 20);
                                                    }
                                                    if (pushX[slot] == 152 || pushX[slot] == 153) {
                                                        fireMissile(9, actorX[slot], actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] - 12, actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] + 12, actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] - 12, actorY[slot], -42, 42);
                                                        fireMissile(9, actorX[slot] + 12, actorY[slot], 42, 42);
                                                        fireMissile(9, actorX[slot] - 24, actorY[slot], -60, 20);
                                                        fireMissile(9, actorX[slot] + 24, actorY[slot], 60, 20);
                                                        fireMissile(9, actorX[slot] - 24, actorY[slot], -30, 20);
                                                        fireMissile(9, actorX[slot] + 24, actorY[slot], 30, 20);
                                                    }
                                                    if (pushX[slot] == 154 || pushX[slot] == 155) {
                                                        fireMissile(9, actorX[slot], actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] - 12, actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] + 12, actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] - 12, actorY[slot], -42, 42);
                                                        fireMissile(9, actorX[slot] + 12, actorY[slot], 42, 42);
                                                        fireMissile(9, actorX[slot] - 24, actorY[slot], -60, 20);
                                                        fireMissile(9, actorX[slot] + 24, actorY[slot], 60, 20);
                                                        fireMissile(9, actorX[slot] - 24, actorY[slot], -30, 20);
                                                        fireMissile(9, actorX[slot] + 24, actorY[slot], 30, 20);
                                                    }
                                                    if (pushX[slot] == 156 || pushX[slot] == 157) {
                                                        fireMissile(9, actorX[slot], actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] - 12, actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] + 12, actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] - 12, actorY[slot], -42, 42);
                                                        fireMissile(9, actorX[slot] + 12, actorY[slot], 42, 42);
                                                        fireMissile(9, actorX[slot] - 24, actorY[slot], -60, 20);
                                                        fireMissile(9, actorX[slot] + 24, actorY[slot], 60, 20);
                                                        fireMissile(9, actorX[slot] - 24, actorY[slot], -30, 20);
                                                        fireMissile(9, actorX[slot] + 24, actorY[slot], 30, 20);
                                                    }
                                                    if (pushX[slot] == 157 || pushX[slot] == 158) {
                                                        fireMissile(9, actorX[slot], actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] - 12, actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] + 12, actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] - 12, actorY[slot], -42, 42);
                                                        fireMissile(9, actorX[slot] + 12, actorY[slot], 42, 42);
                                                        fireMissile(9, actorX[slot] - 24, actorY[slot], -60, 20);
                                                        fireMissile(9, actorX[slot] + 24, actorY[slot], 60, 20);
                                                        fireMissile(9, actorX[slot] - 24, actorY[slot], -30, 20);
                                                        fireMissile(9, actorX[slot] + 24, actorY[slot], 30, 20);
                                                    }
                                                    if (pushX[slot] == 159 || pushX[slot] == 160) {
                                                        fireMissile(1, actorX[slot], actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] - 12, actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] + 12, actorY[slot], 0, 60);
                                                        fireMissile(9, actorX[slot] - 12, actorY[slot], -42, 42);
                                                        fireMissile(9, actorX[slot] + 12, actorY[slot], 42, 42);
                                                        fireMissile(9, actorX[slot] - 24, actorY[slot], -60, 20);
                                                        fireMissile(9, actorX[slot] + 24, actorY[slot], 60, 20);
                                                        fireMissile(9, actorX[slot] - 24, actorY[slot], -30, 20);
                                                        fireMissile(9, actorX[slot] + 24, actorY[slot], 30, 20);
                                                    }
                                                }
                                                if (pushX[slot] >= 175 && pushX[slot] < 190) {
                                                    fireMissile(9, actorX[slot] - 8, actorY[slot] + 40, 5, 60);
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 60, 45, 50);
                                                    fireMissile(9, actorX[slot], actorY[slot] + 10, 5, 40);
                                                    fireMissile(9, actorX[slot] + 4, actorY[slot] + 40, 5, 60);
                                                    fireMissile(9, actorX[slot] + 8, actorY[slot] + 60, 45, 50);
                                                    fireMissile(9, actorX[slot] + 12, actorY[slot] + 10, -45, 40);
                                                    fireMissile(9, actorX[slot] + 16, actorY[slot] + 30, 10, 20);
                                                    fireMissile(9, actorX[slot] + 20, actorY[slot] + 20, -10, 30);
                                                    fireMissile(9, actorX[slot] - 24, actorY[slot], -60, 20);
                                                    fireMissile(9, actorX[slot] + 24, actorY[slot], 60, 20);
                                                    fireMissile(9, actorX[slot] + 22, actorY[slot] + 50, 50, 50);
                                                } else if (pushX[slot] >= 200 && pushX[slot] < 215) {
                                                    fireMissile(9, actorX[slot] - 8, actorY[slot] + 40, 5, 60);
                                                    fireMissile(9, actorX[slot] - 4, actorY[slot] + 60, 45, 50);
                                                    fireMissile(9, actorX[slot], actorY[slot] + 10, 5, 40);
                                                    fireMissile(9, actorX[slot] + 4, actorY[slot] + 40, 5, 60);
                                                    fireMissile(9, actorX[slot] + 8, actorY[slot] + 60, 45, 50);
                                                    fireMissile(9, actorX[slot] + 12, actorY[slot] + 10, 5, 40);
                                                    fireMissile(9, actorX[slot] + 16, actorY[slot] + 20, -30, 30);
                                                    fireMissile(9, actorX[slot] + 20, actorY[slot] + 30, 30, 20);
                                                    fireMissile(9, actorX[slot] - 24, actorY[slot], -60, 20);
                                                    fireMissile(9, actorX[slot] + 24, actorY[slot], 60, 20);
                                                    fireMissile(9, actorX[slot] + 24, actorY[slot] + 50, -45, 45);
                                                }
                                                if (pushX[slot] % 10 == 0) {
                                                }
                                                allowMove = false;
                                            } else if (pushX[slot] == 240) {
                                                // At 240 the second half loops back to 70.
                                                pushX[slot] = 70;
                                            }
                                            // bossHealth / 2 uses integer division: with
                                            // bossHealth 201 the second half starts once
                                            // playerHealth[0] is 100 or less. This check sits
                                            // after the else-if chain and runs every tick,
                                            // including the ticks where pushX was just reset to 0
                                            // or 70.
                                            if (pushX[slot] < 70 && playerHealth[0] <= bossHealth / 2) {
                                                pushX[slot] = 70;
                                            }
                                            // Movement runs after the attack windows, so a window
                                            // that clears allowMove this tick already stops this
                                            // tick's step. State 0 moves whatever allowMove holds.
                                            switch (slotMoveState[slot]) {
                                                case 0:
                                                    // Entry: slot 0 moves 4 per tick in y until actorY
                                                    // reaches 32, then starts the leftward sweep.
                                                    actorY[slot] += 4;
                                                    if (actorY[slot] >= 32) {
                                                        slotMoveState[slot] = 1;
                                                        break;
                                                    }
                                                    break;
                                                case 1:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        // aimDirection follows the motion: 2 while moving
                                                        // left, 1 while moving right and 0 for purely
                                                        // vertical moves.
                                                        actorX[slot] -= 3;
                                                        aimDirection = 2;
                                                        // turnPending alternates the route at the left edge.
                                                        // The first arrival goes to state 2, which moves
                                                        // right with +3 in y and sets turnPending. The next
                                                        // arrival therefore goes to state 3, which moves
                                                        // right with -3 in y and clears it.
                                                        if (actorX[slot] <= 17) {
                                                            if (turnPending) {
                                                                slotMoveState[slot] = 3;
                                                                turnPending = false;
                                                                break;
                                                            } else {
                                                                slotMoveState[slot] = 2;
                                                                break;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                case 2:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        actorX[slot] += 3;
                                                        aimDirection = 1;
                                                        actorY[slot] += 3;
                                                        // In this pattern the right edge is screenWidth -
                                                        // 34.
                                                        if (actorX[slot] >= screenWidth - 34) {
                                                            slotMoveState[slot] = 1;
                                                            turnPending = true;
                                                            break;
                                                        }
                                                        break;
                                                    }
                                                case 3:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        actorX[slot] += 3;
                                                        aimDirection = 1;
                                                        actorY[slot] -= 3;
                                                        if (actorY[slot] < 32) {
                                                            slotMoveState[slot] = 4;
                                                            break;
                                                        }
                                                        break;
                                                    }
                                                case 4:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        // State 4 moves 7 left per tick until actorX is back
                                                        // at or inside screenWidth - 34. State 5 then moves
                                                        // down to 128 in y, and state 6 moves back to 32
                                                        // before the left sweep resumes.
                                                        actorX[slot] -= 7;
                                                        aimDirection = 2;
                                                        if (actorX[slot] <= screenWidth - 34) {
                                                            slotMoveState[slot] = 5;
                                                            break;
                                                        }
                                                        break;
                                                    }
                                                case 5:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        aimDirection = 0;
                                                        actorY[slot] += 7;
                                                        if (actorY[slot] >= 128) {
                                                            slotMoveState[slot] = 6;
                                                            break;
                                                        }
                                                        break;
                                                    }
                                                case 6:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        actorY[slot] -= 7;
                                                        aimDirection = 0;
                                                        if (actorY[slot] <= 32) {
                                                            slotMoveState[slot] = 1;
                                                            break;
                                                        }
                                                        break;
                                                    }
                                            }
                                        }
                                        break;
                                    }
                                    // Escorts under type 1 are never positioned here. Once closed,
                                    // each counts 5 ticks of actorPhase and then clears its type.
                                    if (!doorOpen[slot]) {
                                        actorPhase[slot]++;
                                        if (actorPhase[slot] >= 5) {
                                            actorTypes[slot] = 0;
                                        }
                                    }
                                    break;
                                case 2:
                                    if (slot == 0) {
                                        if (!doorOpen[slot]) {
                                            flashTimer = 10;
                                            doorOpen[1] = false;
                                            doorOpen[2] = false;
                                            actorPhase[slot]++;
                                            if (actorPhase[slot] / 4 >= 5 && bonusCount2 <= 0) {
                                                actorTypes[slot] = 0;
                                                missionComplete = true;
                                                break;
                                            }
                                            break;
                                        } else {
                                            // Each range below is tested in order, and the first
                                            // match wins the tick.
                                            pushX[slot]++;
                                            // Ticks 10 to 29 and 80 to 89 fire on every third tick
                                            // when introStep is 1, and every second tick
                                            // otherwise. Each open escort fires three streams from
                                            // fixed offsets, and each stream is several missiles
                                            // sharing one random direction.
                                            if (pushX[slot] >= 10 && pushX[slot] < 30 || pushX[slot] >= 80 && pushX[slot] < 90) {
                                                int p;
                                                if (introStep == 1) {
                                                    p = 3;
                                                } else {
                                                    p = 2;
                                                }
                                                if (pushX[slot] % p == 0) {
                                                    if (doorOpen[1]) {
                                                        // Math.abs(nextInt() % 21) is 0 to 20, so q runs 16
                                                        // to 36. Indices 32 to 36 land in the padded tail of
                                                        // the tables, which repeats indices 0 to 4, so no
                                                        // index leaves the 40-entry arrays.
                                                        int q = Math.abs(random.nextInt() % 21) + 16;
                                                        fireMissile(0, actorX[slot] - 36, actorY[slot] + 12, cosTable[q] * 3, cosTable2[q] * 3);
                                                        fireMissile(0, actorX[slot] - 36, actorY[slot] + 12, cosTable[q] * 3, cosTable2[q] * 3);
                                                        fireMissile(0, actorX[slot] - 36, actorY[slot] + 12, cosTable[q] * 3, cosTable2[q] * 3);
                                                        fireMissile(0, actorX[slot] - 36, actorY[slot] + 12, cosTable[q] * 3, cosTable2[q] * 3);
                                                        fireMissile(0, actorX[slot] - 36, actorY[slot] + 12, cosTable[q] * 3, cosTable2[q] * 3);
                                                        int r = Math.abs(random.nextInt() % 21) + 16;
                                                        fireMissile(0, actorX[slot] - 32, actorY[slot] + 6, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] - 32, actorY[slot] + 6, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] - 32, actorY[slot] + 6, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] - 32, actorY[slot] + 6, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] - 32, actorY[slot] + 6, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] - 32, actorY[slot] + 6, cosTable[r] * 3, cosTable2[r] * 3);
                                                        int s = Math.abs(random.nextInt() % 21) + 16;
                                                        fireMissile(0, actorX[slot] - 28, actorY[slot] + 0, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] - 28, actorY[slot] + 0, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] - 28, actorY[slot] + 0, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] - 28, actorY[slot] + 0, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] - 28, actorY[slot] + 0, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] - 28, actorY[slot] + 0, cosTable[s] * 3, cosTable2[s] * 3);
                                                    }
                                                    if (doorOpen[2]) {
                                                        int q = Math.abs(random.nextInt() % 21) + 16;
                                                        fireMissile(0, actorX[slot] + 36, actorY[slot] + 12, cosTable[q] * 3, cosTable2[q] * 3);
                                                        fireMissile(0, actorX[slot] + 36, actorY[slot] + 12, cosTable[q] * 3, cosTable2[q] * 3);
                                                        fireMissile(0, actorX[slot] + 36, actorY[slot] + 12, cosTable[q] * 3, cosTable2[q] * 3);
                                                        fireMissile(0, actorX[slot] + 36, actorY[slot] + 12, cosTable[q] * 3, cosTable2[q] * 3);
                                                        fireMissile(0, actorX[slot] + 36, actorY[slot] + 12, cosTable[q] * 3, cosTable2[q] * 3);
                                                        fireMissile(0, actorX[slot] + 36, actorY[slot] + 12, cosTable[q] * 3, cosTable2[q] * 3);
                                                        fireMissile(0, actorX[slot] + 36, actorY[slot] + 12, cosTable[q] * 3, cosTable2[q] * 3);
                                                        int r = Math.abs(random.nextInt() % 21) + 16;
                                                        fireMissile(0, actorX[slot] + 32, actorY[slot] + 6, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] + 32, actorY[slot] + 6, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] + 32, actorY[slot] + 6, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] + 32, actorY[slot] + 6, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] + 32, actorY[slot] + 6, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] + 32, actorY[slot] + 6, cosTable[r] * 3, cosTable2[r] * 3);
                                                        int s = Math.abs(random.nextInt() % 21) + 16;
                                                        fireMissile(0, actorX[slot] + 28, actorY[slot] + 0, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] + 28, actorY[slot] + 0, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] + 28, actorY[slot] + 0, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] + 28, actorY[slot] + 0, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] + 28, actorY[slot] + 0, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] + 28, actorY[slot] + 0, cosTable[s] * 3, cosTable2[s] * 3);
                                                    }
                                                }
                                            } else if (pushX[slot] >= 50 && pushX[slot] < 59) {
                                                // Ticks 50 to 58: p runs 0 to 8, so the index (p *
                                                // 2) + 16 sweeps 16 to 32, one step per tick.
                                                // Negating the x part mirrors each pair across slot
                                                // 0, and movement is frozen.
                                                int p = pushX[slot] - 50;
                                                final int[] steps = {9, 9, 9, 9, 9, 9, 9, 9, 9};
                                                fireMissile(steps[p], actorX[slot] - 9, actorY[slot] - 4, cosTable[(p * 2) + 16] * 4, cosTable2[(p * 2) + 16] * 4);
                                                fireMissile(steps[p], actorX[slot] + 9, actorY[slot] - 4, -cosTable[(p * 2) + 16] * 4, cosTable2[(p * 2) + 16] * 4);
                                                fireMissile(steps[p], actorX[slot] - 19, actorY[slot] - 4, cosTable[(p * 2) + 16] * 4, cosTable2[(p * 2) + 16] * 4);
                                                fireMissile(steps[p], actorX[slot] + 19, actorY[slot] - 4, -cosTable[(p * 2) + 16] * 4, cosTable2[(p * 2) + 16] * 4);
                                                fireMissile(steps[p], actorX[slot] - 29, actorY[slot] - 4, cosTable[(p * 2) + 16] * 4, cosTable2[(p * 2) + 16] * 4);
                                                fireMissile(steps[p], actorX[slot] + 29, actorY[slot] - 4, -cosTable[(p * 2) + 16] * 4, cosTable2[(p * 2) + 16] * 4);
                                                allowMove = false;
                                            } else if (pushX[slot] >= 30 && pushX[slot] < 49 || pushX[slot] >= 70 && pushX[slot] < 89) {
                                                // The first branch already takes 80 to 89, so only
                                                // ticks 30 to 48 and 70 to 79 reach this one.
                                                // Escorts fire here on multiples of 3, and only when
                                                // introStep is not 1.
                                                if (introStep != 1 && pushX[slot] % 3 == 0) {
                                                    if (doorOpen[1]) {
                                                        fireMissile(4, actorX[slot] - 22, actorY[slot] - 15, 0, 60);
                                                    }
                                                    if (doorOpen[2]) {
                                                        fireMissile(4, actorX[slot] + 22, actorY[slot] - 15, 0, 60);
                                                    }
                                                }
                                            } else if (pushX[slot] == 95) {
                                                // At 95 the first half loops back to 0.
                                                pushX[slot] = 0;
                                            } else if (pushX[slot] >= 110 && pushX[slot] < 150) {
                                                // Ticks 110 to 149 freeze movement. Ticks 120 to 139
                                                // fire on even ticks, and the six passes of the
                                                // inner loop give 30 missiles per firing tick.
                                                if (pushX[slot] >= 120 && pushX[slot] < 140) {
                                                    if (pushX[slot] % 2 == 0) {
                                                        for (int p = 2; p <= 12; p += 2) {
                                                            fireMissile(5, actorX[slot] - 9, actorY[slot] - 4, cosTable[p + 16] * 4, cosTable2[p + 16] * 4);
                                                            fireMissile(5, actorX[slot] + 9, actorY[slot] - 4, -cosTable[p + 16] * 4, cosTable2[p + 16] * 4);
                                                            fireMissile(5, actorX[slot] - 15, actorY[slot] + 4, cosTable[p + 16] * 4, cosTable2[p + 16] * 4);
                                                            fireMissile(5, actorX[slot] + 15, actorY[slot] + 4, -cosTable[p + 16] * 4, cosTable2[p + 16] * 4);
                                                            fireMissile(5, actorX[slot], actorY[slot] - 4, 0, 80);
                                                        }
                                                    }
                                                }
                                                allowMove = false;
                                            } else if (pushX[slot] >= 160 && pushX[slot] < 169) {
                                                // Ticks 160 to 168 repeat the mirrored sweep of 50
                                                // to 58, with escort streams added on every second
                                                // or third tick.
                                                int p = pushX[slot] - 160;
                                                final int[] steps = {9, 9, 9, 9, 9, 9, 9, 9, 9};
                                                fireMissile(steps[p], actorX[slot] - 9, actorY[slot] - 4, cosTable[(p * 2) + 16] * 4, cosTable2[(p * 2) + 16] * 4);
                                                fireMissile(steps[p], actorX[slot] + 9, actorY[slot] - 4, -cosTable[(p * 2) + 16] * 4, cosTable2[(p * 2) + 16] * 4);
                                                int q;
                                                if (introStep == 1) {
                                                    q = 3;
                                                } else {
                                                    q = 2;
                                                }
                                                if (pushX[slot] % q == 0) {
                                                    if (doorOpen[1]) {
                                                        // Math.abs(nextInt() % 2) is 0 or 1, so escort 1
                                                        // only reads indices 16 and 17. Escort 2 below uses
                                                        // % 9 and reads 16 to 24.
                                                        int r = Math.abs(random.nextInt() % 2) + 16;
                                                        fireMissile(0, actorX[slot] - 36, actorY[slot] + 12, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] - 36, actorY[slot] + 12, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] - 36, actorY[slot] + 12, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] - 36, actorY[slot] + 12, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] - 36, actorY[slot] + 12, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] - 36, actorY[slot] + 12, cosTable[r] * 3, cosTable2[r] * 3);
                                                        int s = Math.abs(random.nextInt() % 2) + 16;
                                                        fireMissile(0, actorX[slot] - 32, actorY[slot] + 6, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] - 32, actorY[slot] + 6, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] - 32, actorY[slot] + 6, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] - 32, actorY[slot] + 6, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] - 32, actorY[slot] + 6, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] - 32, actorY[slot] + 6, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] - 32, actorY[slot] + 6, cosTable[s] * 3, cosTable2[s] * 3);
                                                        int t = Math.abs(random.nextInt() % 2) + 16;
                                                        fireMissile(0, actorX[slot] - 28, actorY[slot] + 0, cosTable[t] * 3, cosTable2[t] * 3);
                                                        fireMissile(0, actorX[slot] - 28, actorY[slot] + 0, cosTable[t] * 3, cosTable2[t] * 3);
                                                        fireMissile(0, actorX[slot] - 28, actorY[slot] + 0, cosTable[t] * 3, cosTable2[t] * 3);
                                                        fireMissile(0, actorX[slot] - 28, actorY[slot] + 0, cosTable[t] * 3, cosTable2[t] * 3);
                                                        fireMissile(0, actorX[slot] - 28, actorY[slot] + 0, cosTable[t] * 3, cosTable2[t] * 3);
                                                        fireMissile(0, actorX[slot] - 28, actorY[slot] + 0, cosTable[t] * 3, cosTable2[t] * 3);
                                                    }
                                                    if (doorOpen[2]) {
                                                        int r = Math.abs(random.nextInt() % 9) + 16;
                                                        fireMissile(0, actorX[slot] + 36, actorY[slot] + 12, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] + 36, actorY[slot] + 12, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] + 36, actorY[slot] + 12, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] + 36, actorY[slot] + 12, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] + 36, actorY[slot] + 12, cosTable[r] * 3, cosTable2[r] * 3);
                                                        fireMissile(0, actorX[slot] + 36, actorY[slot] + 12, cosTable[r] * 3, cosTable2[r] * 3);
                                                        int s = Math.abs(random.nextInt() % 9) + 16;
                                                        fireMissile(0, actorX[slot] + 32, actorY[slot] + 6, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] + 32, actorY[slot] + 6, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] + 32, actorY[slot] + 6, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] + 32, actorY[slot] + 6, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] + 32, actorY[slot] + 6, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] + 32, actorY[slot] + 6, cosTable[s] * 3, cosTable2[s] * 3);
                                                        fireMissile(0, actorX[slot] + 32, actorY[slot] + 6, cosTable[s] * 3, cosTable2[s] * 3);
                                                        int t = Math.abs(random.nextInt() % 9) + 16;
                                                        fireMissile(0, actorX[slot] + 28, actorY[slot] + 0, cosTable[t] * 3, cosTable2[t] * 3);
                                                        fireMissile(0, actorX[slot] + 28, actorY[slot] + 0, cosTable[t] * 3, cosTable2[t] * 3);
                                                        fireMissile(0, actorX[slot] + 28, actorY[slot] + 0, cosTable[t] * 3, cosTable2[t] * 3);
                                                        fireMissile(0, actorX[slot] + 28, actorY[slot] + 0, cosTable[t] * 3, cosTable2[t] * 3);
                                                        fireMissile(0, actorX[slot] + 28, actorY[slot] + 0, cosTable[t] * 3, cosTable2[t] * 3);
                                                        fireMissile(0, actorX[slot] + 28, actorY[slot] + 0, cosTable[t] * 3, cosTable2[t] * 3);
                                                    }
                                                }
                                                if (introStep != 1 && pushX[slot] % 3 == 0) {
                                                    if (doorOpen[1]) {
                                                        fireMissile(4, actorX[slot] - 22, actorY[slot] - 15, 0, 60);
                                                    }
                                                    if (doorOpen[2]) {
                                                        fireMissile(4, actorX[slot] + 22, actorY[slot] - 15, 0, 60);
                                                    }
                                                }
                                                allowMove = false;
                                            } else if (pushX[slot] == 180) {
                                                // At 180 the second half loops back to 100.
                                                pushX[slot] = 100;
                                            } else if (pushX[slot] < 100 && playerHealth[slot] <= bossHealth >> 1) {
                                                // This half-health check is the last link of the
                                                // else-if chain, so it only runs on a tick that
                                                // falls in no attack window, such as 1 to 9, 49, 59
                                                // to 69 or 90 to 94. bossHealth >> 1 is the floor of
                                                // half: bossHealth 201 gives 100.
                                                pushX[slot] = 100;
                                            }
                                            // Every state except 0 and 4 checks allowMove before
                                            // moving.
                                            switch (slotMoveState[slot]) {
                                                case 0:
                                                    actorY[slot] += 4;
                                                    aimDirection = 0;
                                                    // Entry ends once actorY reaches half of
                                                    // slotWidth[slot]. The side limits below use half of
                                                    // slotHeight[slot].
                                                    if (actorY[slot] >= (slotWidth[slot] >> 1) + 0) {
                                                        slotMoveState[slot] = 1;
                                                        break;
                                                    }
                                                    break;
                                                case 1:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        actorX[slot] -= 2;
                                                        aimDirection = 2;
                                                        // lives2 counts arrivals at the left edge. The first
                                                        // two send the slot back to the right in state 2,
                                                        // and the third sends it to state 3, which moves
                                                        // right with +4 in y.
                                                        if (actorX[slot] <= slotHeight[slot] >> 1) {
                                                            lives2++;
                                                            if (lives2 > 2) {
                                                                slotMoveState[slot] = 3;
                                                                break;
                                                            } else {
                                                                slotMoveState[slot] = 2;
                                                                break;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                case 2:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        actorX[slot] += 2;
                                                        aimDirection = 1;
                                                        if (actorX[slot] >= screenWidth - (slotHeight[slot] >> 1)) {
                                                            // advanceCount counts arrivals at the right edge. On
                                                            // the 11th the slot goes to state 5, and the count
                                                            // is cleared when state 6 finishes.
                                                            advanceCount++;
                                                            if (advanceCount > 10) {
                                                                slotMoveState[slot] = 5;
                                                                break;
                                                            } else {
                                                                slotMoveState[slot] = 1;
                                                                break;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                case 3:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        actorX[slot] += 4;
                                                        aimDirection = 1;
                                                        actorY[slot] += 4;
                                                        if (actorX[slot] >= screenWidth - (slotHeight[slot] >> 1)) {
                                                            slotMoveState[slot] = 4;
                                                            break;
                                                        }
                                                        break;
                                                    }
                                                case 4:
                                                    // State 4 moves back to 32 in y without checking
                                                    // allowMove, and clears lives2 on every tick spent
                                                    // here.
                                                    actorY[slot] -= 4;
                                                    aimDirection = 0;
                                                    if (actorY[slot] <= 32) {
                                                        slotMoveState[slot] = 1;
                                                    }
                                                    lives2 = 0;
                                                    break;
                                                case 5:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        actorX[slot] -= 4;
                                                        aimDirection = 2;
                                                        actorY[slot] += 4;
                                                        // State 5 moves left with +4 in y until actorX
                                                        // reaches 32. State 6 then moves back to 32 in y and
                                                        // resumes the rightward sweep.
                                                        if (actorX[slot] <= 32) {
                                                            slotMoveState[slot] = 6;
                                                            break;
                                                        }
                                                        break;
                                                    }
                                                case 6:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        actorY[slot] -= 4;
                                                        aimDirection = 0;
                                                        if (actorY[slot] <= 32) {
                                                            slotMoveState[slot] = 2;
                                                            advanceCount = 0;
                                                            break;
                                                        }
                                                        break;
                                                    }
                                            }
                                        }
                                        break;
                                    }
                                    if (!doorOpen[slot]) {
                                        actorPhase[slot]++;
                                        if (actorPhase[slot] >= 5) {
                                            actorTypes[slot] = 0;
                                        }
                                    }
                                    break;
                                case 3:
                                    if (slot == 0) {
                                        if (!doorOpen[slot]) {
                                            flashTimer = 10;
                                            doorOpen[1] = false;
                                            doorOpen[2] = false;
                                            actorPhase[slot]++;
                                            if (actorPhase[slot] / 4 >= 5 && bonusCount2 <= 0) {
                                                actorTypes[slot] = 0;
                                                missionComplete = true;
                                                break;
                                            }
                                            break;
                                        } else {
                                            pushX[slot]++;
                                            // Ticks 10 to 49 fire on every third tick when
                                            // introStep is 1, and every second tick otherwise.
                                            // Each firing tick sends one kind 6 missile with q in
                                            // -20..20 and a fixed 10 as its last two arguments.
                                            if (pushX[slot] >= 10 && pushX[slot] < 50) {
                                                int p;
                                                if (introStep == 1) {
                                                    p = 3;
                                                } else {
                                                    p = 2;
                                                }
                                                if (pushX[slot] % p == 0) {
                                                    // Math.abs(x % 41) is 0 to 40, so q spans -20 to 20
                                                    // and is centred on 0.
                                                    int q = Math.abs(random.nextInt() % 41) - 20;
                                                    fireMissile(6, actorX[slot], actorY[slot] + 10, q, 10);
                                                }
                                            } else if (pushX[slot] >= 70 && pushX[slot] < 80) {
                                                // Ticks 70 to 79 freeze movement and fire seven-way
                                                // spreads on even ticks from each open escort.
                                                if (pushX[slot] % 2 == 0) {
                                                    if (doorOpen[1]) {
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, -36, 48);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, -18, 54);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, 0, 60);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, 18, 54);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, 36, 48);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, -42, 42);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, 42, 42);
                                                    }
                                                    if (doorOpen[2]) {
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, -36, 48);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, -18, 54);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, 0, 60);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, 18, 54);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, 36, 48);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, -42, 42);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, 42, 42);
                                                    }
                                                }
                                                allowMove = false;
                                            } else if (pushX[slot] >= 100 && pushX[slot] < 120) {
                                                // Ticks 100 to 119 fire on 100, 105, 110 and 115.
                                                // Each of the ten passes fires eight missiles, 80
                                                // per firing tick, with movement frozen.
                                                if (pushX[slot] % 5 == 0) {
                                                    for (int p = 0; p < 10; p++) {
                                                        int q;
                                                        if (introStep == 1) {
                                                            // Math.abs(x % 5) - 2 gives q from -2 to 2, and the
                                                            // % 9 branch gives -4 to 4. (q + 32) % 32 wraps
                                                            // negative values back into the table, so q = -2
                                                            // reads index 30. (q + 8) % 32 reads a quarter turn
                                                            // further on.
                                                            q = Math.abs(random.nextInt() % 5) - 2;
                                                            int r = Math.abs(random.nextInt() % 5) - 2;
                                                        } else {
                                                            q = Math.abs(random.nextInt() % 9) - 4;
                                                            int r = Math.abs(random.nextInt() % 9) - 4;
                                                        }
                                                        aimVector = computeStep(actorX[slot], actorY[slot] + 10, playerX2, playerY, 4);
                                                        // Each index is used with every sign combination,
                                                        // giving four mirrored directions. The two indices a
                                                        // quarter turn apart make eight per pass.
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[(q + 32) % 32] * 6, cosTable2[(q + 32) % 32] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[(q + 32) % 32] * 6, cosTable2[(q + 32) % 32] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[(q + 32) % 32] * 6, -cosTable2[(q + 32) % 32] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[(q + 32) % 32] * 6, -cosTable2[(q + 32) % 32] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[(q + 8) % 32] * 6, cosTable2[(q + 8) % 32] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[(q + 8) % 32] * 6, cosTable2[(q + 8) % 32] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[(q + 8) % 32] * 6, -cosTable2[(q + 8) % 32] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[(q + 8) % 32] * 6, -cosTable2[(q + 8) % 32] * 6);
                                                    }
                                                }
                                                allowMove = false;
                                            } else if (pushX[slot] == 120) {
                                                // At 120 the first half loops back to 0.
                                                pushX[slot] = 0;
                                            } else if (pushX[slot] >= 140 && pushX[slot] < 150) {
                                                // Ticks 140 to 149 freeze movement and fire spreads
                                                // from 28 below slot 0's y on even ticks. Two extra
                                                // diagonals are added when introStep is not 1.
                                                if (pushX[slot] % 2 == 0) {
                                                    if (doorOpen[1]) {
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, -36, 48);
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, -18, 54);
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, 0, 60);
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, 18, 54);
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, 36, 48);
                                                        if (introStep != 1) {
                                                            fireMissile(0, actorX[slot], actorY[slot] - 8, -42, 42);
                                                            fireMissile(0, actorX[slot], actorY[slot] - 8, 42, 42);
                                                        }
                                                    }
                                                    if (doorOpen[2]) {
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, -36, 48);
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, -18, 54);
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, 0, 60);
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, 18, 54);
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, 36, 48);
                                                        if (introStep != 1) {
                                                            fireMissile(0, actorX[slot], actorY[slot] - 8, -42, 42);
                                                            fireMissile(0, actorX[slot], actorY[slot] - 8, 42, 42);
                                                        }
                                                    }
                                                }
                                                allowMove = false;
                                            } else if (pushX[slot] >= 160 && pushX[slot] < 320) {
                                                // At 240 the burst reads indices 16 and 24, giving
                                                // (0, ±60) and (±60, 0), each pair fired twice.
                                                if (pushX[slot] == 240) {
                                                    aimVector = computeStep(actorX[slot], actorY[slot], playerX2, playerY, 4);
                                                    fireMissile(9, actorX[slot], actorY[slot], cosTable[16] * 6, cosTable2[16] * 6);
                                                    fireMissile(9, actorX[slot], actorY[slot], -cosTable[16] * 6, cosTable2[16] * 6);
                                                    fireMissile(9, actorX[slot], actorY[slot], cosTable[16] * 6, -cosTable2[16] * 6);
                                                    fireMissile(9, actorX[slot], actorY[slot], -cosTable[16] * 6, -cosTable2[16] * 6);
                                                    fireMissile(9, actorX[slot], actorY[slot], cosTable[24] * 6, cosTable2[24] * 6);
                                                    fireMissile(9, actorX[slot], actorY[slot], -cosTable[24] * 6, cosTable2[24] * 6);
                                                    fireMissile(9, actorX[slot], actorY[slot], cosTable[24] * 6, -cosTable2[24] * 6);
                                                    fireMissile(9, actorX[slot], actorY[slot], -cosTable[24] * 6, -cosTable2[24] * 6);
                                                }
                                                // p runs 0 to 31 and wraps, so the pair below turns
                                                // through the whole table once every 32 ticks. pushX
                                                // 200 gives p = 8.
                                                int p = (pushX[slot] - 160) % 32;
                                                fireMissile(9, actorX[slot], actorY[slot], cosTable[p] * 4, cosTable2[p] * 4);
                                                fireMissile(9, actorX[slot], actorY[slot], -cosTable[p] * 4, cosTable2[p] * 4);
                                                if (introStep != 1) {
                                                    // The kind passed here cycles 1, 2, 3 as p advances.
                                                    fireMissile((p % 3) + 1, actorX[slot], actorY[slot], cosTable[p] * 4, -cosTable2[p] * 4);
                                                    fireMissile((p % 3) + 1, actorX[slot], actorY[slot], -cosTable[p] * 4, -cosTable2[p] * 4);
                                                    if (pushX[slot] == 160) {
                                                        aimVector = computeStep(actorX[slot], actorY[slot], playerX2, playerY, 4);
                                                    }
                                                }
                                            } else if (pushX[slot] == 320) {
                                                // At 320 the second half loops back to 130.
                                                pushX[slot] = 130;
                                            }
                                            // This check is not part of the else-if chain, so it
                                            // runs every tick. Unlike type 2, the jump to 130 is
                                            // never delayed by an attack window.
                                            if (pushX[slot] < 130 && playerHealth[slot] <= bossHealth >> 1) {
                                                pushX[slot] = 130;
                                            }
                                            // The states cycle 1 (left), 3 (down), 4 (up), 2
                                            // (right), 5 (down), 6 (up) and back to 1. Downward
                                            // moves stop below screenHeight - 40, and upward moves
                                            // stop above 40.
                                            switch (slotMoveState[slot]) {
                                                case 0:
                                                    actorY[slot] += 4;
                                                    if (actorY[slot] >= (slotWidth[slot] >> 1) + 0) {
                                                        slotMoveState[slot] = 1;
                                                        break;
                                                    }
                                                    break;
                                                case 1:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        actorX[slot] -= 2;
                                                        aimDirection = 2;
                                                        if (actorX[slot] <= slotHeight[slot] >> 1) {
                                                            slotMoveState[slot] = 3;
                                                            break;
                                                        }
                                                        break;
                                                    }
                                                case 2:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        actorX[slot] += 2;
                                                        aimDirection = 1;
                                                        if (actorX[slot] >= screenWidth - (slotHeight[slot] >> 1)) {
                                                            slotMoveState[slot] = 5;
                                                            break;
                                                        }
                                                        break;
                                                    }
                                                case 3:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        actorY[slot] += 6;
                                                        aimDirection = 0;
                                                        if (actorY[slot] > screenHeight - 40) {
                                                            slotMoveState[slot] = 4;
                                                            break;
                                                        }
                                                        break;
                                                    }
                                                case 4:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        actorY[slot] -= 4;
                                                        aimDirection = 0;
                                                        if (actorY[slot] < 40) {
                                                            slotMoveState[slot] = 2;
                                                            break;
                                                        }
                                                        break;
                                                    }
                                                case 5:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        actorY[slot] += 6;
                                                        aimDirection = 0;
                                                        if (actorY[slot] > screenHeight - 40) {
                                                            slotMoveState[slot] = 6;
                                                            break;
                                                        }
                                                        break;
                                                    }
                                                case 6:
                                                    if (!allowMove) {
                                                        break;
                                                    } else {
                                                        actorY[slot] -= 4;
                                                        aimDirection = 0;
                                                        if (actorY[slot] < 40) {
                                                            slotMoveState[slot] = 1;
                                                            break;
                                                        }
                                                        break;
                                                    }
                                            }
                                        }
                                        break;
                                    }
                                    // Escort slots follow the main body
                                    if (!doorOpen[slot]) {
                                        actorPhase[slot]++;
                                        if (actorPhase[slot] >= 5) {
                                            actorTypes[slot] = 0;
                                        }
                                    } else if (slot == 1) {
                                        // Open escorts are pinned every tick to slot 0: slot 1 at
                                        // x - 21 and slot 2 at x + 21, both at y + 7.
                                        actorX[1] = actorX[0] - 21;
                                        actorY[1] = actorY[0] + 7;
                                    } else if (slot == 2) {
                                        actorX[2] = actorX[0] + 21;
                                        actorY[2] = actorY[0] + 7;
                                    }
                                    break;
                                case 4:
                                    if (slot == 0) {
                                        if (!doorOpen[slot]) {
                                            flashTimer = 10;
                                            doorOpen[1] = false;
                                            doorOpen[2] = false;
                                            doorOpen[3] = false;
                                            doorOpen[4] = false;
                                            actorPhase[slot]++;
                                            // Defeat of type 4 closes all four escorts at once.
                                            if (actorPhase[slot] / 4 >= 5 && bonusCount2 <= 0) {
                                                actorTypes[slot] = 0;
                                                missionComplete = true;
                                                break;
                                            }
                                            break;
                                        } else {
                                            // The clock only starts once slot 0 has finished its
                                            // entry and slotMoveState[0] is 1 or more. The
                                            // movement switch below has no state other than 0, so
                                            // after entry slot 0 keeps its position. Only the
                                            // escorts are moved, by the windows here.
                                            if (slotMoveState[slot] >= 1) {
                                                pushX[slot]++;
                                            }
                                            // At 20 each open escort fires 15 missiles from its
                                            // own position. The loop also fires an eight-call
                                            // burst from slot 0 once per open escort.
                                            if (pushX[slot] == 20) {
                                                for (int p = 1; p <= 4; p++) {
                                                    if (doorOpen[p]) {
                                                        fireMissile(9, actorX[p], actorY[p], -24, 32);
                                                        fireMissile(9, actorX[p], actorY[p], 0, 40);
                                                        fireMissile(9, actorX[p], actorY[p], 24, 32);
                                                        fireMissile(9, actorX[p], actorY[p], 12, 40);
                                                        fireMissile(9, actorX[p], actorY[p], -12, 32);
                                                        fireMissile(9, actorX[p], actorY[p], -24, 32);
                                                        fireMissile(9, actorX[p], actorY[p], 0, 40);
                                                        fireMissile(9, actorX[p], actorY[p], 24, 32);
                                                        fireMissile(9, actorX[p], actorY[p], 12, 40);
                                                        fireMissile(9, actorX[p], actorY[p], -12, 32);
                                                        fireMissile(9, actorX[p], actorY[p], -24, 32);
                                                        fireMissile(9, actorX[p], actorY[p], 0, 40);
                                                        fireMissile(9, actorX[p], actorY[p], 24, 32);
                                                        fireMissile(9, actorX[p], actorY[p], 12, 40);
                                                        fireMissile(9, actorX[p], actorY[p], -12, 32);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[16] * 6, cosTable2[16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[16] * 6, cosTable2[16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[16] * 6, -cosTable2[16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[16] * 6, -cosTable2[16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[24] * 6, cosTable2[24] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[24] * 6, cosTable2[24] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[24] * 6, -cosTable2[24] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[24] * 6, -cosTable2[24] * 6);
                                                    }
                                                }
                                            } else if (pushX[slot] >= 30 && pushX[slot] < 35) {
                                                // Ticks 30 to 34 move escorts 1 and 2 apart by 3 per
                                                // tick, 15 each in total.
                                                actorX[1] -= 3;
                                                actorX[2] += 3;
                                                if (introStep != 1) {
                                                    if (doorOpen[1]) {
                                                        aimVector = computeStep(actorX[1], actorY[1], playerX2, playerY, 4);
                                                        fireMissile(0, actorX[1], actorY[1], aimVector[0], aimVector[1]);
                                                        fireMissile(0, actorX[slot], actorY[slot], cosTable[16] * 6, cosTable2[16] * 6);
                                                        fireMissile(0, actorX[slot], actorY[slot], -cosTable[16] * 6, cosTable2[16] * 6);
                                                        fireMissile(0, actorX[slot], actorY[slot], cosTable[16] * 6, -cosTable2[16] * 6);
                                                        fireMissile(0, actorX[slot], actorY[slot], -cosTable[16] * 6, -cosTable2[16] * 6);
                                                        fireMissile(0, actorX[slot], actorY[slot], cosTable[24] * 6, cosTable2[24] * 6);
                                                        fireMissile(0, actorX[slot], actorY[slot], -cosTable[24] * 6, cosTable2[24] * 6);
                                                        fireMissile(0, actorX[slot], actorY[slot], cosTable[24] * 6, -cosTable2[24] * 6);
                                                        fireMissile(0, actorX[slot], actorY[slot], -cosTable[24] * 6, -cosTable2[24] * 6);
                                                    }
                                                    if (doorOpen[2]) {
                                                        aimVector = computeStep(actorX[2], actorY[2], playerX2, playerY, 4);
                                                        fireMissile(0, actorX[2], actorY[2], aimVector[0], aimVector[1]);
                                                        fireMissile(0, actorX[slot], actorY[slot], cosTable[16] * 6, cosTable2[16] * 6);
                                                        fireMissile(0, actorX[slot], actorY[slot], -cosTable[16] * 6, cosTable2[16] * 6);
                                                        fireMissile(0, actorX[slot], actorY[slot], cosTable[16] * 6, -cosTable2[16] * 6);
                                                        fireMissile(0, actorX[slot], actorY[slot], -cosTable[16] * 6, -cosTable2[16] * 6);
                                                        fireMissile(0, actorX[slot], actorY[slot], cosTable[24] * 6, cosTable2[24] * 6);
                                                        fireMissile(0, actorX[slot], actorY[slot], -cosTable[24] * 6, cosTable2[24] * 6);
                                                        fireMissile(0, actorX[slot], actorY[slot], cosTable[24] * 6, -cosTable2[24] * 6);
                                                        fireMissile(0, actorX[slot], actorY[slot], -cosTable[24] * 6, -cosTable2[24] * 6);
                                                    }
                                                }
                                            } else if (pushX[slot] >= 50 && pushX[slot] < 70) {
                                                if (pushX[slot] % 4 == 0) {
                                                    for (int p = 1; p <= 4; p++) {
                                                        if (doorOpen[p]) {
                                                            // Escorts at or left of screenWidth / 2 fire with
                                                            // +48, and those to the right fire with -48.
                                                            if (actorX[p] <= screenWidth / 2) {
                                                                fireMissile(7, actorX[p], actorY[p], 48, 16);
                                                            } else {
                                                                fireMissile(7, actorX[p], actorY[p], -48, 16);
                                                            }
                                                        }
                                                    }
                                                    if (introStep != 1) {
                                                        fireMissile(7, actorX[slot], actorY[slot], 48, 16);
                                                        fireMissile(7, actorX[slot], actorY[slot], -48, 16);
                                                    }
                                                }
                                            } else if (pushX[slot] == 75) {
                                                // At 75 the clock is held. pushX-- cancels the
                                                // increment at the start of the next tick, so 75
                                                // repeats until escort 1 reaches screenHeight - 15.
                                                // Escort 2 is moved and clamped together with it, so
                                                // only escort 1's height decides when the hold ends.
                                                actorY[1] += 3;
                                                actorY[2] += 3;
                                                if (actorY[1] < screenHeight - 15) {
                                                    pushX[slot]--;
                                                } else {
                                                    actorY[1] = screenHeight - 15;
                                                    actorY[2] = screenHeight - 15;
                                                }
                                                if (introStep != 1) {
                                                    if (doorOpen[1]) {
                                                        aimVector = computeStep(actorX[1], actorY[1], playerX2, playerY, 4);
                                                        fireMissile(6, actorX[1], actorY[1], aimVector[0], aimVector[1]);
                                                    }
                                                    if (doorOpen[2]) {
                                                        aimVector = computeStep(actorX[2], actorY[2], playerX2, playerY, 4);
                                                        fireMissile(6, actorX[2], actorY[2], aimVector[0], aimVector[1]);
                                                    }
                                                }
                                            } else if (pushX[slot] >= 90 && pushX[slot] < 110) {
                                                // Ticks 90 to 109 fire on every third tick: each
                                                // open escort sends a kind 6 missile aimed at
                                                // (playerX2, playerY).
                                                if (pushX[slot] % 3 == 0) {
                                                    for (int p = 1; p <= 4; p++) {
                                                        if (doorOpen[p]) {
                                                            aimVector = computeStep(actorX[p], actorY[p], playerX2, playerY, 4);
                                                            fireMissile(6, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                        }
                                                    }
                                                }
                                            } else if (pushX[slot] == 115) {
                                                // At 115 the clock holds in the same way until
                                                // escort 1 is back at actorY[0] + 45, and escort 2
                                                // is clamped with it.
                                                actorY[1] -= 3;
                                                actorY[2] -= 3;
                                                if (actorY[1] > actorY[0] + 45) {
                                                    pushX[slot]--;
                                                } else {
                                                    actorY[1] = actorY[0] + 45;
                                                    actorY[2] = actorY[0] + 45;
                                                }
                                                if (introStep != 1) {
                                                    if (doorOpen[1]) {
                                                        aimVector = computeStep(actorX[1], actorY[1], playerX2, playerY, 4);
                                                        fireMissile(6, actorX[1], actorY[1], aimVector[0], aimVector[1]);
                                                    }
                                                    if (doorOpen[2]) {
                                                        aimVector = computeStep(actorX[2], actorY[2], playerX2, playerY, 4);
                                                        fireMissile(6, actorX[2], actorY[2], aimVector[0], aimVector[1]);
                                                    }
                                                }
                                            } else if (pushX[slot] >= 130 && pushX[slot] < 150) {
                                                if (pushX[slot] % 3 == 0) {
                                                    for (int p = 1; p <= 2; p++) {
                                                        if (doorOpen[p]) {
                                                            aimVector = computeStep(actorX[p], actorY[p], playerX2, playerY, 4);
                                                            fireMissile(6, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                        }
                                                    }
                                                    for (int p = 3; p <= 4; p++) {
                                                        if (doorOpen[p]) {
                                                            if (actorX[p] <= screenWidth / 2) {
                                                                fireMissile(7, actorX[p], actorY[p], 48, 16);
                                                            } else {
                                                                fireMissile(7, actorX[p], actorY[p], -48, 16);
                                                            }
                                                        }
                                                    }
                                                }
                                            } else if (pushX[slot] >= 150 && pushX[slot] < 155) {
                                                // Ticks 150 to 154 move escort 1 by +30 and escort 2
                                                // by -30 in x, 6 per tick.
                                                actorX[1] += 6;
                                                actorX[2] -= 6;
                                                if (introStep != 1) {
                                                    if (doorOpen[1]) {
                                                        aimVector = computeStep(actorX[1], actorY[1], playerX2, playerY, 4);
                                                        fireMissile(6, actorX[1], actorY[1], aimVector[0], aimVector[1]);
                                                    }
                                                    if (doorOpen[2]) {
                                                        aimVector = computeStep(actorX[2], actorY[2], playerX2, playerY, 4);
                                                        fireMissile(6, actorX[2], actorY[2], aimVector[0], aimVector[1]);
                                                    }
                                                }
                                            } else if (pushX[slot] >= 180 && pushX[slot] < 200) {
                                                for (int p = 1; p <= 2; p++) {
                                                    if (doorOpen[p]) {
                                                        if (pushX[slot] % 3 == 0) {
                                                            if (actorX[p] <= screenWidth / 2) {
                                                                fireMissile(7, actorX[p], actorY[p], 48, 16);
                                                            } else {
                                                                fireMissile(7, actorX[p], actorY[p], -48, 16);
                                                            }
                                                        } else if (pushX[slot] % 3 == 2) {
                                                            // At remainder 2 the side rule is reversed, so
                                                            // escorts alternate inward and outward shots.
                                                            // Remainder 1 fires nothing.
                                                            if (actorX[p] <= screenWidth / 2) {
                                                                fireMissile(7, actorX[p], actorY[p], -48, 16);
                                                            } else {
                                                                fireMissile(7, actorX[p], actorY[p], 48, 16);
                                                            }
                                                        }
                                                    }
                                                }
                                                for (int p = 3; p <= 4; p++) {
                                                    if (doorOpen[p] && pushX[slot] % 4 == 0) {
                                                        fireMissile(4, actorX[p], actorY[p], 0, 80);
                                                    }
                                                }
                                            } else if (pushX[slot] >= 200 && pushX[slot] < 205) {
                                                // Ticks 200 to 204 move escort 3 by +30 and escort 4
                                                // by -30 in x.
                                                actorX[3] += 6;
                                                actorX[4] -= 6;
                                                if (introStep != 1) {
                                                    if (doorOpen[3]) {
                                                        aimVector = computeStep(actorX[3], actorY[3], playerX2, playerY, 4);
                                                        fireMissile(9, actorX[3], actorY[3], aimVector[0], aimVector[1]);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[16] * 6, cosTable2[16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[16] * 6, cosTable2[16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[16] * 6, -cosTable2[16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[16] * 6, -cosTable2[16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[24] * 6, cosTable2[24] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[24] * 6, cosTable2[24] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[24] * 6, -cosTable2[24] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[24] * 6, -cosTable2[24] * 6);
                                                    }
                                                    if (doorOpen[4]) {
                                                        aimVector = computeStep(actorX[4], actorY[4], playerX2, playerY, 4);
                                                        fireMissile(9, actorX[4], actorY[4], aimVector[0], aimVector[1]);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[16] * 6, cosTable2[16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[16] * 6, cosTable2[16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[16] * 6, -cosTable2[16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[16] * 6, -cosTable2[16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[24] * 6, cosTable2[24] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[24] * 6, cosTable2[24] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[24] * 6, -cosTable2[24] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[24] * 6, -cosTable2[24] * 6);
                                                    }
                                                }
                                            } else if (pushX[slot] >= 240 && pushX[slot] < 250) {
                                                // introStep 1 fires here only on 240, 244 and 248.
                                                if (introStep == 1) {
                                                    if (pushX[slot] % 4 == 0) {
                                                        aimVector = computeStep(actorX[slot], actorY[slot] + 10, playerX2, playerY, 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, aimVector[0], aimVector[1]);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[16] * 6, cosTable2[16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[16] * 6, cosTable2[16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[16] * 6, -cosTable2[16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[16] * 6, -cosTable2[16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[24] * 6, cosTable2[24] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[24] * 6, cosTable2[24] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[24] * 6, -cosTable2[24] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot], -cosTable[24] * 6, -cosTable2[24] * 6);
                                                        for (int p = 1; p <= 4; p++) {
                                                            if (doorOpen[p]) {
                                                                aimVector = computeStep(actorX[p], actorY[p], playerX2, playerY, 6);
                                                                fireMissile(9, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                                fireMissile(9, actorX[slot], actorY[slot], cosTable[16] * 6, cosTable2[16] * 6);
                                                                fireMissile(9, actorX[slot], actorY[slot], -cosTable[16] * 6, cosTable2[16] * 6);
                                                                fireMissile(9, actorX[slot], actorY[slot], cosTable[16] * 6, -cosTable2[16] * 6);
                                                                fireMissile(9, actorX[slot], actorY[slot], -cosTable[16] * 6, -cosTable2[16] * 6);
                                                                fireMissile(9, actorX[slot], actorY[slot], cosTable[24] * 6, cosTable2[24] * 6);
                                                                fireMissile(9, actorX[slot], actorY[slot], -cosTable[24] * 6, cosTable2[24] * 6);
                                                                fireMissile(9, actorX[slot], actorY[slot], cosTable[24] * 6, -cosTable2[24] * 6);
                                                                fireMissile(9, actorX[slot], actorY[slot], -cosTable[24] * 6, -cosTable2[24] * 6);
                                                            }
                                                        }
                                                    }
                                                } else if (pushX[slot] % 2 == 0) {
                                                    int p = Math.abs(random.nextInt() % 16) + 16;
                                                    fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[p] * 2, cosTable2[p] * 2);
                                                    int q = Math.abs(random.nextInt() % 16) + 16;
                                                    fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[q] * 2, cosTable2[q] * 2);
                                                    int r = Math.abs(random.nextInt() % 16) + 16;
                                                    fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[r] * 2, cosTable2[r] * 2);
                                                    if (doorOpen[3]) {
                                                        // Escort 3 draws from indices 24 to 31 and escort 4
                                                        // from 16 to 23, the two stretches on either side of
                                                        // index 24.
                                                        int s = Math.abs(random.nextInt() % 8) + 24;
                                                        fireMissile(9, actorX[3], actorY[3] + 10, cosTable[s] * 4, cosTable2[s] * 4);
                                                    }
                                                    if (doorOpen[4]) {
                                                        int s = Math.abs(random.nextInt() % 8) + 16;
                                                        fireMissile(9, actorX[4], actorY[4] + 10, cosTable[s] * 4, cosTable2[s] * 4);
                                                    }
                                                }
                                            } else if (pushX[slot] >= 250 && pushX[slot] < 255) {
                                                // Ticks 250 to 254 move escort 1 by -30 and escort 2
                                                // by +30 in x.
                                                actorX[1] -= 6;
                                                actorX[2] += 6;
                                                if (introStep != 1) {
                                                    if (doorOpen[1]) {
                                                        aimVector = computeStep(actorX[1], actorY[1], playerX2, playerY, 4);
                                                        fireMissile(9, actorX[1], actorY[1], aimVector[0], aimVector[1]);
                                                    }
                                                    if (doorOpen[2]) {
                                                        aimVector = computeStep(actorX[2], actorY[2], playerX2, playerY, 4);
                                                        fireMissile(9, actorX[2], actorY[2], aimVector[0], aimVector[1]);
                                                    }
                                                }
                                            } else if (pushX[slot] >= 270 && pushX[slot] < 279) {
                                                for (int p = 1; p <= 2; p++) {
                                                    if (doorOpen[p]) {
                                                        // q runs 0 to 8 and sweeps index 16 to 32. Escort
                                                        // 1's x part is negated to mirror escort 2.
                                                        int q = pushX[slot] - 270;
                                                        final int[] steps = {9, 9, 9, 9, 9, 9, 9, 9, 9};
                                                        if (p == 1) {
                                                            fireMissile(steps[q], actorX[p], actorY[p], -cosTable[(q * 2) + 16] * 4, cosTable2[(q * 2) + 16] * 4);
                                                        } else {
                                                            fireMissile(steps[q], actorX[p], actorY[p], cosTable[(q * 2) + 16] * 4, cosTable2[(q * 2) + 16] * 4);
                                                        }
                                                    }
                                                }
                                                for (int p = 3; p <= 4; p++) {
                                                    if (doorOpen[p] && pushX[slot] % 4 == 0) {
                                                        fireMissile(4, actorX[p], actorY[p], 0, 80);
                                                    }
                                                }
                                            } else if (pushX[slot] >= 280 && pushX[slot] < 285) {
                                                // Ticks 280 to 284 move each escort 30 in x: 1 and 4
                                                // to the right, 2 and 3 to the left.
                                                actorX[1] += 6;
                                                actorX[2] -= 6;
                                                actorX[3] -= 6;
                                                actorX[4] += 6;
                                                if (introStep != 1) {
                                                    for (int p = 1; p <= 4; p++) {
                                                        if (doorOpen[p]) {
                                                            aimVector = computeStep(actorX[p], actorY[p], playerX2, playerY, 4);
                                                            fireMissile(9, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                        }
                                                    }
                                                }
                                            } else if (pushX[slot] == 290) {
                                                // At 290 the clock holds until escort 1 reaches
                                                // screenHeight - 15, moving 6 per tick, and escort 2
                                                // is clamped with it.
                                                actorY[1] += 6;
                                                actorY[2] += 6;
                                                if (actorY[1] < screenHeight - 15) {
                                                    pushX[slot]--;
                                                } else {
                                                    actorY[1] = screenHeight - 15;
                                                    actorY[2] = screenHeight - 15;
                                                }
                                                if (introStep != 1) {
                                                    for (int p = 1; p <= 2; p++) {
                                                        if (doorOpen[p]) {
                                                            aimVector = computeStep(actorX[p], actorY[p], playerX2, playerY, 4);
                                                            fireMissile(9, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                        }
                                                    }
                                                }
                                            } else if (pushX[slot] == 292) {
                                                // 292 fires only when introStep is not 1.
                                                if (introStep != 1) {
                                                    fireMissile(8, actorX[slot], actorY[slot] + 0, 0, 60);
                                                }
                                            } else if (pushX[slot] == 295) {
                                                for (int p = 1; p <= 2; p++) {
                                                    if (doorOpen[p]) {
                                                        fireMissile(9, actorX[p], actorY[p], -42, -42);
                                                        fireMissile(9, actorX[p], actorY[p], 42, -42);
                                                        fireMissile(9, actorX[p], actorY[p], -42, 42);
                                                        fireMissile(9, actorX[p], actorY[p], 42, 42);
                                                        fireMissile(9, actorX[p], actorY[p], -60, 0);
                                                        fireMissile(9, actorX[p], actorY[p], 0, -60);
                                                        fireMissile(9, actorX[p], actorY[p], 60, 0);
                                                        fireMissile(9, actorX[p], actorY[p], 0, 60);
                                                    }
                                                }
                                            } else if (pushX[slot] == 300) {
                                                // At 300 the clock holds until escort 1 is back at
                                                // actorY[0] + 45.
                                                actorY[1] -= 6;
                                                actorY[2] -= 6;
                                                if (actorY[1] > actorY[0] + 45) {
                                                    pushX[slot]--;
                                                } else {
                                                    actorY[1] = actorY[0] + 45;
                                                    actorY[2] = actorY[0] + 45;
                                                }
                                                if (introStep != 1) {
                                                    for (int p = 1; p <= 2; p++) {
                                                        if (doorOpen[p]) {
                                                            aimVector = computeStep(actorX[p], actorY[p], playerX2, playerY, 4);
                                                            fireMissile(9, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                        }
                                                    }
                                                }
                                            } else if (pushX[slot] == 310) {
                                                // With introStep 1 the cycle ends at 310 and
                                                // restarts from 0. Otherwise it runs on through the
                                                // escort 3 and 4 moves up to 420.
                                                if (introStep == 1) {
                                                    pushX[slot] = 0;
                                                }
                                            } else if (pushX[slot] == 320) {
                                                // At 320 the clock holds until escort 3 reaches
                                                // screenHeight - 15. At 380 escorts 3 and 4 are
                                                // brought back to actorY[0].
                                                actorY[3] += 6;
                                                actorY[4] += 6;
                                                if (actorY[3] < screenHeight - 15) {
                                                    pushX[slot]--;
                                                } else {
                                                    actorY[3] = screenHeight - 15;
                                                    actorY[4] = screenHeight - 15;
                                                }
                                                for (int p = 3; p <= 4; p++) {
                                                    if (doorOpen[p]) {
                                                        aimVector = computeStep(actorX[p], actorY[p], playerX2, playerY, 4);
                                                        fireMissile(9, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                    }
                                                }
                                            } else if (pushX[slot] >= 325 && pushX[slot] < 375) {
                                                // Ticks 325 to 374: escorts 3 and 4 fire on even
                                                // ticks, and escorts 1 and 2 fire an aimed shot
                                                // every fifth tick, using 2 as computeStep's last
                                                // argument.
                                                if (pushX[slot] % 2 == 0) {
                                                    if (doorOpen[3]) {
                                                        fireMissile(9, actorX[3], actorY[3], 80, 0);
                                                        fireMissile(9, actorX[3], actorY[3], 0, -80);
                                                    }
                                                    if (doorOpen[4]) {
                                                        fireMissile(9, actorX[4], actorY[4], -80, 0);
                                                        fireMissile(9, actorX[4], actorY[4], 0, -80);
                                                    }
                                                }
                                                if (pushX[slot] % 5 == 0) {
                                                    for (int p = 1; p <= 2; p++) {
                                                        if (doorOpen[p]) {
                                                            aimVector = computeStep(actorX[p], actorY[p], playerX2, playerY, 2);
                                                            fireMissile(9, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                        }
                                                    }
                                                }
                                            } else if (pushX[slot] == 380) {
                                                actorY[3] -= 6;
                                                actorY[4] -= 6;
                                                if (actorY[3] > actorY[0] + 0) {
                                                    pushX[slot]--;
                                                } else {
                                                    actorY[3] = actorY[0] + 0;
                                                    actorY[4] = actorY[0] + 0;
                                                }
                                                for (int p = 3; p <= 4; p++) {
                                                    if (doorOpen[p]) {
                                                        aimVector = computeStep(actorX[p], actorY[p], playerX2, playerY, 4);
                                                        fireMissile(9, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                    }
                                                }
                                            } else if (pushX[slot] >= 390 && pushX[slot] < 420) {
                                                // Ticks 390 to 419 fire on 390, 400 and 410 only.
                                                if (pushX[slot] % 10 == 0) {
                                                    for (int p = 1; p <= 4; p++) {
                                                        if (doorOpen[p]) {
                                                            aimVector = computeStep(actorX[p], actorY[p], playerX2, playerY, 4);
                                                            fireMissile(10, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                        }
                                                    }
                                                }
                                            } else if (pushX[slot] == 420) {
                                                pushX[slot] = 0;
                                            } else if (pushX[slot] >= 1020 && pushX[slot] < 1120) {
                                                // Ticks 1020 to 1119 alternate two 16-missile rings
                                                // five ticks apart. Even indices fire on multiples
                                                // of 10 and odd ones at remainder 5, so together
                                                // they cover all 32 directions. At 1120 the clock
                                                // loops back to 1020.
                                                if (pushX[slot] % 10 == 0) {
                                                    for (int p = 0; p < 32; p += 2) {
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[p] * 8, cosTable2[p] * 8);
                                                    }
                                                } else if (pushX[slot] % 10 == 5) {
                                                    for (int p = 1; p < 32; p += 2) {
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[p] * 8, cosTable2[p] * 8);
                                                    }
                                                }
                                                if (pushX[slot] == 1020 || pushX[slot] == 1070) {
                                                    if (introStep == 1) {
                                                        aimVector = computeStep(actorX[slot], actorY[slot] + 10, playerX2, playerY, 4);
                                                        fireMissile(6, actorX[slot], actorY[slot] + 10, aimVector[0], aimVector[1]);
                                                    } else {
                                                        aimVector = computeStep(actorX[slot], actorY[slot] + 10, playerX2, playerY, 4);
                                                        fireMissile(11, actorX[slot], actorY[slot] + 10, aimVector[0], aimVector[1]);
                                                    }
                                                }
                                            } else if (pushX[slot] == 1120) {
                                                pushX[slot] = 1020;
                                            }
                                            // Once all four escorts are closed the clock jumps to
                                            // 1000 and then stays at 1000 or above, because 1120
                                            // loops back to 1020. Ticks 1000 to 1019 fire nothing.
                                            if (!doorOpen[1] && !doorOpen[2] && !doorOpen[3] && !doorOpen[4] && pushX[slot] < 1000) {
                                                pushX[slot] = 1000;
                                            }
                                            switch (slotMoveState[slot]) {
                                                case 0:
                                                    actorY[slot] += 4;
                                                    // Entry ends once actorY reaches slotWidth[slot] /
                                                    // 2.
                                                    if (actorY[slot] >= (slotWidth[slot] / 2) + 0) {
                                                        slotMoveState[slot] = 1;
                                                        break;
                                                    }
                                                    break;
                                            }
                                        }
                                        break;
                                    }
                                    // Escort slots keep formation while the main body descends
                                    if (!doorOpen[slot]) {
                                        actorPhase[slot]++;
                                        if (actorPhase[slot] >= 5) {
                                            actorTypes[slot] = 0;
                                        }
                                    } else if (slotMoveState[0] == 0) {
                                        // Escorts take formation only while slot 0 is still
                                        // entering: 1 at (-10, +45), 2 at (+10, +45), 3 at (-50,
                                        // +5) and 4 at (+50, +5). After that only slot 0's
                                        // timeline moves them.
                                        if (slot == 1) {
                                            actorX[1] = actorX[0] - 10;
                                            actorY[1] = actorY[0] + 45;
                                        } else if (slot == 2) {
                                            actorX[2] = actorX[0] + 10;
                                            actorY[2] = actorY[0] + 45;
                                        } else if (slot == 3) {
                                            actorX[3] = actorX[0] - 50;
                                            actorY[3] = actorY[0] + 5;
                                        } else if (slot == 4) {
                                            actorX[4] = actorX[0] + 50;
                                            actorY[4] = actorY[0] + 5;
                                        }
                                    }
                                    break;
                                case 5:
                                    // Type 5 is not limited to slot 0. Its defeat also sets
                                    // finished, which later selects state 9 instead of 15.
                                    if (!doorOpen[slot]) {
                                        flashTimer = 10;
                                        doorOpen[1] = false;
                                        doorOpen[2] = false;
                                        doorOpen[3] = false;
                                        doorOpen[4] = false;
                                        actorPhase[slot]++;
                                        if (actorPhase[slot] / 4 >= 5 && bonusCount2 <= 0) {
                                            actorTypes[slot] = 0;
                                            missionComplete = true;
                                            finished = true;
                                            break;
                                        }
                                        break;
                                    } else {
                                        // Ticks 0 to 99 fire from x = screenWidth / 2 plus q, with
                                        // q in -8..8, and y = -10, not from the slot.
                                        // playerHealth[slot] is refilled to bossHealth every tick
                                        // here, so no damage taken before tick 100 carries over.
                                        pushX[slot]++;
                                        if (pushX[slot] < 100) {
                                            int p = Math.abs(random.nextInt() % 16) + 16;
                                            int q = Math.abs(random.nextInt() % 17) - 8;
                                            fireMissile(6, (screenWidth / 2) + q, -10, cosTable[p] * 8, cosTable2[p] * 8);
                                            if (introStep != 1) {
                                                int r = Math.abs(random.nextInt() % 16) + 16;
                                                int s = Math.abs(random.nextInt() % 17) - 8;
                                                fireMissile(6, (screenWidth / 2) + s, -10, cosTable[r] * 8, cosTable2[r] * 8);
                                            }
                                            playerHealth[slot] = bossHealth;
                                            allowMove = false;
                                        } else if (pushX[slot] >= 100 && pushX[slot] < 130) {
                                            // Ticks 100 to 129 move the slot by 2 in y per tick,
                                            // 60 in total, with movement frozen.
                                            actorY[slot] += 2;
                                            int p = Math.abs(random.nextInt() % 16) + 16;
                                            int q = Math.abs(random.nextInt() % 17) - 8;
                                            fireMissile(5, actorX[slot] + q, actorY[slot], cosTable[p] * 8, cosTable2[p] * 8);
                                            if (introStep != 1) {
                                                int r = Math.abs(random.nextInt() % 16) + 16;
                                                int s = Math.abs(random.nextInt() % 17) - 8;
                                                fireMissile(5, actorX[slot] + s, actorY[slot], cosTable[r] * 8, cosTable2[r] * 8);
                                            }
                                            allowMove = false;
                                        } else if (pushX[slot] >= 150 && pushX[slot] < 200) {
                                            int p = Math.abs(random.nextInt() % 16) + 16;
                                            fireMissile(0, actorX[slot], actorY[slot], cosTable[p] * 4, cosTable2[p] * 4);
                                            int q = Math.abs(random.nextInt() % 16) + 16;
                                            fireMissile(0, actorX[slot], actorY[slot], cosTable[q] * 4, cosTable2[q] * 4);
                                            int r = Math.abs(random.nextInt() % 16) + 16;
                                            fireMissile(0, actorX[slot], actorY[slot], cosTable[r] * 4, cosTable2[r] * 4);
                                        } else if (pushX[slot] >= 205 && pushX[slot] < 215) {
                                            fireMissile(4, actorX[slot], actorY[slot], 0, 120);
                                            allowMove = false;
                                        } else if (pushX[slot] >= 220 && pushX[slot] < 270) {
                                            if (pushX[slot] % 6 == 0) {
                                                fireMissile(7, actorX[slot], actorY[slot], 48, 16);
                                            } else if (pushX[slot] % 6 == 3) {
                                                fireMissile(7, actorX[slot], actorY[slot], -48, 16);
                                            }
                                        } else if (pushX[slot] >= 300 && pushX[slot] < 310) {
                                            fireMissile(4, actorX[slot], actorY[slot], 0, 120);
                                            allowMove = false;
                                        } else if (pushX[slot] >= 320 && pushX[slot] < 370) {
                                            if (pushX[slot] % 10 == 0) {
                                                for (int p = 0; p < 32; p += 2) {
                                                    fireMissile(0, actorX[slot], actorY[slot] + 10, cosTable[p] * 6, cosTable2[p] * 6);
                                                }
                                            } else if (pushX[slot] % 10 == 5) {
                                                for (int p = 1; p < 32; p += 2) {
                                                    fireMissile(0, actorX[slot], actorY[slot] + 10, cosTable[p] * 6, cosTable2[p] * 6);
                                                }
                                            }
                                        } else if (pushX[slot] >= 375 && pushX[slot] < 385) {
                                            fireMissile(4, actorX[slot], actorY[slot], 0, 120);
                                            allowMove = false;
                                        } else if (pushX[slot] >= 390 && pushX[slot] < 438) {
                                            // Ticks 390 to 437: p sweeps indices 16 to 31 three
                                            // times. pushX % 32 picks the mirrored side: 400 % 32
                                            // = 16 uses -x, and 401 % 32 = 17 uses +x.
                                            int p = (pushX[slot] - 390) % 16;
                                            final int[] steps = {9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9};
                                            if (pushX[slot] % 32 <= 16) {
                                                fireMissile(steps[p], actorX[slot], actorY[slot], -cosTable[p + 16] * 6, cosTable2[p + 16] * 6);
                                            } else {
                                                fireMissile(steps[p], actorX[slot], actorY[slot], cosTable[p + 16] * 6, cosTable2[p + 16] * 6);
                                            }
                                            allowMove = false;
                                        } else if (pushX[slot] >= 440 && pushX[slot] < 450) {
                                            fireMissile(4, actorX[slot], actorY[slot], 0, 120);
                                            allowMove = false;
                                        } else if (pushX[slot] == 450) {
                                            // At 450 the first phase loops back to 150, so ticks 0
                                            // to 149 run only once.
                                            pushX[slot] = 150;
                                        } else if (pushX[slot] >= 1020 && pushX[slot] < 1120) {
                                            // This is a lock-then-strike pair. bossX and bossY
                                            // copy (playerX2, playerY) and enemyY2[slot] is 1
                                            // while the lock is held. The kind 8 call with zero
                                            // last arguments lands on the locked spot, not on the
                                            // current one. With introStep 1 the lock comes on
                                            // multiples of 10 and the strike 5 ticks later.
                                            // Otherwise the lock comes on multiples of 5 and the
                                            // strike at remainder 4: lock at 1020, strike at 1024,
                                            // lock again at 1025.
                                            if (introStep == 1) {
                                                if (pushX[slot] % 10 == 0) {
                                                    bossAwake = true;
                                                    bossX = playerX2;
                                                    bossY = playerY;
                                                    enemyY2[slot] = 1;
                                                }
                                                if (pushX[slot] % 10 == 5) {
                                                    fireMissile(8, bossX, bossY, 0, 0);
                                                    bossAwake = false;
                                                    enemyY2[slot] = 0;
                                                }
                                            } else {
                                                if (pushX[slot] % 5 == 0) {
                                                    bossAwake = true;
                                                    bossX = playerX2;
                                                    bossY = playerY;
                                                    enemyY2[slot] = 1;
                                                }
                                                if (pushX[slot] % 5 == 4) {
                                                    fireMissile(8, bossX, bossY, 0, 0);
                                                    bossAwake = false;
                                                    enemyY2[slot] = 0;
                                                }
                                            }
                                            allowMove = false;
                                        } else if (pushX[slot] >= 1130 && pushX[slot] < 1230) {
                                            // An aimed kind 11 shot fires at 1130, and again every
                                            // 20 ticks when introStep is not 1.
                                            if (pushX[slot] == 1130 || introStep != 1 && pushX[slot] % 20 == 0) {
                                                aimVector = computeStep(actorX[slot], actorY[slot], playerX2, playerY, 4);
                                                fireMissile(11, actorX[slot], actorY[slot], aimVector[0], aimVector[1]);
                                            }
                                            if (pushX[slot] % 10 == 0) {
                                                for (int p = 0; p < 32; p += 2) {
                                                    fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[p] * 4, cosTable2[p] * 4);
                                                }
                                            }
                                        } else if (pushX[slot] >= 1240 && pushX[slot] < 1340) {
                                            // Remainders 0 to 5 of each 20 ticks freeze movement
                                            // and fire sideways. With introStep 1 only one shot
                                            // fires, towards the half of the screen the slot is
                                            // not in.
                                            if (pushX[slot] % 20 <= 5) {
                                                if (introStep == 1) {
                                                    if (actorX[slot] < screenWidth / 2) {
                                                        fireMissile(7, actorX[slot], actorY[slot], 96, 32);
                                                    } else {
                                                        fireMissile(7, actorX[slot], actorY[slot], -96, 32);
                                                    }
                                                } else {
                                                    fireMissile(7, actorX[slot], actorY[slot], 96, 32);
                                                    fireMissile(7, actorX[slot], actorY[slot], -96, 32);
                                                }
                                                allowMove = false;
                                            }
                                            if (pushX[slot] % 5 == 0) {
                                                fireMissile(4, actorX[slot] - 4, actorY[slot], 0, 100);
                                                fireMissile(4, actorX[slot] + 4, actorY[slot], 0, 100);
                                            }
                                        } else if (pushX[slot] == 1340) {
                                            // At 1340 the first-threshold phase loops back to
                                            // 1000.
                                            pushX[slot] = 1000;
                                        } else if (pushX[slot] >= 2020 && pushX[slot] < 2120) {
                                            // This phase locks every 20 ticks and strikes at
                                            // remainder 19, adding a 16-missile ring at the locked
                                            // spot. enemyY2[slot] is 2 here.
                                            if (pushX[slot] % 20 == 0) {
                                                bossAwake = true;
                                                bossX = playerX2;
                                                bossY = playerY;
                                                enemyY2[slot] = 2;
                                                if (introStep != 1) {
                                                    for (int p = 0; p < 32; p += 2) {
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[p] * 4, cosTable2[p] * 4);
                                                    }
                                                }
                                            }
                                            if (pushX[slot] % 20 == 19) {
                                                fireMissile(8, bossX, bossY, 0, 0);
                                                for (int p = 0; p < 32; p += 2) {
                                                    if (introStep == 1) {
                                                        fireMissile(9, bossX, bossY, cosTable[p] * 4, cosTable2[p] * 4);
                                                    } else {
                                                        fireMissile(9, bossX, bossY, cosTable[p] * 4, cosTable2[p] * 4);
                                                    }
                                                }
                                                bossAwake = false;
                                                enemyY2[slot] = 0;
                                            }
                                            allowMove = false;
                                        } else if (pushX[slot] >= 2140 && pushX[slot] < 2240) {
                                            if (pushX[slot] % 20 == 0) {
                                                aimVector = computeStep(actorX[slot], actorY[slot], playerX2, playerY, 6);
                                                fireMissile(10, actorX[slot], actorY[slot], aimVector[0], aimVector[1]);
                                            }
                                            if (pushX[slot] % 20 == 10) {
                                                for (int p = 16; p < 32; p += 2) {
                                                    fireMissile(0, actorX[slot], actorY[slot] + 10, cosTable[p] * 4, cosTable2[p] * 4);
                                                }
                                                for (int p = 17; p < 32; p += 2) {
                                                    fireMissile(0, actorX[slot], actorY[slot] + 10, cosTable[p] * 3, cosTable2[p] * 3);
                                                }
                                            }
                                        } else if (pushX[slot] == 2240) {
                                            // At 2240 this phase loops back to 2000.
                                            pushX[slot] = 2000;
                                        } else if (pushX[slot] >= 3020) {
                                            // With introStep 1 the last phase runs random crosses
                                            // (3020 to 3219), drops along the top edge (3220 to
                                            // 3419), one volley at 3430 and a rotating cross (3440
                                            // to 3639), then loops from 3640 to 3020.
                                            if (introStep == 1) {
                                                if (pushX[slot] >= 3020 && pushX[slot] < 3220) {
                                                    if (pushX[slot] % 2 == 0) {
                                                        // absVal is 0 to 7, and four indices 8 apart form a
                                                        // cross: absVal 3 reads 3, 11, 19 and 27.
                                                        int absVal = Math.abs(random.nextInt() % 8);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[absVal] * 6, cosTable2[absVal] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[absVal + 8] * 6, cosTable2[absVal + 8] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[absVal + 16] * 6, cosTable2[absVal + 16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[absVal + 24] * 6, cosTable2[absVal + 24] * 6);
                                                    }
                                                } else if (pushX[slot] >= 3220 && pushX[slot] < 3420) {
                                                    // Math.abs(nextInt() % screenWidth) is 0 to
                                                    // screenWidth - 1. screenWidth must not be 0, or the
                                                    // remainder throws ArithmeticException, and nothing
                                                    // in state 8 catches it.
                                                    fireMissile(4, Math.abs(random.nextInt() % screenWidth), 0, 0, 60);
                                                } else if (pushX[slot] == 3430) {
                                                    fireMissile(10, actorX[slot], actorY[slot], 0, 60);
                                                    fireMissile(10, actorX[slot] - 12, actorY[slot], 0, 60);
                                                    fireMissile(10, actorX[slot] + 12, actorY[slot], 0, 60);
                                                    fireMissile(10, actorX[slot] - 12, actorY[slot], -42, 42);
                                                    fireMissile(10, actorX[slot] + 12, actorY[slot], 42, 42);
                                                    allowMove = false;
                                                } else if (pushX[slot] >= 3440 && pushX[slot] < 3540) {
                                                    if (pushX[slot] % 2 == 0) {
                                                        // p advances one step every 2 ticks, so pushX 3450
                                                        // gives (10 / 2) % 8 = 5. From 3540 both parts are
                                                        // negated, which turns each direction half a turn.
                                                        int p = ((pushX[slot] - 3440) / 2) % 8;
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[p] * 6, cosTable2[p] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[p + 8] * 6, cosTable2[p + 8] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[p + 16] * 6, cosTable2[p + 16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[p + 24] * 6, cosTable2[p + 24] * 6);
                                                    }
                                                } else if (pushX[slot] >= 3540 && pushX[slot] < 3640) {
                                                    if (pushX[slot] % 2 == 0) {
                                                        int p = ((pushX[slot] - 3540) / 2) % 8;
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, -cosTable[p] * 6, -cosTable2[p] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, -cosTable[p + 8] * 6, -cosTable2[p + 8] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, -cosTable[p + 16] * 6, -cosTable2[p + 16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, -cosTable[p + 24] * 6, -cosTable2[p + 24] * 6);
                                                    }
                                                } else if (pushX[slot] == 3640) {
                                                    pushX[slot] = 3020;
                                                }
                                            } else if (pushX[slot] >= 3020 && pushX[slot] < 3220) {
                                                if (pushX[slot] % 20 == 0) {
                                                    for (int p = 0; p < 32; p += 2) {
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[p] * 4, cosTable2[p] * 4);
                                                    }
                                                }
                                                if (pushX[slot] % 20 == 10) {
                                                    // This loop starts at 1 and steps by 1, so it fires
                                                    // 31 missiles per firing tick.
                                                    for (int p = 1; p < 32; p++) {
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[p] * 4, cosTable2[p] * 4);
                                                    }
                                                }
                                                if (pushX[slot] % 20 == 0) {
                                                    aimVector = computeStep(actorX[slot], actorY[slot], playerX2, playerY, 6);
                                                    fireMissile(10, actorX[slot], actorY[slot], aimVector[0], aimVector[1]);
                                                }
                                            } else if (pushX[slot] >= 3240 && pushX[slot] < 3304) {
                                                // p runs 0 to 63, so p % 32 turns through the table
                                                // twice. At 3303 pushX is set to 3239, and the next
                                                // increment restarts this window at 3240, so it
                                                // repeats for as long as this phase lasts.
                                                int p = pushX[slot] - 3240;
                                                fireMissile(9, actorX[slot], actorY[slot], cosTable[p % 32] * 6, cosTable2[p % 32] * 6);
                                                fireMissile(9, actorX[slot], actorY[slot], -cosTable[p % 32] * 6, cosTable2[p % 32] * 6);
                                                fireMissile(9, actorX[slot], actorY[slot], cosTable[p % 32] * 6, -cosTable2[p % 32] * 6);
                                                fireMissile(9, actorX[slot], actorY[slot], -cosTable[p % 32] * 6, -cosTable2[p % 32] * 6);
                                                fireMissile(9, actorX[slot], actorY[slot], cosTable[(p + 8) % 32] * 6, cosTable2[(p + 8) % 32] * 6);
                                                fireMissile(9, actorX[slot], actorY[slot], -cosTable[(p + 8) % 32] * 6, cosTable2[(p + 8) % 32] * 6);
                                                fireMissile(9, actorX[slot], actorY[slot], cosTable[(p + 8) % 32] * 6, -cosTable2[(p + 8) % 32] * 6);
                                                fireMissile(9, actorX[slot], actorY[slot], -cosTable[(p + 8) % 32] * 6, -cosTable2[(p + 8) % 32] * 6);
                                                if (pushX[slot] == 3303) {
                                                    pushX[slot] = 3239;
                                                }
                                            } else if (pushX[slot] == 3310) {
                                                pushX[slot] = 3020;
                                            }
                                        }
                                        // Health thresholds switch to the next attack phase
                                        if (playerHealth[slot] < (bossHealth / 4) * 3 && pushX[slot] < 1000) {
                                            // Phase thresholds use bossHealth / 4 with integer
                                            // division. With bossHealth 200 they are 150, 100 and
                                            // 50; with bossHealth 10 they are 6, 4 and 2. The
                                            // three checks run in order, so a drop past several
                                            // thresholds in one tick ends in the latest phase:
                                            // health falling from 160 to 40 lands at 3000. Each
                                            // phase loops only back to its own start (1000, 2000
                                            // or 3020), so pushX never drops below a threshold it
                                            // has passed.
                                            pushX[slot] = 1000;
                                            // Each jump also clears enemyY2[slot] and bossAwake,
                                            // so a lock taken in one phase is never struck in the
                                            // next.
                                            enemyY2[slot] = 0;
                                            bossAwake = false;
                                        }
                                        if (playerHealth[slot] < (bossHealth / 4) * 2 && pushX[slot] < 2000) {
                                            pushX[slot] = 2000;
                                            enemyY2[slot] = 0;
                                            bossAwake = false;
                                        }
                                        if (playerHealth[slot] < (bossHealth / 4) * 1 && pushX[slot] < 3000) {
                                            pushX[slot] = 3000;
                                            enemyY2[slot] = 0;
                                            bossAwake = false;
                                        }
                                        // Type 5 only sweeps left and right. In the last phase,
                                        // with pushX at 3000 or more, the step drops from 4 to 1.
                                        switch (slotMoveState[slot]) {
                                            case 0:
                                                if (!allowMove) {
                                                    break;
                                                } else {
                                                    if (pushX[slot] >= 3000) {
                                                        actorX[slot]--;
                                                    } else {
                                                        actorX[slot] -= 4;
                                                    }
                                                    if (actorX[slot] <= slotHeight[slot] / 2) {
                                                        slotMoveState[slot] = 1;
                                                        break;
                                                    }
                                                    break;
                                                }
                                            case 1:
                                                if (!allowMove) {
                                                    break;
                                                } else {
                                                    if (pushX[slot] >= 3000) {
                                                        actorX[slot]++;
                                                    } else {
                                                        actorX[slot] += 4;
                                                    }
                                                    if (actorX[slot] >= screenWidth - (slotHeight[slot] / 2)) {
                                                        slotMoveState[slot] = 0;
                                                        break;
                                                    }
                                                    break;
                                                }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    switch (gameMode) {
                        case 0:
                            // In gameMode 0, advanceWaveStep runs each time bulletCount reaches 0,
                            // and bulletCount is reset to 14. After the first call it repeats
                            // every 14 ticks.
                            bulletCount--;
                            if (bulletCount <= 0) {
                                advanceWaveStep();
                                bulletCount = 14;
                            }
                            break;
                        case 1:
                            // gameMode 1 waits until bulletCount2 reaches 15, then switches to
                            // gameMode 2 and calls setupLevel(difficulty). bulletCount2 is not
                            // reset here.
                            bulletCount2++;
                            if (bulletCount2 >= 15) {
                                gameMode = 2;
                                setupLevel(difficulty);
                            }
                            break;
                        default:
                            break;
                    }
                    if (!gameFinished) {
                        if (missionComplete) {
                            // combo counts ticks after missionComplete and changes state once it
                            // reaches 15. It is static and not reset here.
                            combo++;
                            if (combo >= 15) {
                                if (difficulty == 1 || difficulty == 2 || difficulty == 3 || difficulty == 4) {
                                }
                                // System.gc() only asks the VM to collect before the state
                                // changes; it gives no guarantee.
                                System.gc();
                                // finished is set here only by the defeat of a type 5 slot. That
                                // case goes to state 9, and every other completion goes to state
                                // 15.
                                if (finished) {
                                    stateLocked = false;
                                    changeState(9);
                                } else {
                                    changeState(15);
                                }
                            }
                        }
                    } else {
                        // After gameFinished, gameOverTimer counts 12 ticks. stateLocked is then
                        // cleared and the screen returns to state 2.
                        gameOverTimer++;
                        if (gameOverTimer >= 12) {
                            stateLocked = false;
                            changeState(2);
                        }
                    }
                } else if (musicEnabled && running) {
                    // Music is stopped only on paused ticks while it is both enabled and running.
                    stopMusic();
                }
                break;
            default:
                break;
        }
    }
}
