import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * A full-screen Canvas driven by its own loop thread. screenState selects what paint draws: 7 and
 * 0 are loading bars, 2 the title, 77 the select menu, 5 about, 6 press-key, 10 help, 15 the
 * next-level notice, 8 play and 9 the final message.
 *
 * GameScreen runs the game one tick at a time through updateState, which branches on screenState.
 * Nearly all game data is in static fields, so every instance shares one set of slots, timers and
 * counters.
 *
 * keyPressed only records input, as static one-shot flags and as bits in inputFlags. handleKeys
 * consumes the one-shot flags, moves the player while in state 8, and clears each flag it handles.
 *
 * The draw methods of the title menu, aircraft select, about, help and splash screens load their
 * images lazily and keep them in fields.
 */
public class GameScreen extends Canvas implements Runnable, CommandListener{
    public int showCount;
    public boolean pauseRequested;
    public boolean finished;
    public Image numberImage;
    /**
     * Fire cooldown counter used by fireWeapon.
     */
    public int fireCooldown;
    public boolean bombFiring;
    public int bombFireTimer;
    public boolean bombRequested;
    public int aimDirection;
    public Image[] explosionImages = new Image[3];
    public Image selectBackgroundImage;
    public Image selectMarkImage;
    public Image[] av8BombImages = new Image[4];
    public Image[] f117BombImages = new Image[2];
    public Image[] f4BombImages = new Image[4];
    public Image[] i2000BombImages = new Image[3];
    public Image av8FlagImage;
    public Image f117FlagImage;
    public Image mig29FlagImage;
    public Image f4FlagImage;
    public Image i2000FlagImage;
    public Image av8TextImage;
    public Image f117TextImage;
    public Image mig29TextImage;
    public Image f4TextImage;
    public Image i2000TextImage;
    public Image av8PreviewImage;
    public Image f117PreviewImage;
    public Image mig29PreviewImage;
    public Image f4PreviewImage;
    public Image i2000PreviewImage;
    public Image av8Sprite;
    public Image f117Sprite;
    public Image mig29Sprite;
    public Image f4Sprite;
    public Image i2000Sprite;
    public boolean av8Chosen;
    public boolean f117Chosen;
    public boolean mig29Chosen;
    public boolean f4Chosen;
    public boolean i2000Chosen;
    public int anim;
    public boolean musicPlaying = true;
    public boolean canPlay = true;

    public int bombFrame = 0;
    public int leftTurns = 0;
    public int rightTurns = 0;
    public Image menuTextImage;
    public Image[] slotImages = new Image[2];
    public Image arrowImage;
    public boolean paused = false;
    public boolean blinkOn;
    private int keyDelay = 0;
    private Image bgpic1Image;
    private Image openingImage;
    private Image loadingImage;
    private Font hudFont;
    public boolean canContinue;
    public boolean turnPending = false;

    private InputStream musicStream;
    public static Player midiPlayer;
    public boolean musicEnabled = true;
    public int driftX;
    public int driftY;
    public int driftStep;
    public boolean drifting;

    public int difficulty2 = 0;
    public boolean showHelp = false;
    public boolean bossActive2 = false;
    public boolean altitudeLocked = false;
    public boolean facingRight = true;
    public boolean onGround = false;
    public boolean attacking = false;
    public boolean wasPressed = false;
    public boolean dying = false;
    public boolean inWater = false;
    public boolean scrolling = false;
    public boolean waiting = false;
    public boolean exitReached = false;
    public boolean[] keysPressed = new boolean[9];

    public Image bombIcon;
    public int bombY;
    public int bombX;
    /**
     * A new game starts with 3 bombs. Each launch uses one, and nothing is launched at 0.
     */
    public byte bombs = 1;
    public byte bombTicks = 0;
    public boolean bombActive = false;
    public boolean bombAnimating;
    public int[] enemyLane = new int[30];

    public int cooldown2 = 1;
    public int[] enemyPhase = new int[30];
    public Image backgroundImage;
    public int[] backgroundY = new int[10];
    /**
     * comboMultiplier is static and is put back to 1 whenever a restart is used in state 8.
     */
    public static int comboMultiplier = 1;
    public static int deathCount = 0;
    public static int lastPressCount;
    public static boolean debugMode;
    public boolean loadingDone = false;
    public MainMidlet midlet;
    public Display display;
    public Thread gameThread;
    public Random random;
    public int screenWidth;
    public int screenHeight;
    /**
     * The soft-key labels sit one default-font line above the bottom edge.
     * Taken from the default font when the screen is built, and drawHelp spaces its lines by this
     * plus 2.
     */
    public final int lineHeight = Font.getDefaultFont().getHeight();
    public final int centerX;
    /**
     * Both trig tables hold 40 entries scaled to −10..10 and repeat every 32 entries. The last
     * eight copy the first eight, so an index from 32 to 39 reads the same as that index minus 32.
     */
    public final static int[] cosTable2 = new int[] {10,10,9,8,7,6,3,2,0,-2,-3,-6,-7,-8,-9,-10,-10,-10,-9,-8,-7,-6,-3,-2,0,2,3,6,7,8,9,10,10,10,9,8,7,6,3,2};
    /**
     * cosTable is cosTable2 shifted by a quarter turn: cosTable[i] equals cosTable2[i + 8], so
     * cosTable[0] = cosTable2[8] = 0. Both arrays have 40 entries, so any index from 0 to 39 is
     * valid. Index 16 gives the pair (0, -10) and index 24 gives (10, 0).
     */
    public final static int[] cosTable = new int[] {0,-2,-3,-6,-7,-8,-9,-10,-10,-10,-9,-8,-7,-6,-3,-2,0,2,3,6,7,8,9,10,10,10,9,8,7,6,3,2,0,-2,-3,-6,-7,-8,-9,-10};
    public final static int[] planeMoveSpeed = new int[] {50,30};
    public final static int[] isPlaneReloading = new int[] {30,50};
    public final static int[] cloudTimeThreshold = new int[] {862,733,511,430,999,543,484,447,483,443};
    public final static int[] gameLevelStart = new int[] {579,455,711,586,707,585,701,541,410,370,416,357};
    public final static int[] hudOffsets = new int[] {269,250,248,315,313,296,298,313,315,330,330,283,285,325,340};

    /**
     * The game starts on the press-key screen. These statics are shared by all instances.
     * screenState selects the branch of updateState. Only states 0, 1, 7 and 8 do work there; any
     * other value makes a tick do nothing.
     * Starts in state 6, the screen where keyPressed advances keyDelay.
     */
    public static int screenState = 6;
    public static int frameDelay = 100;
    public static int loadStep = 0;
    public static int inputFlags = 0;
    public static int gameAction = 0;
    public static boolean leftSoftPressed = false;
    public static boolean rightSoftPressed = false;
    public static boolean firePressed = false;
    public static boolean upPressed = false;
    public static boolean downPressed = false;
    public static boolean leftPressed = false;
    public static boolean rightPressed = false;
    public static int elapsedTime = 0;
    public static int menuTimer = 0;
    public static int clearTimer = 0;
    public static int helpSection = 0;
    public static int menuIndex = 0;
    public static String[] menuLabels = null;
    public static String[] messageLines = null;
    public InputStream mapStream;
    public static String leftSoftLabel = "";
    public static String rightSoftLabel = "";
    public RecordStore recordStore;
    public static int recordId = 0;

    public Image titleImage;
    public Image[] hudImages = new Image[3];
    public Image[] bonusImages = new Image[7];
    public Image[] frameImages = new Image[21];
    public Image[] spriteImages = new Image[17];
    public static boolean drawSprites = true;
    public static int deathTimer = 0;
    public static int weaponMode, playerX, playerY, velocityX, velocityY;
    public static int flashTimer = 0;
    public static int cooldown = 0;
    public static int volleyTimer;
    public static int shotCount;

    /**
     * The size 30 is repeated as a loop bound in resetLevel, and 100 and 5 must match MAX_BULLETS and MAX_ACTORS.
     * Shot slots moved by updateShots in whole-pixel coordinates; true while in flight.
     */
    public static boolean[] shotActive = new boolean[30];
    public static int[] shotSprite = new int[30];
    public static int[] shotX = new int[30];
    public static int[] shotY = new int[30];
    public static int[] shotDx = new int[30];
    public static int[] shotDy = new int[30];
    public static int waveTimer;

    // enemy type per slot, 0 means the slot is free
    public static int[] enemyType = new int[30];
    /**
     * enemyAlive, enemyHealth and enemyPoints are parallel arrays of 30 indexed by the same enemy
     * slot. The screen-clear attack walks only indices 0 to 19.
     */
    public static boolean[] enemyAlive = new boolean[30];
    public static int[] enemyHealth = new int[30];
    public static int[] enemyX = new int[30];
    public static int[] enemyY = new int[30];
    public static int[] enemyWidth = new int[30];
    public static int[] enemyHeight = new int[30];
    public static int[] enemyShootTimer = new int[30];
    public static int[] enemyAnimFrame = new int[30];
    public static int[] enemyHitCount = new int[30];
    public static int[] enemyPoints = new int[30];

    public static int bossTimer = 0;
    /**
     * The length-5 arrays from here on are parallel and indexed by slot. In gameMode 2, slot 0 is
     * the main body and slots 1 to 4 are positioned relative to it. actorTypes[slot] picks the
     * pattern that drives the slot, and 0 means none.
     * These are parallel arrays indexed by actor slot. A type outside 1 to 5 draws nothing.
     */
    public static int[] actorTypes = new int[5];
    public static boolean[] slotAlive = new boolean[5];
    public static boolean[] slotHit = new boolean[5];

    public static int bossHealth = 0;
    /**
     * slotHealth is indexed by slot and compared with bossHealth to decide the phase changes in
     * gameMode 2.
     */
    public static int[] slotHealth = new int[5];
    public static int[] actorX = new int[5];
    public static int[] actorY = new int[5];
    public static int[] slotWidth = new int[5];
    public static int[] slotHeight = new int[5];
    public static int[] slotMoveState = new int[5];
    public static int[] slotClock = new int[5];
    public static int[] slotAimLock = new int[5];
    /**
     * actorPhase counts ticks after a slot's slotAlive turns false. Escorts are cleared when it
     * reaches 5, and slot 0 when actorPhase / 4 reaches 5, that is after 20 ticks.
     */
    public static int[] actorPhase = new int[5];
    public static int[] slotPoints = new int[5];
    public static int[] slotTimer = new int[5];
    public static boolean targetLocked;
    public static int targetX;
    public static int targetY;

    /**
     * bulletActive has 100 entries, and the screen-clear attack sets every one of them false.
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

    public static int[] slotCounts = new int[5];
    public static int gridCount = 0;
    public static boolean[] phases = new boolean[3];
    public static int roundNumber = 1;
    public static int currentLevel = 1;
    public static int score = 0;
    public static int hiScore = 0;
    public static int bonusScore = 0;
    public static int stageScore = 0;
    public static int percentageComplete = 0;
    public static int totalTargets = 0;
    public static int remainingTargets = 0;
    public static int lives = 1;
    public static int health = 5;
    public static boolean missionComplete = false;
    public static boolean gameFinished = false;
    public static int gameMode = 0;
    public static int waveIndex = 0;
    public static int endTimer = 0;
    public static int fadeTimer = 0;
    public static int gameOverTimer = 0;
    public static int pageIndex = 0;
    public static int scoreTotal = 0;
    /**
     * aimVector is replaced by each computeStep result. Its two elements are then passed as the
     * last two arguments of the following fireMissile.
     */
    public static int[] aimVector = new int[2];

	private static final int MAX_ACTORS = 5;
	public static final int MAX_BULLETS = 100;

	private static final int ACTOR_TYPE_AV8 = 1;
	private static final int ACTOR_TYPE_MIG29 = 2;
	private static final int ACTOR_TYPE_F4 = 3;
	private static final int ACTOR_TYPE_I2000 = 4;

    public GameScreen(Display display, MainMidlet midlet) {

        super.setFullScreenMode(true);
        // Layout uses this fixed 176 x 220 size, not the canvas's reported size.
        screenWidth = 176;
        screenHeight = 220;
        // musicEnabled is false at this point, so the loop-and-start block below never runs during
        // construction.
        musicEnabled = false;
        canPlay = true;

        try {
            musicStream = getClass().getResourceAsStream("/1.mid");
            // midiPlayer is static and shared by every GameScreen. If creation throws, it keeps
            // whatever value it held before.
            midiPlayer = Manager.createPlayer(musicStream, "audio/midi");
        }
        catch (MediaException ex) {
            System.out.println(ex.toString());
        } catch (IOException ex) {
            System.out.println("2");
        }
        if (musicEnabled)
        {
            try {
                // Any failure here, including a null midiPlayer, is swallowed so that construction
                // goes on without music.
                midiPlayer.setLoopCount( -1);
                midiPlayer.start();
            } catch (Exception ex) {}
        }
        keysPressed[0] = true;
        for (int i = 1; i < 9; i++) {
            keysPressed[i] = false;
        }
        for (int i = 0; i < 10; i++) {
            backgroundY[i] = 0;
        }
        bombAnimating = false;
        this.display = null;
        gameThread = null;
        random = new Random();
        // centerX is final and must be assigned in the constructor. With the fixed width it is 88.
        centerX = screenWidth / 2;
        mapStream = null;
        recordStore = null;
        this.midlet = midlet;
        this.display = display;
        loadHiScore();
        // Every level is unlocked on each construction, after loadHiScore has run.
        for (int i = 0; i < phases.length; i++) {
            phases[i] = true;
        }
        // The loop thread starts before the constructor returns. Anything that updateState or
        // paint reads must already be set above this line.
        gameThread = new Thread(this);
        gameThread.start();  //新建线程
        updateSoftLabels();
    }

    
    public void run()
    {
        long lastTime = 0L;
      try
      {
        while (true)
        {
          // Yielding on every pass keeps this busy loop from starving the UI thread that services
          // repaint and key events.
          Thread.yield();  //暂停当前正在执行的线程对象，并执行其他线程。
          // An exception thrown during one frame is dropped here and the loop carries on with the
          // next frame. Only an exception outside this inner block ends the thread.
          try
          {
            long currentTime = System.currentTimeMillis();  //返回当前的时间
            // lastTime is taken from a fresh clock read after the check, so a late frame is not
            // made up for. The loop runs at most one update per frameDelay ms, about 10 per second
            // at 100.
            if (currentTime - lastTime >= frameDelay)
            {
              lastTime = System.currentTimeMillis();
              updateState();
              handleKeys();
              // keyDelay counts frames but stops at 100, so it cannot overflow however long the
              // game runs.
              if (keyDelay < 100) {
                keyDelay = keyDelay + 1;
              }
              // repaint only queues a paint on the UI thread, so paint may see fields that a later
              // updateState has already changed.
              repaint();  //再调用绘制画面
              System.gc(); //内存回收
            }
          }
          catch (Exception ex) {}
        }
      }
      catch (Exception ex) {}
    }

    public void paint(Graphics graphics)
    {
       
      int i;
      switch (screenState)  //根据指令判断画面
      {
      case 7:
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth + 1, screenHeight + 1);
        graphics.setColor(8421504);
        // Each caption is drawn first in grey one pixel lower, then in white, which gives it a
        // drop shadow. The HCENTER | TOP anchor puts x at the centre of the text.
        graphics.drawString("请稍等", screenWidth / 2, screenHeight / 2 - 5 + 1 - 2 - lineHeight + 1, Graphics.HCENTER | Graphics.TOP);
        graphics.setColor(16777215);
        graphics.drawString("请稍等", screenWidth / 2, screenHeight / 2 - 5 + 1 - 2 - lineHeight, Graphics.HCENTER | Graphics.TOP);
        graphics.setColor(8421504);
        graphics.drawRect(screenWidth / 2 - 50 + 1, screenHeight / 2 - 5 + 1, 101, 7);
        graphics.setColor(16777215);
        graphics.drawRect(screenWidth / 2 - 50, screenHeight / 2 - 5, 101, 7);
        graphics.setColor(55555);
        // The bar reaches its full 99 pixels when loadStep is 23. For example, loadStep 10 gives
        // 10 * 99 / 23 = 43 pixels.
        graphics.fillRect(screenWidth / 2 - 50 + 1, screenHeight / 2 - 5 + 1, loadStep * 99 / 23, 6);
        graphics.setColor(16777215);
        break;
      case 0:
        graphics.drawImage(loadingImage, (screenWidth - loadingImage.getWidth()) / 2, (screenHeight - loadingImage.getHeight()) / 2, 0);
        graphics.setColor(8421504);
        graphics.drawRect((screenWidth - loadingImage.getWidth()) / 2, (screenHeight - loadingImage.getHeight()) / 2 + loadingImage.getHeight() + 10, loadingImage.getWidth(), 8);
        graphics.setColor(16777215);
        graphics.setColor(55555);
        // The fill starts at 1 pixel when loadStep is 6 and reaches 100 pixels at 22. loadingImage
        // must be loaded before screenState is set to 0.
        graphics.fillRect((screenWidth - loadingImage.getWidth()) / 2 + 1, (screenHeight - loadingImage.getHeight()) / 2 + loadingImage.getHeight() + 11, (loadStep - 6) * 99 / 16 + 1, 6);
        graphics.setColor(16777215);
        break;
      case 2:
        drawTitle(graphics);
        break;
      case 77: // 'M'
        drawSelectMenu(graphics);
        break;
      case 5:
        drawAbout(graphics);
        break;
      case 6:
        drawPressKey(graphics);
        break;
      case 10:
        drawHelp(graphics);
        break;
      case 15:
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth + 1, screenHeight + 1);
        graphics.setColor(255);
        graphics.drawString("任务完成", screenWidth / 2, screenHeight / 2 - 8, Graphics.HCENTER | Graphics.TOP);
        graphics.drawString("进入下一关", screenWidth / 2, screenHeight / 2 + 8, Graphics.HCENTER | Graphics.TOP);
        break;
      case 8:
        // While paused, only a 20-pixel band across the middle is drawn. The rest of the screen is
        // not cleared in this branch.
        if (paused)
        {
          graphics.setColor(0, 0, 0);
          graphics.fillRect(0, screenHeight / 2 - 10, screenWidth, 20);
          graphics.setColor(255);
          graphics.drawString("暂停游戏，右软键返回", screenWidth / 2, screenHeight / 2 - 8, Graphics.HCENTER | Graphics.TOP);
        }
        else
        {
          drawScene(graphics);
          drawPlayer(graphics);
          drawBullets(graphics);
          drawShots(graphics);
          drawBomb(graphics);
          if (gameMode == 2) {
            drawActors(graphics);
          } else {
            drawOverlay(graphics);
          }
          if (gameFinished)
          {
            graphics.setColor(8421504);
            graphics.drawString("游戏结束", screenWidth / 2, screenHeight / 2 + 1, Graphics.HCENTER | Graphics.TOP);
            graphics.setColor(16777215);
            graphics.drawString("游戏结束", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
          }
          else if (endTimer <= 0)
          {
            if (gameMode == 1)
            {
              switch (currentLevel)
              {
              case 1:
                break;
              case 2:
                break;
              case 3:
              case 4:
                break;
              case 5:
                break;
              }
            }
            else if (missionComplete)
            {
              graphics.setColor(8421504);
              graphics.drawString("恭喜您！ 此关任务完成！", screenWidth / 2, screenHeight / 2 + 1, Graphics.HCENTER | Graphics.TOP);
              graphics.setColor(16777215);
              graphics.drawString("恭喜您！ 此关任务完成！", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
            }
            else if (gameMode == 2)
            {
              graphics.setColor(8421504);
              graphics.drawRect(screenWidth / 2 - 50 - 1 + 1 + 30, 6, 101, 5);
              graphics.setColor(16777215);
              graphics.drawRect(screenWidth / 2 - 50 - 1 + 30, 5, 101, 5);
              // bossHealth must be non-zero whenever gameMode is 2, or this divides by zero. The
              // fill is a percentage inside the 101-wide outline: slotHealth[0] of 30 against
              // bossHealth of 60 gives a 50-pixel bar.
              if (slotHealth[0] * 100 / bossHealth > 0)
              {
                graphics.setColor(255, 0, 0);
                graphics.fillRect(screenWidth / 2 - 50 + 30, 6, slotHealth[0] * 100 / bossHealth, 4);
              }
            }
          }
          // the image is a strip of ten digit cells
          drawNumber(graphics, numberImage, score, 1, 1, numberImage.getWidth() / 10, numberImage.getHeight());
          // Bomb icons are laid out leftward from the right edge, one per bomb, on the bottom row.
          for (i = 0; i < bombs; i++) {
            graphics.drawImage(hudImages[2], screenWidth - hudImages[2].getWidth() * (i + 1), screenHeight - hudImages[2].getHeight(), 0);
          }
          if (difficulty2 == 0) {
            graphics.drawImage(hudImages[0], 2, screenHeight - hudImages[0].getHeight(), 0);
          }
          if (!gameFinished)
          {
            // One marker is drawn per remaining count, 6 pixels apart starting at x = 7. The
            // markers are hidden once the game is over.
            for (int j = 0; j < health + difficulty2; j++) {
              graphics.drawImage(hudImages[1], 7 + 6 * j, screenHeight - 7 + 2, 0);
            }
          }
          // A pause request is turned into paused only here, after a full play frame has been
          // drawn. A request made in any other state stays pending until play is shown again.
          if (pauseRequested)
          {
            pauseRequested = false;
            paused = true;
          }
        }
        break;
      case 9:
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.setColor(8421504);
        graphics.drawString("恭喜您！ 所有任务完成！", screenWidth / 2, screenHeight / 2 + 1, Graphics.HCENTER | Graphics.TOP);
        graphics.setColor(16777215);
        graphics.drawString("恭喜您！ 所有任务完成！", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
        break;
      default:
        break;
      }
      // The soft-key labels are drawn after every state's own drawing, so they always sit on top.
      // The right label starts 33 pixels from the edge, so a longer label runs off screen.
      graphics.setColor(16777215);

      graphics.drawString(leftSoftLabel, 0, screenHeight - lineHeight, Graphics.TOP | Graphics.LEFT);  //绘制软键盘的按键
      graphics.drawString(rightSoftLabel, screenWidth - 33, screenHeight - lineHeight, Graphics.TOP | Graphics.LEFT);
    }

    public void commandAction(Command command, Displayable displayable) {
    }

    /**
     * updateState advances one tick of the current screenState, and every timer below counts calls of
     * this method, not time. States 0 and 7 swallow exceptions so a failed image load is retried
     * on the next tick. State 8 has no such guard.
     */
    public void updateState() {
        switch (screenState) {
            case 0:
                try {
                    // Counting up from 0, ticks where loadStep is 0 to 21 only increment it, and
                    // the images load on the tick it reaches 22. A negative loadStep also passes
                    // this test and loads at once.
                    if (loadStep != 0 && (loadStep < 1 || loadStep >= 22)) {
                        if (this.numberImage == null) {
                            // A failed createImage throws before loadStep++ and before
                            // changeState(2). The empty catch therefore leaves loadStep unchanged
                            // and the whole load is tried again next tick. Images that already
                            // loaded are kept because of the null checks.
                            this.numberImage = Image.createImage("/number.png");
                        }
                        for (int idx = 0; idx < spriteImages.length; idx++) {
                            if (spriteImages[idx] == null) {
                                spriteImages[idx] = Image.createImage("/eshot" + idx + ".png");
                            }
                        }
                        if (bombIcon == null) {
                            bombIcon = Image.createImage("/imgbombicon.png");
                        }
                        // explosionImages and hudImages have no null check, so every retry after a
                        // later failure loads them again.
                        for (int idx = 0; idx < explosionImages.length; idx++) {
                            explosionImages[idx] = Image.createImage("/db" + idx + ".png");
                        }
                        for (int idx = 0; idx < hudImages.length; idx++) {
                            hudImages[idx] = Image.createImage("/icon" + idx + ".png");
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
                        // currentLevel picks one preview image for values 1 to 5. Any other value
                        // loads none of them, but still loads a background below.
                        if (currentLevel == 1) {
                            if (av8Sprite == null) {
                                av8Sprite = Image.createImage("/ppav8.png");
                            }
                        } else if (currentLevel == 2) {
                            if (mig29Sprite == null) {
                                mig29Sprite = Image.createImage("/ppmi29.png");
                            }
                        } else if (currentLevel == 3) {
                            if (f4Sprite == null) {
                                f4Sprite = Image.createImage("/ppf4.png");
                            }
                        } else if (currentLevel == 4) {
                            if (i2000Sprite == null) {
                                i2000Sprite = Image.createImage("/ppi2000.png");
                            }
                        } else if (currentLevel == 5 && f117Sprite == null) {
                            f117Sprite = Image.createImage("/ppf117.png");
                        }
                        // The background index is currentLevel minus one, so currentLevel 3 loads
                        // /bg2.png. backgroundImage has no null check and is loaded again on each of the
                        // 22 steps.
                        backgroundImage = Image.createImage("/bg" + (currentLevel - 1) + ".png");
                        // Only the first set flag, in the order av8Chosen, f117Chosen,
                        // mig29Chosen, f4Chosen, i2000Chosen, gets its frames loaded. The
                        // auto-fire volley in state 8 tests the same flags, but with
                        // f117Chosen first.
                        if (av8Chosen) {
                            if (av8Sprite == null) {
                                av8Sprite = Image.createImage("/ppav8.png");
                            }
                            for (int idx = 0; idx < this.av8BombImages.length; idx++) {
                                if (this.av8BombImages[idx] == null) {
                                    this.av8BombImages[idx] = Image.createImage("/bav8" + idx + ".png");
                                }
                            }
                        } else if (f117Chosen) {
                            if (f117Sprite == null) {
                                f117Sprite = Image.createImage("/ppf117.png");
                            }
                            for (int idx = 0; idx < f117BombImages.length; idx++) {
                                if (f117BombImages[idx] == null) {
                                    f117BombImages[idx] = Image.createImage("/bf117" + idx + ".png");
                                }
                            }
                        } else if (mig29Chosen) {
                            if (mig29Sprite == null) {
                                mig29Sprite = Image.createImage("/ppmi29.png");
                            }
                        } else if (f4Chosen) {
                            if (f4Sprite == null) {
                                f4Sprite = Image.createImage("/ppf4.png");
                            }
                            for (int idx = 0; idx < f4BombImages.length; idx++) {
                                if (f4BombImages[idx] == null) {
                                    f4BombImages[idx] = Image.createImage("/bf4" + idx + ".png");
                                }
                            }
                        } else if (i2000Chosen) {
                            if (i2000Sprite == null) {
                                i2000Sprite = Image.createImage("/ppi2000.png");
                            }
                            for (int idx = 0; idx < i2000BombImages.length; idx++) {
                                if (i2000BombImages[idx] == null) {
                                    i2000BombImages[idx] = Image.createImage("/bi2000" + idx + ".png");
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
                    // startMusic is called on every unpaused tick for as long as musicPlaying stays
                    // false.
                    if (musicEnabled && !musicPlaying) {
                        startMusic();
                    }
                    // While drawSprites is false a restart countdown runs. deathTimer passes 14
                    // on the 15th tick, and then a restart is taken from lives. With
                    // lives at 0 or below the game is marked finished instead.
                    if (!drawSprites) {
                        deathTimer++;
                        if (deathTimer > 14) {
                            deathTimer = 0;
                            if (lives > 0) {
                                drawSprites = true;
                                deathTimer = 0;
                                velocityX = 0;
                                velocityY = 0;
                                // flashTimer starts at 10 here and is counted down below, one per
                                // tick, to 0.
                                flashTimer = 10;
                                // difficulty2 values 0 to 3 set health to 6 to 9. Any other
                                // value keeps the previous health.
                                if (difficulty2 == 0) {
                                    health = 6;
                                } else if (difficulty2 == 1) {
                                    health = 7;
                                } else if (difficulty2 == 2) {
                                    health = 8;
                                } else if (difficulty2 == 3) {
                                    health = 9;
                                }
                                // lives is spent here as the count of restarts left.
                                lives--;
                                facingRight = true;
                                comboMultiplier = 1;
                                cooldown2 = 1;
                            } else {
                                // gameFinished sends later ticks to the gameOverTimer branch at
                                // the end of this state instead of the missionComplete branch.
                                gameFinished = true;
                                bossActive2 = true;
                            }
                        }
                    }
                    // slotHit is cleared at the start of each tick, so it is only true for
                    // slots the screen-clear attack hit during this same tick.
                    for (int idx = 0; idx < MAX_ACTORS; idx++) {
                        slotHit[idx] = false;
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
                    // bombFireTimer is decremented before it is tested, so bombFiring stays on for one tick
                    // fewer than the starting bombFireTimer. With bombFireTimer = 5, fireWeapon(2) runs on
                    // four ticks and bombFiring is cleared on the fifth.
                    if (bombFireTimer > 0) {
                        bombFireTimer--;
                    }
                    if (bombFireTimer <= 0) {
                        bombFiring = false;
                    }
                    if (bombFiring) {
                        fireWeapon(2);
                    }
                    // updateShots runs before the screen-clear attack, so shots moved this tick
                    // are still cleared if the attack fires.
                    updateShots();
                    // Screen-clearing attack: resets all shots and damages every active target
                    if (screenState == 8 && drawSprites && health > 1 && bombActive) {
                        // The attack needs drawSprites true and health above 1. bombActive is
                        // cleared at once, so the bombTicks counter below does not advance on the
                        // tick the attack fires.
                        bombActive = false;
                        for (int idx = 0; idx < MAX_BULLETS; idx++) {
                            bulletActive[idx] = false;
                        }
                        if (gameMode == 2) {
                            // In gameMode 2 each open slot loses 50 and has slotHit set. A slot
                            // brought to 0 or below is closed and pays slotPoints[slot] once,
                            // because closed slots are skipped on later hits.
                            for (int idx = 0; idx < MAX_ACTORS; idx++) {
                                if (slotAlive[idx]) {
                                    slotHit[idx] = true;
                                    slotHealth[idx] -= 50;
                                    if (slotHealth[idx] <= 0) {
                                        slotAlive[idx] = false;
                                        addScore(slotPoints[idx]);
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
                        // volleyTimer is reset to 4 once it reaches 0, so a volley fires on every
                        // fourth tick. If none of the five flags is set, the counter still cycles
                        // but nothing fires.
                        volleyTimer--;
                        if (volleyTimer <= 0) {
                            volleyTimer = 4;
                            // The flags are tested in priority order, so only one volley shape
                            // fires even when several flags are set.
                            if (f117Chosen) {
                                fireShot(14, 0, -8, playerX - 4, playerY);
                                fireShot(14, 0, -8, playerX + 4, playerY);
                                fireShot(1, -2, -7, playerX + 2, playerY + 2);
                                fireShot(1, -2, -7, playerX - 2, playerY + 2);
                                fireShot(2, 2, -7, playerX + 2, playerY + 2);
                                fireShot(2, 2, -7, playerX - 2, playerY + 2);
                                fireShot(1, -4, -6, playerX + 2, playerY + 4);
                                fireShot(1, -4, -6, playerX - 2, playerY + 4);
                                fireShot(2, 4, -6, playerX + 2, playerY + 4);
                                fireShot(2, 4, -6, playerX - 2, playerY + 4);
                            } else if (av8Chosen) {
                                fireShot(14, 0, -8, playerX - 3, playerY);
                                fireShot(14, 0, -8, playerX + 3, playerY);
                                fireShot(3, -2, -7, playerX, playerY + 2);
                                fireShot(3, 2, -7, playerX, playerY + 2);
                                fireShot(3, -4, -6, playerX, playerY + 4);
                                fireShot(3, 4, -6, playerX, playerY + 4);
                            } else if (mig29Chosen) {
                                fireShot(8, 0, -8, playerX - 6, playerY);
                                fireShot(8, 0, -8, playerX + 6, playerY);
                                fireShot(8, 0, -8, playerX, playerY);
                                fireShot(3, -4, -6, playerX, playerY + 4);
                                fireShot(3, 4, -6, playerX, playerY + 4);
                            } else if (f4Chosen) {
                                fireShot(5, 0, -8, playerX - 3, playerY);
                                fireShot(5, 0, -8, playerX + 3, playerY);
                                fireShot(4, -2, -7, playerX, playerY + 2);
                                fireShot(4, 2, -7, playerX, playerY + 2);
                                fireShot(4, -4, -6, playerX, playerY + 4);
                                fireShot(4, 4, -6, playerX, playerY + 4);
                            } else if (i2000Chosen) {
                                fireShot(14, 0, -8, playerX - 3, playerY);
                                fireShot(14, 0, -8, playerX + 3, playerY);
                                fireShot(3, -2, -7, playerX, playerY + 2);
                                fireShot(3, 2, -7, playerX, playerY + 2);
                                fireShot(3, -4, -6, playerX, playerY + 4);
                                fireShot(3, 4, -6, playerX, playerY + 4);
                            }
                        }
                    }
                    // bombTicks advances only while bombActive is set and is reset to 0 once it
                    // reaches 7, so it stays in 0..7 and fits its byte type.
                    if (bombActive) {
                        bombTicks++;
                    }
                    // This also runs while bombTicks is 0. bombY therefore drops by 3 on every
                    // tick with no animation in progress, unless altitudeLocked is set.
                    if (bombTicks <= 4 && !altitudeLocked) {
                        bombY -= 3;
                    }
                    if (bombTicks >= 7) {
                        bombActive = false;
                        bombTicks = 0;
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
                        for (int slot = 0; slot < MAX_ACTORS; slot++) {
                            switch (actorTypes[slot]) {
                                case 1:
                                    // Types 1 to 4 run their attack pattern only for slot 0. The
                                    // break at the end of this block ends slot 0's handling, so
                                    // slot 0 never reaches the escort code that follows it.
                                    if (slot == 0) {
                                        // Once slot 0 is closed, escorts 1 and 2 are closed with
                                        // it and actorPhase counts ticks. The slot is cleared and
                                        // missionComplete set when actorPhase / 4 reaches 5, after
                                        // 20 ticks, and only while deathTimer is 0 or less, so no
                                        // restart countdown is running.
                                        if (!slotAlive[slot]) {
                                            flashTimer = 10;
                                            slotAlive[1] = false;
                                            slotAlive[2] = false;
                                            actorPhase[slot]++;
                                            if (actorPhase[slot] / 4 >= 5 && deathTimer <= 0) {
                                                actorTypes[slot] = 0;
                                                missionComplete = true;
                                                // This break leaves the switch on actorTypes, not a
                                                // loop, so handling goes on with the next slot.
                                                break;
                                            }
                                            break;
                                        } else {
                                            // slotClock is the slot's pattern clock. It advances one
                                            // per tick, each range below is an attack window, and
                                            // setting it back makes a sequence of windows repeat.
                                            slotClock[slot]++;
                                            // Ticks 10 to 18: each open escort adds a three-way
                                            // fan fired from slot 0's position. Escort 1 being
                                            // open also freezes movement for these ticks.
                                            if (slotClock[slot] >= 10 && slotClock[slot] < 19) {
                                                if (slotAlive[1]) {
                                                    fireMissile(0, actorX[slot], actorY[slot], -24, 32);
                                                    fireMissile(0, actorX[slot], actorY[slot], 0, 40);
                                                    fireMissile(0, actorX[slot], actorY[slot], 24, 32);
                                                    allowMove = false;
                                                }
                                                if (slotAlive[2]) {
                                                    fireMissile(0, actorX[slot], actorY[slot], -24, 32);
                                                    fireMissile(0, actorX[slot], actorY[slot], 0, 40);
                                                    fireMissile(0, actorX[slot], actorY[slot], 24, 32);
                                                }
                                            } else if (slotClock[slot] >= 30 && slotClock[slot] < 39) {
                                                // Ticks 30 to 38: each open escort adds a seven-way
                                                // spread from 8 above slot 0's y, and movement is
                                                // frozen.
                                                if (slotAlive[2]) {
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, -36, 48);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, -18, 54);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, 0, 60);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, 18, 54);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, 36, 48);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, -42, 42);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, 42, 42);
                                                    allowMove = false;
                                                }
                                                if (slotAlive[1]) {
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, -36, 48);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, -18, 54);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, 0, 60);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, 18, 54);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, 36, 48);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, -42, 42);
                                                    fireMissile(0, actorX[slot], actorY[slot] - 8, 42, 42);
                                                    allowMove = false;
                                                }
                                            } else if (slotClock[slot] >= 50 && slotClock[slot] < 60 && slotClock[slot] % 3 == 0) {
                                                // Ticks 50 to 59 fire only on multiples of 3, which
                                                // are 51, 54 and 57. roundNumber 1 fires nine missiles
                                                // per tick, and other values fire up to thirteen.
                                                if (roundNumber == 1) {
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
                                                    if (slotAlive[1]) {
                                                        fireMissile(9, actorX[slot] - 2, actorY[slot] + 6 + 2, 0, 80);
                                                        fireMissile(9, actorX[slot] - 2, actorY[slot] + 6 + 2, 0, 80);
                                                    }
                                                    if (slotAlive[2]) {
                                                        fireMissile(9, actorX[slot] + 2, actorY[slot] + 6 + 2, 0, 80);
                                                        fireMissile(9, actorX[slot] + 2, actorY[slot] + 6 + 2, 0, 80);
                                                    }
                                                }
                                            } else if (slotClock[slot] == 65) {
                                                // At 65 the first half restarts from 0. It only
                                                // moves on to 70 and beyond through the half-health
                                                // check below.
                                                slotClock[slot] = 0;
                                            } else if (slotClock[slot] >= 80 && slotClock[slot] < 89 || slotClock[slot] >= 100 && slotClock[slot] < 109) {
                                                // Ticks 80 to 88 and 100 to 108 fire a five-way fan
                                                // on multiples of 4 and escort volleys on multiples
                                                // of 3. A tick such as 84 fires both.
                                                if (slotClock[slot] % 4 == 0) {
                                                    fireMissile(4, actorX[slot] - 4, actorY[slot] + 17 + 20, -24, 32);
                                                    fireMissile(4, actorX[slot] - 4, actorY[slot] + 17 + 20, -12, 36);
                                                    fireMissile(4, actorX[slot], actorY[slot] + 15, 20, 40);
                                                    fireMissile(4, actorX[slot] + 4, actorY[slot] + 17 + 20, 12, 36);
                                                    fireMissile(4, actorX[slot] + 4, actorY[slot] + 17 + 20, 24, 32);
                                                }
                                                if (slotClock[slot] % 3 == 0) {
                                                    if (slotAlive[1]) {
                                                        fireMissile(9, actorX[slot] - 25, actorY[slot] + 6 + 25, 0, 60);
                                                        fireMissile(9, actorX[slot] - 27 + 10, actorY[slot] + 6 + 25, 0, 62);
                                                        fireMissile(9, actorX[slot] - 27 + 8 + 10, actorY[slot] + 6 + 25, 0, 64);
                                                    }
                                                    if (slotAlive[2]) {
                                                        fireMissile(9, actorX[slot] + 27 - 8 - 10, actorY[slot] + 6 + 25, 0, 60);
                                                        fireMissile(9, actorX[slot] + 27 - 10, actorY[slot] + 6 + 25, 0, 62);
                                                        fireMissile(9, actorX[slot] + 27 + 8 - 10, actorY[slot] + 6 + 25, 0, 64);
                                                    }
                                                }
                                            } else if (slotClock[slot] >= 120 && slotClock[slot] < 160) {
                                                // Ticks 120 to 159 freeze movement. Inside, 120 to
                                                // 132 fire random spreads from the open escorts and
                                                // 150 to 159 fire fixed nine-missile volleys.
                                                if (slotClock[slot] >= 120 && slotClock[slot] < 133) {
                                                    if (slotAlive[1]) {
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
                                                    if (slotAlive[2] && random.nextInt() % 4 == 0) {
                                                        int p = Math.abs(random.nextInt() % 16) + 16;
                                                        fireMissile(0, actorX[slot] + 36, actorY[slot] + 12, cosTable[p] * 3, cosTable2[p] * 3);
                                                        int q = Math.abs(random.nextInt() % 16) + 16;
                                                        fireMissile(0, actorX[slot] + 32, actorY[slot] + 6, cosTable[q] * 3, cosTable2[q] * 3);
                                                        int r = Math.abs(random.nextInt() % 16) + 16;
                                                        fireMissile(0, actorX[slot] + 28, actorY[slot] + 0, cosTable[r] * 3, cosTable2[r] * 3);
                                                    }
                                                } else if (slotClock[slot] >= 150 && slotClock[slot] < 165) {
                                                    if (slotClock[slot] == 150 || slotClock[slot] == 151) {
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
                                                    if (slotClock[slot] == 152 || slotClock[slot] == 153) {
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
                                                    if (slotClock[slot] == 154 || slotClock[slot] == 155) {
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
                                                    if (slotClock[slot] == 156 || slotClock[slot] == 157) {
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
                                                    if (slotClock[slot] == 157 || slotClock[slot] == 158) {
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
                                                    if (slotClock[slot] == 159 || slotClock[slot] == 160) {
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
                                                if (slotClock[slot] >= 175 && slotClock[slot] < 190) {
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
                                                } else if (slotClock[slot] >= 200 && slotClock[slot] < 215) {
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
                                                if (slotClock[slot] % 10 == 0) {
                                                }
                                                allowMove = false;
                                            } else if (slotClock[slot] == 240) {
                                                // At 240 the second half loops back to 70.
                                                slotClock[slot] = 70;
                                            }
                                            // bossHealth / 2 uses integer division: with
                                            // bossHealth 201 the second half starts once
                                            // slotHealth[0] is 100 or less. This check sits
                                            // after the else-if chain and runs every tick,
                                            // including the ticks where slotClock was just reset to 0
                                            // or 70.
                                            if (slotClock[slot] < 70 && slotHealth[0] <= bossHealth / 2) {
                                                slotClock[slot] = 70;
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
                                    if (!slotAlive[slot]) {
                                        actorPhase[slot]++;
                                        if (actorPhase[slot] >= 5) {
                                            actorTypes[slot] = 0;
                                        }
                                    }
                                    break;
                                case 2:
                                    if (slot == 0) {
                                        if (!slotAlive[slot]) {
                                            flashTimer = 10;
                                            slotAlive[1] = false;
                                            slotAlive[2] = false;
                                            actorPhase[slot]++;
                                            if (actorPhase[slot] / 4 >= 5 && deathTimer <= 0) {
                                                actorTypes[slot] = 0;
                                                missionComplete = true;
                                                break;
                                            }
                                            break;
                                        } else {
                                            // Each range below is tested in order, and the first
                                            // match wins the tick.
                                            slotClock[slot]++;
                                            // Ticks 10 to 29 and 80 to 89 fire on every third tick
                                            // when roundNumber is 1, and every second tick
                                            // otherwise. Each open escort fires three streams from
                                            // fixed offsets, and each stream is several missiles
                                            // sharing one random direction.
                                            if (slotClock[slot] >= 10 && slotClock[slot] < 30 || slotClock[slot] >= 80 && slotClock[slot] < 90) {
                                                int p;
                                                if (roundNumber == 1) {
                                                    p = 3;
                                                } else {
                                                    p = 2;
                                                }
                                                if (slotClock[slot] % p == 0) {
                                                    if (slotAlive[1]) {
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
                                                    if (slotAlive[2]) {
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
                                            } else if (slotClock[slot] >= 50 && slotClock[slot] < 59) {
                                                // Ticks 50 to 58: p runs 0 to 8, so the index (p *
                                                // 2) + 16 sweeps 16 to 32, one step per tick.
                                                // Negating the x part mirrors each pair across slot
                                                // 0, and movement is frozen.
                                                int p = slotClock[slot] - 50;
                                                final int[] steps = {9, 9, 9, 9, 9, 9, 9, 9, 9};
                                                fireMissile(steps[p], actorX[slot] - 9, actorY[slot] - 4, cosTable[(p * 2) + 16] * 4, cosTable2[(p * 2) + 16] * 4);
                                                fireMissile(steps[p], actorX[slot] + 9, actorY[slot] - 4, -cosTable[(p * 2) + 16] * 4, cosTable2[(p * 2) + 16] * 4);
                                                fireMissile(steps[p], actorX[slot] - 19, actorY[slot] - 4, cosTable[(p * 2) + 16] * 4, cosTable2[(p * 2) + 16] * 4);
                                                fireMissile(steps[p], actorX[slot] + 19, actorY[slot] - 4, -cosTable[(p * 2) + 16] * 4, cosTable2[(p * 2) + 16] * 4);
                                                fireMissile(steps[p], actorX[slot] - 29, actorY[slot] - 4, cosTable[(p * 2) + 16] * 4, cosTable2[(p * 2) + 16] * 4);
                                                fireMissile(steps[p], actorX[slot] + 29, actorY[slot] - 4, -cosTable[(p * 2) + 16] * 4, cosTable2[(p * 2) + 16] * 4);
                                                allowMove = false;
                                            } else if (slotClock[slot] >= 30 && slotClock[slot] < 49 || slotClock[slot] >= 70 && slotClock[slot] < 89) {
                                                // The first branch already takes 80 to 89, so only
                                                // ticks 30 to 48 and 70 to 79 reach this one.
                                                // Escorts fire here on multiples of 3, and only when
                                                // roundNumber is not 1.
                                                if (roundNumber != 1 && slotClock[slot] % 3 == 0) {
                                                    if (slotAlive[1]) {
                                                        fireMissile(4, actorX[slot] - 22, actorY[slot] - 15, 0, 60);
                                                    }
                                                    if (slotAlive[2]) {
                                                        fireMissile(4, actorX[slot] + 22, actorY[slot] - 15, 0, 60);
                                                    }
                                                }
                                            } else if (slotClock[slot] == 95) {
                                                // At 95 the first half loops back to 0.
                                                slotClock[slot] = 0;
                                            } else if (slotClock[slot] >= 110 && slotClock[slot] < 150) {
                                                // Ticks 110 to 149 freeze movement. Ticks 120 to 139
                                                // fire on even ticks, and the six passes of the
                                                // inner loop give 30 missiles per firing tick.
                                                if (slotClock[slot] >= 120 && slotClock[slot] < 140) {
                                                    if (slotClock[slot] % 2 == 0) {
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
                                            } else if (slotClock[slot] >= 160 && slotClock[slot] < 169) {
                                                // Ticks 160 to 168 repeat the mirrored sweep of 50
                                                // to 58, with escort streams added on every second
                                                // or third tick.
                                                int p = slotClock[slot] - 160;
                                                final int[] steps = {9, 9, 9, 9, 9, 9, 9, 9, 9};
                                                fireMissile(steps[p], actorX[slot] - 9, actorY[slot] - 4, cosTable[(p * 2) + 16] * 4, cosTable2[(p * 2) + 16] * 4);
                                                fireMissile(steps[p], actorX[slot] + 9, actorY[slot] - 4, -cosTable[(p * 2) + 16] * 4, cosTable2[(p * 2) + 16] * 4);
                                                int q;
                                                if (roundNumber == 1) {
                                                    q = 3;
                                                } else {
                                                    q = 2;
                                                }
                                                if (slotClock[slot] % q == 0) {
                                                    if (slotAlive[1]) {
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
                                                    if (slotAlive[2]) {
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
                                                if (roundNumber != 1 && slotClock[slot] % 3 == 0) {
                                                    if (slotAlive[1]) {
                                                        fireMissile(4, actorX[slot] - 22, actorY[slot] - 15, 0, 60);
                                                    }
                                                    if (slotAlive[2]) {
                                                        fireMissile(4, actorX[slot] + 22, actorY[slot] - 15, 0, 60);
                                                    }
                                                }
                                                allowMove = false;
                                            } else if (slotClock[slot] == 180) {
                                                // At 180 the second half loops back to 100.
                                                slotClock[slot] = 100;
                                            } else if (slotClock[slot] < 100 && slotHealth[slot] <= bossHealth >> 1) {
                                                // This half-health check is the last link of the
                                                // else-if chain, so it only runs on a tick that
                                                // falls in no attack window, such as 1 to 9, 49, 59
                                                // to 69 or 90 to 94. bossHealth >> 1 is the floor of
                                                // half: bossHealth 201 gives 100.
                                                slotClock[slot] = 100;
                                            }
                                            // Every state except 0 and 4 checks allowMove before
                                            // moving.
                                            switch (slotMoveState[slot]) {
                                                case 0:
                                                    actorY[slot] += 4;
                                                    aimDirection = 0;
                                                    // Entry ends once actorY reaches half of
                                                    // slotHeight[slot]. The side limits below use half of
                                                    // slotWidth[slot].
                                                    if (actorY[slot] >= (slotHeight[slot] >> 1) + 0) {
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
                                                        // leftTurns counts arrivals at the left edge. The first
                                                        // two send the slot back to the right in state 2,
                                                        // and the third sends it to state 3, which moves
                                                        // right with +4 in y.
                                                        if (actorX[slot] <= slotWidth[slot] >> 1) {
                                                            leftTurns++;
                                                            if (leftTurns > 2) {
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
                                                        if (actorX[slot] >= screenWidth - (slotWidth[slot] >> 1)) {
                                                            // rightTurns counts arrivals at the right edge. On
                                                            // the 11th the slot goes to state 5, and the count
                                                            // is cleared when state 6 finishes.
                                                            rightTurns++;
                                                            if (rightTurns > 10) {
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
                                                        if (actorX[slot] >= screenWidth - (slotWidth[slot] >> 1)) {
                                                            slotMoveState[slot] = 4;
                                                            break;
                                                        }
                                                        break;
                                                    }
                                                case 4:
                                                    // State 4 moves back to 32 in y without checking
                                                    // allowMove, and clears leftTurns on every tick spent
                                                    // here.
                                                    actorY[slot] -= 4;
                                                    aimDirection = 0;
                                                    if (actorY[slot] <= 32) {
                                                        slotMoveState[slot] = 1;
                                                    }
                                                    leftTurns = 0;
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
                                                            rightTurns = 0;
                                                            break;
                                                        }
                                                        break;
                                                    }
                                            }
                                        }
                                        break;
                                    }
                                    if (!slotAlive[slot]) {
                                        actorPhase[slot]++;
                                        if (actorPhase[slot] >= 5) {
                                            actorTypes[slot] = 0;
                                        }
                                    }
                                    break;
                                case 3:
                                    if (slot == 0) {
                                        if (!slotAlive[slot]) {
                                            flashTimer = 10;
                                            slotAlive[1] = false;
                                            slotAlive[2] = false;
                                            actorPhase[slot]++;
                                            if (actorPhase[slot] / 4 >= 5 && deathTimer <= 0) {
                                                actorTypes[slot] = 0;
                                                missionComplete = true;
                                                break;
                                            }
                                            break;
                                        } else {
                                            slotClock[slot]++;
                                            // Ticks 10 to 49 fire on every third tick when
                                            // roundNumber is 1, and every second tick otherwise.
                                            // Each firing tick sends one kind 6 missile with q in
                                            // -20..20 and a fixed 10 as its last two arguments.
                                            if (slotClock[slot] >= 10 && slotClock[slot] < 50) {
                                                int p;
                                                if (roundNumber == 1) {
                                                    p = 3;
                                                } else {
                                                    p = 2;
                                                }
                                                if (slotClock[slot] % p == 0) {
                                                    // Math.abs(x % 41) is 0 to 40, so q spans -20 to 20
                                                    // and is centred on 0.
                                                    int q = Math.abs(random.nextInt() % 41) - 20;
                                                    fireMissile(6, actorX[slot], actorY[slot] + 10, q, 10);
                                                }
                                            } else if (slotClock[slot] >= 70 && slotClock[slot] < 80) {
                                                // Ticks 70 to 79 freeze movement and fire seven-way
                                                // spreads on even ticks from each open escort.
                                                if (slotClock[slot] % 2 == 0) {
                                                    if (slotAlive[1]) {
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, -36, 48);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, -18, 54);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, 0, 60);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, 18, 54);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, 36, 48);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, -42, 42);
                                                        fireMissile(0, actorX[slot], actorY[slot] - 8, 42, 42);
                                                    }
                                                    if (slotAlive[2]) {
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
                                            } else if (slotClock[slot] >= 100 && slotClock[slot] < 120) {
                                                // Ticks 100 to 119 fire on 100, 105, 110 and 115.
                                                // Each of the ten passes fires eight missiles, 80
                                                // per firing tick, with movement frozen.
                                                if (slotClock[slot] % 5 == 0) {
                                                    for (int p = 0; p < 10; p++) {
                                                        int q;
                                                        if (roundNumber == 1) {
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
                                                        aimVector = computeStep(actorX[slot], actorY[slot] + 10, playerX, playerY, 4);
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
                                            } else if (slotClock[slot] == 120) {
                                                // At 120 the first half loops back to 0.
                                                slotClock[slot] = 0;
                                            } else if (slotClock[slot] >= 140 && slotClock[slot] < 150) {
                                                // Ticks 140 to 149 freeze movement and fire spreads
                                                // from 28 below slot 0's y on even ticks. Two extra
                                                // diagonals are added when roundNumber is not 1.
                                                if (slotClock[slot] % 2 == 0) {
                                                    if (slotAlive[1]) {
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, -36, 48);
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, -18, 54);
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, 0, 60);
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, 18, 54);
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, 36, 48);
                                                        if (roundNumber != 1) {
                                                            fireMissile(0, actorX[slot], actorY[slot] - 8, -42, 42);
                                                            fireMissile(0, actorX[slot], actorY[slot] - 8, 42, 42);
                                                        }
                                                    }
                                                    if (slotAlive[2]) {
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, -36, 48);
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, -18, 54);
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, 0, 60);
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, 18, 54);
                                                        fireMissile(0, actorX[slot], actorY[slot] + 28, 36, 48);
                                                        if (roundNumber != 1) {
                                                            fireMissile(0, actorX[slot], actorY[slot] - 8, -42, 42);
                                                            fireMissile(0, actorX[slot], actorY[slot] - 8, 42, 42);
                                                        }
                                                    }
                                                }
                                                allowMove = false;
                                            } else if (slotClock[slot] >= 160 && slotClock[slot] < 320) {
                                                // At 240 the burst reads indices 16 and 24, giving
                                                // (0, ±60) and (±60, 0), each pair fired twice.
                                                if (slotClock[slot] == 240) {
                                                    aimVector = computeStep(actorX[slot], actorY[slot], playerX, playerY, 4);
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
                                                // through the whole table once every 32 ticks. slotClock
                                                // 200 gives p = 8.
                                                int p = (slotClock[slot] - 160) % 32;
                                                fireMissile(9, actorX[slot], actorY[slot], cosTable[p] * 4, cosTable2[p] * 4);
                                                fireMissile(9, actorX[slot], actorY[slot], -cosTable[p] * 4, cosTable2[p] * 4);
                                                if (roundNumber != 1) {
                                                    // The kind passed here cycles 1, 2, 3 as p advances.
                                                    fireMissile((p % 3) + 1, actorX[slot], actorY[slot], cosTable[p] * 4, -cosTable2[p] * 4);
                                                    fireMissile((p % 3) + 1, actorX[slot], actorY[slot], -cosTable[p] * 4, -cosTable2[p] * 4);
                                                    if (slotClock[slot] == 160) {
                                                        aimVector = computeStep(actorX[slot], actorY[slot], playerX, playerY, 4);
                                                    }
                                                }
                                            } else if (slotClock[slot] == 320) {
                                                // At 320 the second half loops back to 130.
                                                slotClock[slot] = 130;
                                            }
                                            // This check is not part of the else-if chain, so it
                                            // runs every tick. Unlike type 2, the jump to 130 is
                                            // never delayed by an attack window.
                                            if (slotClock[slot] < 130 && slotHealth[slot] <= bossHealth >> 1) {
                                                slotClock[slot] = 130;
                                            }
                                            // The states cycle 1 (left), 3 (down), 4 (up), 2
                                            // (right), 5 (down), 6 (up) and back to 1. Downward
                                            // moves stop below screenHeight - 40, and upward moves
                                            // stop above 40.
                                            switch (slotMoveState[slot]) {
                                                case 0:
                                                    actorY[slot] += 4;
                                                    if (actorY[slot] >= (slotHeight[slot] >> 1) + 0) {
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
                                                        if (actorX[slot] <= slotWidth[slot] >> 1) {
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
                                                        if (actorX[slot] >= screenWidth - (slotWidth[slot] >> 1)) {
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
                                    if (!slotAlive[slot]) {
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
                                        if (!slotAlive[slot]) {
                                            flashTimer = 10;
                                            slotAlive[1] = false;
                                            slotAlive[2] = false;
                                            slotAlive[3] = false;
                                            slotAlive[4] = false;
                                            actorPhase[slot]++;
                                            // Defeat of type 4 closes all four escorts at once.
                                            if (actorPhase[slot] / 4 >= 5 && deathTimer <= 0) {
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
                                                slotClock[slot]++;
                                            }
                                            // At 20 each open escort fires 15 missiles from its
                                            // own position. The loop also fires an eight-call
                                            // burst from slot 0 once per open escort.
                                            if (slotClock[slot] == 20) {
                                                for (int p = 1; p <= 4; p++) {
                                                    if (slotAlive[p]) {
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
                                            } else if (slotClock[slot] >= 30 && slotClock[slot] < 35) {
                                                // Ticks 30 to 34 move escorts 1 and 2 apart by 3 per
                                                // tick, 15 each in total.
                                                actorX[1] -= 3;
                                                actorX[2] += 3;
                                                if (roundNumber != 1) {
                                                    if (slotAlive[1]) {
                                                        aimVector = computeStep(actorX[1], actorY[1], playerX, playerY, 4);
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
                                                    if (slotAlive[2]) {
                                                        aimVector = computeStep(actorX[2], actorY[2], playerX, playerY, 4);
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
                                            } else if (slotClock[slot] >= 50 && slotClock[slot] < 70) {
                                                if (slotClock[slot] % 4 == 0) {
                                                    for (int p = 1; p <= 4; p++) {
                                                        if (slotAlive[p]) {
                                                            // Escorts at or left of screenWidth / 2 fire with
                                                            // +48, and those to the right fire with -48.
                                                            if (actorX[p] <= screenWidth / 2) {
                                                                fireMissile(7, actorX[p], actorY[p], 48, 16);
                                                            } else {
                                                                fireMissile(7, actorX[p], actorY[p], -48, 16);
                                                            }
                                                        }
                                                    }
                                                    if (roundNumber != 1) {
                                                        fireMissile(7, actorX[slot], actorY[slot], 48, 16);
                                                        fireMissile(7, actorX[slot], actorY[slot], -48, 16);
                                                    }
                                                }
                                            } else if (slotClock[slot] == 75) {
                                                // At 75 the clock is held. slotClock-- cancels the
                                                // increment at the start of the next tick, so 75
                                                // repeats until escort 1 reaches screenHeight - 15.
                                                // Escort 2 is moved and clamped together with it, so
                                                // only escort 1's height decides when the hold ends.
                                                actorY[1] += 3;
                                                actorY[2] += 3;
                                                if (actorY[1] < screenHeight - 15) {
                                                    slotClock[slot]--;
                                                } else {
                                                    actorY[1] = screenHeight - 15;
                                                    actorY[2] = screenHeight - 15;
                                                }
                                                if (roundNumber != 1) {
                                                    if (slotAlive[1]) {
                                                        aimVector = computeStep(actorX[1], actorY[1], playerX, playerY, 4);
                                                        fireMissile(6, actorX[1], actorY[1], aimVector[0], aimVector[1]);
                                                    }
                                                    if (slotAlive[2]) {
                                                        aimVector = computeStep(actorX[2], actorY[2], playerX, playerY, 4);
                                                        fireMissile(6, actorX[2], actorY[2], aimVector[0], aimVector[1]);
                                                    }
                                                }
                                            } else if (slotClock[slot] >= 90 && slotClock[slot] < 110) {
                                                // Ticks 90 to 109 fire on every third tick: each
                                                // open escort sends a kind 6 missile aimed at
                                                // (playerX, playerY).
                                                if (slotClock[slot] % 3 == 0) {
                                                    for (int p = 1; p <= 4; p++) {
                                                        if (slotAlive[p]) {
                                                            aimVector = computeStep(actorX[p], actorY[p], playerX, playerY, 4);
                                                            fireMissile(6, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                        }
                                                    }
                                                }
                                            } else if (slotClock[slot] == 115) {
                                                // At 115 the clock holds in the same way until
                                                // escort 1 is back at actorY[0] + 45, and escort 2
                                                // is clamped with it.
                                                actorY[1] -= 3;
                                                actorY[2] -= 3;
                                                if (actorY[1] > actorY[0] + 45) {
                                                    slotClock[slot]--;
                                                } else {
                                                    actorY[1] = actorY[0] + 45;
                                                    actorY[2] = actorY[0] + 45;
                                                }
                                                if (roundNumber != 1) {
                                                    if (slotAlive[1]) {
                                                        aimVector = computeStep(actorX[1], actorY[1], playerX, playerY, 4);
                                                        fireMissile(6, actorX[1], actorY[1], aimVector[0], aimVector[1]);
                                                    }
                                                    if (slotAlive[2]) {
                                                        aimVector = computeStep(actorX[2], actorY[2], playerX, playerY, 4);
                                                        fireMissile(6, actorX[2], actorY[2], aimVector[0], aimVector[1]);
                                                    }
                                                }
                                            } else if (slotClock[slot] >= 130 && slotClock[slot] < 150) {
                                                if (slotClock[slot] % 3 == 0) {
                                                    for (int p = 1; p <= 2; p++) {
                                                        if (slotAlive[p]) {
                                                            aimVector = computeStep(actorX[p], actorY[p], playerX, playerY, 4);
                                                            fireMissile(6, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                        }
                                                    }
                                                    for (int p = 3; p <= 4; p++) {
                                                        if (slotAlive[p]) {
                                                            if (actorX[p] <= screenWidth / 2) {
                                                                fireMissile(7, actorX[p], actorY[p], 48, 16);
                                                            } else {
                                                                fireMissile(7, actorX[p], actorY[p], -48, 16);
                                                            }
                                                        }
                                                    }
                                                }
                                            } else if (slotClock[slot] >= 150 && slotClock[slot] < 155) {
                                                // Ticks 150 to 154 move escort 1 by +30 and escort 2
                                                // by -30 in x, 6 per tick.
                                                actorX[1] += 6;
                                                actorX[2] -= 6;
                                                if (roundNumber != 1) {
                                                    if (slotAlive[1]) {
                                                        aimVector = computeStep(actorX[1], actorY[1], playerX, playerY, 4);
                                                        fireMissile(6, actorX[1], actorY[1], aimVector[0], aimVector[1]);
                                                    }
                                                    if (slotAlive[2]) {
                                                        aimVector = computeStep(actorX[2], actorY[2], playerX, playerY, 4);
                                                        fireMissile(6, actorX[2], actorY[2], aimVector[0], aimVector[1]);
                                                    }
                                                }
                                            } else if (slotClock[slot] >= 180 && slotClock[slot] < 200) {
                                                for (int p = 1; p <= 2; p++) {
                                                    if (slotAlive[p]) {
                                                        if (slotClock[slot] % 3 == 0) {
                                                            if (actorX[p] <= screenWidth / 2) {
                                                                fireMissile(7, actorX[p], actorY[p], 48, 16);
                                                            } else {
                                                                fireMissile(7, actorX[p], actorY[p], -48, 16);
                                                            }
                                                        } else if (slotClock[slot] % 3 == 2) {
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
                                                    if (slotAlive[p] && slotClock[slot] % 4 == 0) {
                                                        fireMissile(4, actorX[p], actorY[p], 0, 80);
                                                    }
                                                }
                                            } else if (slotClock[slot] >= 200 && slotClock[slot] < 205) {
                                                // Ticks 200 to 204 move escort 3 by +30 and escort 4
                                                // by -30 in x.
                                                actorX[3] += 6;
                                                actorX[4] -= 6;
                                                if (roundNumber != 1) {
                                                    if (slotAlive[3]) {
                                                        aimVector = computeStep(actorX[3], actorY[3], playerX, playerY, 4);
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
                                                    if (slotAlive[4]) {
                                                        aimVector = computeStep(actorX[4], actorY[4], playerX, playerY, 4);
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
                                            } else if (slotClock[slot] >= 240 && slotClock[slot] < 250) {
                                                // roundNumber 1 fires here only on 240, 244 and 248.
                                                if (roundNumber == 1) {
                                                    if (slotClock[slot] % 4 == 0) {
                                                        aimVector = computeStep(actorX[slot], actorY[slot] + 10, playerX, playerY, 6);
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
                                                            if (slotAlive[p]) {
                                                                aimVector = computeStep(actorX[p], actorY[p], playerX, playerY, 6);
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
                                                } else if (slotClock[slot] % 2 == 0) {
                                                    int p = Math.abs(random.nextInt() % 16) + 16;
                                                    fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[p] * 2, cosTable2[p] * 2);
                                                    int q = Math.abs(random.nextInt() % 16) + 16;
                                                    fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[q] * 2, cosTable2[q] * 2);
                                                    int r = Math.abs(random.nextInt() % 16) + 16;
                                                    fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[r] * 2, cosTable2[r] * 2);
                                                    if (slotAlive[3]) {
                                                        // Escort 3 draws from indices 24 to 31 and escort 4
                                                        // from 16 to 23, the two stretches on either side of
                                                        // index 24.
                                                        int s = Math.abs(random.nextInt() % 8) + 24;
                                                        fireMissile(9, actorX[3], actorY[3] + 10, cosTable[s] * 4, cosTable2[s] * 4);
                                                    }
                                                    if (slotAlive[4]) {
                                                        int s = Math.abs(random.nextInt() % 8) + 16;
                                                        fireMissile(9, actorX[4], actorY[4] + 10, cosTable[s] * 4, cosTable2[s] * 4);
                                                    }
                                                }
                                            } else if (slotClock[slot] >= 250 && slotClock[slot] < 255) {
                                                // Ticks 250 to 254 move escort 1 by -30 and escort 2
                                                // by +30 in x.
                                                actorX[1] -= 6;
                                                actorX[2] += 6;
                                                if (roundNumber != 1) {
                                                    if (slotAlive[1]) {
                                                        aimVector = computeStep(actorX[1], actorY[1], playerX, playerY, 4);
                                                        fireMissile(9, actorX[1], actorY[1], aimVector[0], aimVector[1]);
                                                    }
                                                    if (slotAlive[2]) {
                                                        aimVector = computeStep(actorX[2], actorY[2], playerX, playerY, 4);
                                                        fireMissile(9, actorX[2], actorY[2], aimVector[0], aimVector[1]);
                                                    }
                                                }
                                            } else if (slotClock[slot] >= 270 && slotClock[slot] < 279) {
                                                for (int p = 1; p <= 2; p++) {
                                                    if (slotAlive[p]) {
                                                        // q runs 0 to 8 and sweeps index 16 to 32. Escort
                                                        // 1's x part is negated to mirror escort 2.
                                                        int q = slotClock[slot] - 270;
                                                        final int[] steps = {9, 9, 9, 9, 9, 9, 9, 9, 9};
                                                        if (p == 1) {
                                                            fireMissile(steps[q], actorX[p], actorY[p], -cosTable[(q * 2) + 16] * 4, cosTable2[(q * 2) + 16] * 4);
                                                        } else {
                                                            fireMissile(steps[q], actorX[p], actorY[p], cosTable[(q * 2) + 16] * 4, cosTable2[(q * 2) + 16] * 4);
                                                        }
                                                    }
                                                }
                                                for (int p = 3; p <= 4; p++) {
                                                    if (slotAlive[p] && slotClock[slot] % 4 == 0) {
                                                        fireMissile(4, actorX[p], actorY[p], 0, 80);
                                                    }
                                                }
                                            } else if (slotClock[slot] >= 280 && slotClock[slot] < 285) {
                                                // Ticks 280 to 284 move each escort 30 in x: 1 and 4
                                                // to the right, 2 and 3 to the left.
                                                actorX[1] += 6;
                                                actorX[2] -= 6;
                                                actorX[3] -= 6;
                                                actorX[4] += 6;
                                                if (roundNumber != 1) {
                                                    for (int p = 1; p <= 4; p++) {
                                                        if (slotAlive[p]) {
                                                            aimVector = computeStep(actorX[p], actorY[p], playerX, playerY, 4);
                                                            fireMissile(9, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                        }
                                                    }
                                                }
                                            } else if (slotClock[slot] == 290) {
                                                // At 290 the clock holds until escort 1 reaches
                                                // screenHeight - 15, moving 6 per tick, and escort 2
                                                // is clamped with it.
                                                actorY[1] += 6;
                                                actorY[2] += 6;
                                                if (actorY[1] < screenHeight - 15) {
                                                    slotClock[slot]--;
                                                } else {
                                                    actorY[1] = screenHeight - 15;
                                                    actorY[2] = screenHeight - 15;
                                                }
                                                if (roundNumber != 1) {
                                                    for (int p = 1; p <= 2; p++) {
                                                        if (slotAlive[p]) {
                                                            aimVector = computeStep(actorX[p], actorY[p], playerX, playerY, 4);
                                                            fireMissile(9, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                        }
                                                    }
                                                }
                                            } else if (slotClock[slot] == 292) {
                                                // 292 fires only when roundNumber is not 1.
                                                if (roundNumber != 1) {
                                                    fireMissile(8, actorX[slot], actorY[slot] + 0, 0, 60);
                                                }
                                            } else if (slotClock[slot] == 295) {
                                                for (int p = 1; p <= 2; p++) {
                                                    if (slotAlive[p]) {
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
                                            } else if (slotClock[slot] == 300) {
                                                // At 300 the clock holds until escort 1 is back at
                                                // actorY[0] + 45.
                                                actorY[1] -= 6;
                                                actorY[2] -= 6;
                                                if (actorY[1] > actorY[0] + 45) {
                                                    slotClock[slot]--;
                                                } else {
                                                    actorY[1] = actorY[0] + 45;
                                                    actorY[2] = actorY[0] + 45;
                                                }
                                                if (roundNumber != 1) {
                                                    for (int p = 1; p <= 2; p++) {
                                                        if (slotAlive[p]) {
                                                            aimVector = computeStep(actorX[p], actorY[p], playerX, playerY, 4);
                                                            fireMissile(9, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                        }
                                                    }
                                                }
                                            } else if (slotClock[slot] == 310) {
                                                // With roundNumber 1 the cycle ends at 310 and
                                                // restarts from 0. Otherwise it runs on through the
                                                // escort 3 and 4 moves up to 420.
                                                if (roundNumber == 1) {
                                                    slotClock[slot] = 0;
                                                }
                                            } else if (slotClock[slot] == 320) {
                                                // At 320 the clock holds until escort 3 reaches
                                                // screenHeight - 15. At 380 escorts 3 and 4 are
                                                // brought back to actorY[0].
                                                actorY[3] += 6;
                                                actorY[4] += 6;
                                                if (actorY[3] < screenHeight - 15) {
                                                    slotClock[slot]--;
                                                } else {
                                                    actorY[3] = screenHeight - 15;
                                                    actorY[4] = screenHeight - 15;
                                                }
                                                for (int p = 3; p <= 4; p++) {
                                                    if (slotAlive[p]) {
                                                        aimVector = computeStep(actorX[p], actorY[p], playerX, playerY, 4);
                                                        fireMissile(9, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                    }
                                                }
                                            } else if (slotClock[slot] >= 325 && slotClock[slot] < 375) {
                                                // Ticks 325 to 374: escorts 3 and 4 fire on even
                                                // ticks, and escorts 1 and 2 fire an aimed shot
                                                // every fifth tick, using 2 as computeStep's last
                                                // argument.
                                                if (slotClock[slot] % 2 == 0) {
                                                    if (slotAlive[3]) {
                                                        fireMissile(9, actorX[3], actorY[3], 80, 0);
                                                        fireMissile(9, actorX[3], actorY[3], 0, -80);
                                                    }
                                                    if (slotAlive[4]) {
                                                        fireMissile(9, actorX[4], actorY[4], -80, 0);
                                                        fireMissile(9, actorX[4], actorY[4], 0, -80);
                                                    }
                                                }
                                                if (slotClock[slot] % 5 == 0) {
                                                    for (int p = 1; p <= 2; p++) {
                                                        if (slotAlive[p]) {
                                                            aimVector = computeStep(actorX[p], actorY[p], playerX, playerY, 2);
                                                            fireMissile(9, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                        }
                                                    }
                                                }
                                            } else if (slotClock[slot] == 380) {
                                                actorY[3] -= 6;
                                                actorY[4] -= 6;
                                                if (actorY[3] > actorY[0] + 0) {
                                                    slotClock[slot]--;
                                                } else {
                                                    actorY[3] = actorY[0] + 0;
                                                    actorY[4] = actorY[0] + 0;
                                                }
                                                for (int p = 3; p <= 4; p++) {
                                                    if (slotAlive[p]) {
                                                        aimVector = computeStep(actorX[p], actorY[p], playerX, playerY, 4);
                                                        fireMissile(9, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                    }
                                                }
                                            } else if (slotClock[slot] >= 390 && slotClock[slot] < 420) {
                                                // Ticks 390 to 419 fire on 390, 400 and 410 only.
                                                if (slotClock[slot] % 10 == 0) {
                                                    for (int p = 1; p <= 4; p++) {
                                                        if (slotAlive[p]) {
                                                            aimVector = computeStep(actorX[p], actorY[p], playerX, playerY, 4);
                                                            fireMissile(10, actorX[p], actorY[p], aimVector[0], aimVector[1]);
                                                        }
                                                    }
                                                }
                                            } else if (slotClock[slot] == 420) {
                                                slotClock[slot] = 0;
                                            } else if (slotClock[slot] >= 1020 && slotClock[slot] < 1120) {
                                                // Ticks 1020 to 1119 alternate two 16-missile rings
                                                // five ticks apart. Even indices fire on multiples
                                                // of 10 and odd ones at remainder 5, so together
                                                // they cover all 32 directions. At 1120 the clock
                                                // loops back to 1020.
                                                if (slotClock[slot] % 10 == 0) {
                                                    for (int p = 0; p < 32; p += 2) {
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[p] * 8, cosTable2[p] * 8);
                                                    }
                                                } else if (slotClock[slot] % 10 == 5) {
                                                    for (int p = 1; p < 32; p += 2) {
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[p] * 8, cosTable2[p] * 8);
                                                    }
                                                }
                                                if (slotClock[slot] == 1020 || slotClock[slot] == 1070) {
                                                    if (roundNumber == 1) {
                                                        aimVector = computeStep(actorX[slot], actorY[slot] + 10, playerX, playerY, 4);
                                                        fireMissile(6, actorX[slot], actorY[slot] + 10, aimVector[0], aimVector[1]);
                                                    } else {
                                                        aimVector = computeStep(actorX[slot], actorY[slot] + 10, playerX, playerY, 4);
                                                        fireMissile(11, actorX[slot], actorY[slot] + 10, aimVector[0], aimVector[1]);
                                                    }
                                                }
                                            } else if (slotClock[slot] == 1120) {
                                                slotClock[slot] = 1020;
                                            }
                                            // Once all four escorts are closed the clock jumps to
                                            // 1000 and then stays at 1000 or above, because 1120
                                            // loops back to 1020. Ticks 1000 to 1019 fire nothing.
                                            if (!slotAlive[1] && !slotAlive[2] && !slotAlive[3] && !slotAlive[4] && slotClock[slot] < 1000) {
                                                slotClock[slot] = 1000;
                                            }
                                            switch (slotMoveState[slot]) {
                                                case 0:
                                                    actorY[slot] += 4;
                                                    // Entry ends once actorY reaches slotHeight[slot] /
                                                    // 2.
                                                    if (actorY[slot] >= (slotHeight[slot] / 2) + 0) {
                                                        slotMoveState[slot] = 1;
                                                        break;
                                                    }
                                                    break;
                                            }
                                        }
                                        break;
                                    }
                                    // Escort slots keep formation while the main body descends
                                    if (!slotAlive[slot]) {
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
                                    if (!slotAlive[slot]) {
                                        flashTimer = 10;
                                        slotAlive[1] = false;
                                        slotAlive[2] = false;
                                        slotAlive[3] = false;
                                        slotAlive[4] = false;
                                        actorPhase[slot]++;
                                        if (actorPhase[slot] / 4 >= 5 && deathTimer <= 0) {
                                            actorTypes[slot] = 0;
                                            missionComplete = true;
                                            finished = true;
                                            break;
                                        }
                                        break;
                                    } else {
                                        // Ticks 0 to 99 fire from x = screenWidth / 2 plus q, with
                                        // q in -8..8, and y = -10, not from the slot.
                                        // slotHealth[slot] is refilled to bossHealth every tick
                                        // here, so no damage taken before tick 100 carries over.
                                        slotClock[slot]++;
                                        if (slotClock[slot] < 100) {
                                            int p = Math.abs(random.nextInt() % 16) + 16;
                                            int q = Math.abs(random.nextInt() % 17) - 8;
                                            fireMissile(6, (screenWidth / 2) + q, -10, cosTable[p] * 8, cosTable2[p] * 8);
                                            if (roundNumber != 1) {
                                                int r = Math.abs(random.nextInt() % 16) + 16;
                                                int s = Math.abs(random.nextInt() % 17) - 8;
                                                fireMissile(6, (screenWidth / 2) + s, -10, cosTable[r] * 8, cosTable2[r] * 8);
                                            }
                                            slotHealth[slot] = bossHealth;
                                            allowMove = false;
                                        } else if (slotClock[slot] >= 100 && slotClock[slot] < 130) {
                                            // Ticks 100 to 129 move the slot by 2 in y per tick,
                                            // 60 in total, with movement frozen.
                                            actorY[slot] += 2;
                                            int p = Math.abs(random.nextInt() % 16) + 16;
                                            int q = Math.abs(random.nextInt() % 17) - 8;
                                            fireMissile(5, actorX[slot] + q, actorY[slot], cosTable[p] * 8, cosTable2[p] * 8);
                                            if (roundNumber != 1) {
                                                int r = Math.abs(random.nextInt() % 16) + 16;
                                                int s = Math.abs(random.nextInt() % 17) - 8;
                                                fireMissile(5, actorX[slot] + s, actorY[slot], cosTable[r] * 8, cosTable2[r] * 8);
                                            }
                                            allowMove = false;
                                        } else if (slotClock[slot] >= 150 && slotClock[slot] < 200) {
                                            int p = Math.abs(random.nextInt() % 16) + 16;
                                            fireMissile(0, actorX[slot], actorY[slot], cosTable[p] * 4, cosTable2[p] * 4);
                                            int q = Math.abs(random.nextInt() % 16) + 16;
                                            fireMissile(0, actorX[slot], actorY[slot], cosTable[q] * 4, cosTable2[q] * 4);
                                            int r = Math.abs(random.nextInt() % 16) + 16;
                                            fireMissile(0, actorX[slot], actorY[slot], cosTable[r] * 4, cosTable2[r] * 4);
                                        } else if (slotClock[slot] >= 205 && slotClock[slot] < 215) {
                                            fireMissile(4, actorX[slot], actorY[slot], 0, 120);
                                            allowMove = false;
                                        } else if (slotClock[slot] >= 220 && slotClock[slot] < 270) {
                                            if (slotClock[slot] % 6 == 0) {
                                                fireMissile(7, actorX[slot], actorY[slot], 48, 16);
                                            } else if (slotClock[slot] % 6 == 3) {
                                                fireMissile(7, actorX[slot], actorY[slot], -48, 16);
                                            }
                                        } else if (slotClock[slot] >= 300 && slotClock[slot] < 310) {
                                            fireMissile(4, actorX[slot], actorY[slot], 0, 120);
                                            allowMove = false;
                                        } else if (slotClock[slot] >= 320 && slotClock[slot] < 370) {
                                            if (slotClock[slot] % 10 == 0) {
                                                for (int p = 0; p < 32; p += 2) {
                                                    fireMissile(0, actorX[slot], actorY[slot] + 10, cosTable[p] * 6, cosTable2[p] * 6);
                                                }
                                            } else if (slotClock[slot] % 10 == 5) {
                                                for (int p = 1; p < 32; p += 2) {
                                                    fireMissile(0, actorX[slot], actorY[slot] + 10, cosTable[p] * 6, cosTable2[p] * 6);
                                                }
                                            }
                                        } else if (slotClock[slot] >= 375 && slotClock[slot] < 385) {
                                            fireMissile(4, actorX[slot], actorY[slot], 0, 120);
                                            allowMove = false;
                                        } else if (slotClock[slot] >= 390 && slotClock[slot] < 438) {
                                            // Ticks 390 to 437: p sweeps indices 16 to 31 three
                                            // times. slotClock % 32 picks the mirrored side: 400 % 32
                                            // = 16 uses -x, and 401 % 32 = 17 uses +x.
                                            int p = (slotClock[slot] - 390) % 16;
                                            final int[] steps = {9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9};
                                            if (slotClock[slot] % 32 <= 16) {
                                                fireMissile(steps[p], actorX[slot], actorY[slot], -cosTable[p + 16] * 6, cosTable2[p + 16] * 6);
                                            } else {
                                                fireMissile(steps[p], actorX[slot], actorY[slot], cosTable[p + 16] * 6, cosTable2[p + 16] * 6);
                                            }
                                            allowMove = false;
                                        } else if (slotClock[slot] >= 440 && slotClock[slot] < 450) {
                                            fireMissile(4, actorX[slot], actorY[slot], 0, 120);
                                            allowMove = false;
                                        } else if (slotClock[slot] == 450) {
                                            // At 450 the first phase loops back to 150, so ticks 0
                                            // to 149 run only once.
                                            slotClock[slot] = 150;
                                        } else if (slotClock[slot] >= 1020 && slotClock[slot] < 1120) {
                                            // This is a lock-then-strike pair. targetX and targetY
                                            // copy (playerX, playerY) and slotAimLock[slot] is 1
                                            // while the lock is held. The kind 8 call with zero
                                            // last arguments lands on the locked spot, not on the
                                            // current one. With roundNumber 1 the lock comes on
                                            // multiples of 10 and the strike 5 ticks later.
                                            // Otherwise the lock comes on multiples of 5 and the
                                            // strike at remainder 4: lock at 1020, strike at 1024,
                                            // lock again at 1025.
                                            if (roundNumber == 1) {
                                                if (slotClock[slot] % 10 == 0) {
                                                    targetLocked = true;
                                                    targetX = playerX;
                                                    targetY = playerY;
                                                    slotAimLock[slot] = 1;
                                                }
                                                if (slotClock[slot] % 10 == 5) {
                                                    fireMissile(8, targetX, targetY, 0, 0);
                                                    targetLocked = false;
                                                    slotAimLock[slot] = 0;
                                                }
                                            } else {
                                                if (slotClock[slot] % 5 == 0) {
                                                    targetLocked = true;
                                                    targetX = playerX;
                                                    targetY = playerY;
                                                    slotAimLock[slot] = 1;
                                                }
                                                if (slotClock[slot] % 5 == 4) {
                                                    fireMissile(8, targetX, targetY, 0, 0);
                                                    targetLocked = false;
                                                    slotAimLock[slot] = 0;
                                                }
                                            }
                                            allowMove = false;
                                        } else if (slotClock[slot] >= 1130 && slotClock[slot] < 1230) {
                                            // An aimed kind 11 shot fires at 1130, and again every
                                            // 20 ticks when roundNumber is not 1.
                                            if (slotClock[slot] == 1130 || roundNumber != 1 && slotClock[slot] % 20 == 0) {
                                                aimVector = computeStep(actorX[slot], actorY[slot], playerX, playerY, 4);
                                                fireMissile(11, actorX[slot], actorY[slot], aimVector[0], aimVector[1]);
                                            }
                                            if (slotClock[slot] % 10 == 0) {
                                                for (int p = 0; p < 32; p += 2) {
                                                    fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[p] * 4, cosTable2[p] * 4);
                                                }
                                            }
                                        } else if (slotClock[slot] >= 1240 && slotClock[slot] < 1340) {
                                            // Remainders 0 to 5 of each 20 ticks freeze movement
                                            // and fire sideways. With roundNumber 1 only one shot
                                            // fires, towards the half of the screen the slot is
                                            // not in.
                                            if (slotClock[slot] % 20 <= 5) {
                                                if (roundNumber == 1) {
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
                                            if (slotClock[slot] % 5 == 0) {
                                                fireMissile(4, actorX[slot] - 4, actorY[slot], 0, 100);
                                                fireMissile(4, actorX[slot] + 4, actorY[slot], 0, 100);
                                            }
                                        } else if (slotClock[slot] == 1340) {
                                            // At 1340 the first-threshold phase loops back to
                                            // 1000.
                                            slotClock[slot] = 1000;
                                        } else if (slotClock[slot] >= 2020 && slotClock[slot] < 2120) {
                                            // This phase locks every 20 ticks and strikes at
                                            // remainder 19, adding a 16-missile ring at the locked
                                            // spot. slotAimLock[slot] is 2 here.
                                            if (slotClock[slot] % 20 == 0) {
                                                targetLocked = true;
                                                targetX = playerX;
                                                targetY = playerY;
                                                slotAimLock[slot] = 2;
                                                if (roundNumber != 1) {
                                                    for (int p = 0; p < 32; p += 2) {
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[p] * 4, cosTable2[p] * 4);
                                                    }
                                                }
                                            }
                                            if (slotClock[slot] % 20 == 19) {
                                                fireMissile(8, targetX, targetY, 0, 0);
                                                for (int p = 0; p < 32; p += 2) {
                                                    if (roundNumber == 1) {
                                                        fireMissile(9, targetX, targetY, cosTable[p] * 4, cosTable2[p] * 4);
                                                    } else {
                                                        fireMissile(9, targetX, targetY, cosTable[p] * 4, cosTable2[p] * 4);
                                                    }
                                                }
                                                targetLocked = false;
                                                slotAimLock[slot] = 0;
                                            }
                                            allowMove = false;
                                        } else if (slotClock[slot] >= 2140 && slotClock[slot] < 2240) {
                                            if (slotClock[slot] % 20 == 0) {
                                                aimVector = computeStep(actorX[slot], actorY[slot], playerX, playerY, 6);
                                                fireMissile(10, actorX[slot], actorY[slot], aimVector[0], aimVector[1]);
                                            }
                                            if (slotClock[slot] % 20 == 10) {
                                                for (int p = 16; p < 32; p += 2) {
                                                    fireMissile(0, actorX[slot], actorY[slot] + 10, cosTable[p] * 4, cosTable2[p] * 4);
                                                }
                                                for (int p = 17; p < 32; p += 2) {
                                                    fireMissile(0, actorX[slot], actorY[slot] + 10, cosTable[p] * 3, cosTable2[p] * 3);
                                                }
                                            }
                                        } else if (slotClock[slot] == 2240) {
                                            // At 2240 this phase loops back to 2000.
                                            slotClock[slot] = 2000;
                                        } else if (slotClock[slot] >= 3020) {
                                            // With roundNumber 1 the last phase runs random crosses
                                            // (3020 to 3219), drops along the top edge (3220 to
                                            // 3419), one volley at 3430 and a rotating cross (3440
                                            // to 3639), then loops from 3640 to 3020.
                                            if (roundNumber == 1) {
                                                if (slotClock[slot] >= 3020 && slotClock[slot] < 3220) {
                                                    if (slotClock[slot] % 2 == 0) {
                                                        // absVal is 0 to 7, and four indices 8 apart form a
                                                        // cross: absVal 3 reads 3, 11, 19 and 27.
                                                        int absVal = Math.abs(random.nextInt() % 8);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[absVal] * 6, cosTable2[absVal] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[absVal + 8] * 6, cosTable2[absVal + 8] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[absVal + 16] * 6, cosTable2[absVal + 16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[absVal + 24] * 6, cosTable2[absVal + 24] * 6);
                                                    }
                                                } else if (slotClock[slot] >= 3220 && slotClock[slot] < 3420) {
                                                    // Math.abs(nextInt() % screenWidth) is 0 to
                                                    // screenWidth - 1. screenWidth must not be 0, or the
                                                    // remainder throws ArithmeticException, and nothing
                                                    // in state 8 catches it.
                                                    fireMissile(4, Math.abs(random.nextInt() % screenWidth), 0, 0, 60);
                                                } else if (slotClock[slot] == 3430) {
                                                    fireMissile(10, actorX[slot], actorY[slot], 0, 60);
                                                    fireMissile(10, actorX[slot] - 12, actorY[slot], 0, 60);
                                                    fireMissile(10, actorX[slot] + 12, actorY[slot], 0, 60);
                                                    fireMissile(10, actorX[slot] - 12, actorY[slot], -42, 42);
                                                    fireMissile(10, actorX[slot] + 12, actorY[slot], 42, 42);
                                                    allowMove = false;
                                                } else if (slotClock[slot] >= 3440 && slotClock[slot] < 3540) {
                                                    if (slotClock[slot] % 2 == 0) {
                                                        // p advances one step every 2 ticks, so slotClock 3450
                                                        // gives (10 / 2) % 8 = 5. From 3540 both parts are
                                                        // negated, which turns each direction half a turn.
                                                        int p = ((slotClock[slot] - 3440) / 2) % 8;
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[p] * 6, cosTable2[p] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[p + 8] * 6, cosTable2[p + 8] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[p + 16] * 6, cosTable2[p + 16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, cosTable[p + 24] * 6, cosTable2[p + 24] * 6);
                                                    }
                                                } else if (slotClock[slot] >= 3540 && slotClock[slot] < 3640) {
                                                    if (slotClock[slot] % 2 == 0) {
                                                        int p = ((slotClock[slot] - 3540) / 2) % 8;
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, -cosTable[p] * 6, -cosTable2[p] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, -cosTable[p + 8] * 6, -cosTable2[p + 8] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, -cosTable[p + 16] * 6, -cosTable2[p + 16] * 6);
                                                        fireMissile(9, actorX[slot], actorY[slot] + 10, -cosTable[p + 24] * 6, -cosTable2[p + 24] * 6);
                                                    }
                                                } else if (slotClock[slot] == 3640) {
                                                    slotClock[slot] = 3020;
                                                }
                                            } else if (slotClock[slot] >= 3020 && slotClock[slot] < 3220) {
                                                if (slotClock[slot] % 20 == 0) {
                                                    for (int p = 0; p < 32; p += 2) {
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[p] * 4, cosTable2[p] * 4);
                                                    }
                                                }
                                                if (slotClock[slot] % 20 == 10) {
                                                    // This loop starts at 1 and steps by 1, so it fires
                                                    // 31 missiles per firing tick.
                                                    for (int p = 1; p < 32; p++) {
                                                        fireMissile(9, actorX[slot], actorY[slot], cosTable[p] * 4, cosTable2[p] * 4);
                                                    }
                                                }
                                                if (slotClock[slot] % 20 == 0) {
                                                    aimVector = computeStep(actorX[slot], actorY[slot], playerX, playerY, 6);
                                                    fireMissile(10, actorX[slot], actorY[slot], aimVector[0], aimVector[1]);
                                                }
                                            } else if (slotClock[slot] >= 3240 && slotClock[slot] < 3304) {
                                                // p runs 0 to 63, so p % 32 turns through the table
                                                // twice. At 3303 slotClock is set to 3239, and the next
                                                // increment restarts this window at 3240, so it
                                                // repeats for as long as this phase lasts.
                                                int p = slotClock[slot] - 3240;
                                                fireMissile(9, actorX[slot], actorY[slot], cosTable[p % 32] * 6, cosTable2[p % 32] * 6);
                                                fireMissile(9, actorX[slot], actorY[slot], -cosTable[p % 32] * 6, cosTable2[p % 32] * 6);
                                                fireMissile(9, actorX[slot], actorY[slot], cosTable[p % 32] * 6, -cosTable2[p % 32] * 6);
                                                fireMissile(9, actorX[slot], actorY[slot], -cosTable[p % 32] * 6, -cosTable2[p % 32] * 6);
                                                fireMissile(9, actorX[slot], actorY[slot], cosTable[(p + 8) % 32] * 6, cosTable2[(p + 8) % 32] * 6);
                                                fireMissile(9, actorX[slot], actorY[slot], -cosTable[(p + 8) % 32] * 6, cosTable2[(p + 8) % 32] * 6);
                                                fireMissile(9, actorX[slot], actorY[slot], cosTable[(p + 8) % 32] * 6, -cosTable2[(p + 8) % 32] * 6);
                                                fireMissile(9, actorX[slot], actorY[slot], -cosTable[(p + 8) % 32] * 6, -cosTable2[(p + 8) % 32] * 6);
                                                if (slotClock[slot] == 3303) {
                                                    slotClock[slot] = 3239;
                                                }
                                            } else if (slotClock[slot] == 3310) {
                                                slotClock[slot] = 3020;
                                            }
                                        }
                                        // Health thresholds switch to the next attack phase
                                        if (slotHealth[slot] < (bossHealth / 4) * 3 && slotClock[slot] < 1000) {
                                            // Phase thresholds use bossHealth / 4 with integer
                                            // division. With bossHealth 200 they are 150, 100 and
                                            // 50; with bossHealth 10 they are 6, 4 and 2. The
                                            // three checks run in order, so a drop past several
                                            // thresholds in one tick ends in the latest phase:
                                            // health falling from 160 to 40 lands at 3000. Each
                                            // phase loops only back to its own start (1000, 2000
                                            // or 3020), so slotClock never drops below a threshold it
                                            // has passed.
                                            slotClock[slot] = 1000;
                                            // Each jump also clears slotAimLock[slot] and targetLocked,
                                            // so a lock taken in one phase is never struck in the
                                            // next.
                                            slotAimLock[slot] = 0;
                                            targetLocked = false;
                                        }
                                        if (slotHealth[slot] < (bossHealth / 4) * 2 && slotClock[slot] < 2000) {
                                            slotClock[slot] = 2000;
                                            slotAimLock[slot] = 0;
                                            targetLocked = false;
                                        }
                                        if (slotHealth[slot] < (bossHealth / 4) * 1 && slotClock[slot] < 3000) {
                                            slotClock[slot] = 3000;
                                            slotAimLock[slot] = 0;
                                            targetLocked = false;
                                        }
                                        // Type 5 only sweeps left and right. In the last phase,
                                        // with slotClock at 3000 or more, the step drops from 4 to 1.
                                        switch (slotMoveState[slot]) {
                                            case 0:
                                                if (!allowMove) {
                                                    break;
                                                } else {
                                                    if (slotClock[slot] >= 3000) {
                                                        actorX[slot]--;
                                                    } else {
                                                        actorX[slot] -= 4;
                                                    }
                                                    if (actorX[slot] <= slotWidth[slot] / 2) {
                                                        slotMoveState[slot] = 1;
                                                        break;
                                                    }
                                                    break;
                                                }
                                            case 1:
                                                if (!allowMove) {
                                                    break;
                                                } else {
                                                    if (slotClock[slot] >= 3000) {
                                                        actorX[slot]++;
                                                    } else {
                                                        actorX[slot] += 4;
                                                    }
                                                    if (actorX[slot] >= screenWidth - (slotWidth[slot] / 2)) {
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
                            // In gameMode 0, advanceWaveStep runs each time waveTimer reaches 0,
                            // and waveTimer is reset to 14. After the first call it repeats
                            // every 14 ticks.
                            waveTimer--;
                            if (waveTimer <= 0) {
                                advanceWaveStep();
                                waveTimer = 14;
                            }
                            break;
                        case 1:
                            // gameMode 1 waits until bossTimer reaches 15, then switches to
                            // gameMode 2 and calls setupLevel(currentLevel). bossTimer is not
                            // reset here.
                            bossTimer++;
                            if (bossTimer >= 15) {
                                gameMode = 2;
                                setupLevel(currentLevel);
                            }
                            break;
                        default:
                            break;
                    }
                    if (!gameFinished) {
                        if (missionComplete) {
                            // clearTimer counts ticks after missionComplete and changes state once it
                            // reaches 15. It is static and not reset here.
                            clearTimer++;
                            if (clearTimer >= 15) {
                                if (currentLevel == 1 || currentLevel == 2 || currentLevel == 3 || currentLevel == 4) {
                                }
                                // System.gc() only asks the VM to collect before the state
                                // changes; it gives no guarantee.
                                System.gc();
                                // finished is set here only by the defeat of a type 5 slot. That
                                // case goes to state 9, and every other completion goes to state
                                // 15.
                                if (finished) {
                                    canContinue = false;
                                    changeState(9);
                                } else {
                                    changeState(15);
                                }
                            }
                        }
                    } else {
                        // After gameFinished, gameOverTimer counts 12 ticks. canContinue is then
                        // cleared and the screen returns to state 2.
                        gameOverTimer++;
                        if (gameOverTimer >= 12) {
                            canContinue = false;
                            changeState(2);
                        }
                    }
                } else if (musicEnabled && musicPlaying) {
                    // Music is stopped only on paused ticks while musicEnabled and musicPlaying are both set.
                    stopMusic();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Spawns one formation per call from the current level's list, indexed by waveIndex.
     * currentLevel must be 1 to 5, or curr stays null and the call throws. waveIndex must be below
     * the list length on entry.
     */
    public void advanceWaveStep() {
        int[] curr = null;
        switch (currentLevel) {
        case 1:
            curr = new int[] {0, 0, 0, 0};
            break;
        case 2:
            curr = new int[] {0, 0, 0, 0};
            break;
        case 3:
            curr = new int[] {0, 0, 0, 0, 0, 0};
            break;
        case 4:
            curr = new int[] {0, 0, 0, 0, 0};
            break;
        case 5:
            curr = new int[] {0, 0, 0, 0};
            break;
        }
            // Every list entry is 0, which spawnFormation handles through its default case, so no
            // enemy spawns here.
            spawnFormation(curr[waveIndex]);
             waveIndex = waveIndex+ 1;
            // Once the list is used up, gameMode moves to 1. Alive flags are cleared for slots 0
            // to 19 only. enemyType is left as is, so those slots still count as taken in
            // spawnEnemy.
            if (waveIndex >= curr.length) {
                gameMode = 1;
                for (int i = 0; i < 20; i++) enemyAlive[i] = false;
                return;
            }
    }
    
    /**
     * Steps currentLevel through 3, 2, 1, 4, 5. At 5, or any other value, currentLevel is left
     * unchanged and only resetLevel runs.
     */
    public void nextLevel() {                
        if (currentLevel == 3) { currentLevel = 2; }
        else if (currentLevel == 2) { currentLevel = 1; }
        else if (currentLevel == 1) { currentLevel = 4; }
        else if (currentLevel == 4) { currentLevel = 5; }
        resetLevel();
     }

    public void addScore(int points) { 
        // The cap is applied after adding, so the total stops at eight digits.
        score += points;  if (score > 99999999) score = 99999999;
         // hiScore never falls below the running total kept in score.
         if (hiScore < score) hiScore = score;
    }

    /**
     * Does nothing when play has ended or while flashTimer is still running, so a hit inside that
     * window costs no life.
     */
    public void takeHit() {
        if (!drawSprites) return;
        if (flashTimer > 0) return;

        // health starts at 5, so five hits end the game. Each hit but the last starts a
        // 10-tick flashTimer.
        health--;
        if (health > 0) {
            flashTimer = 10;
        } else {
            drawSprites = false;
            weaponMode = 0;
        }
    }

    /**
     * Takes the first free slot of 30. When all are in use the shot is dropped. The parameter
     * order is dx, dy then x, y, the reverse of fireMissile.
     */
    public void fireShot(int spriteIndex, int dx, int dy, int x, int y) {
        for (int i = 0; i < 30; i++) {
            if (!shotActive[i]) {
                shotActive[i] = true;
                shotSprite[i] = spriteIndex;
                shotX[i] = x;
                shotY[i] = y;
                shotDx[i] = dx;
                shotDy[i] = dy;
                break;
            }
        }
    }

    /**
     * Takes the first free slot of 100 and drops the missile when none is free. Only the position
     * is scaled; dx and dy are stored as given.
     */
    public void fireMissile(int spriteIndex, int x, int y, int dx, int dy) {
        for (int i = 0; i < MAX_BULLETS; i++) {
            if (!bulletActive[i]) {
                bulletActive[i] = true;
                bulletImageIndex[i] = spriteIndex;
                // positions are kept in tenths of a pixel
                bulletX[i] = x * 10;
                bulletY[i] = y * 10;
                missileVelX[i] = dx;
                missileVelY[i] = dy;
                missileAge[i] = 0;
                break;
            }
        }
    }

    /**
     * Negative y values start enemies above the screen. Edge x values put them past the left or
     * right side. Numbers with no case spawn nothing.
     */
    public void spawnFormation(int formation) {
        switch (formation) {
        case 1:
            // Enemies spawn in pairs, left first. spawnEnemy sets the lane from slot parity, so
            // when consecutive free slots start at an even index, the left enemy gets lane 0.
            spawnEnemy(1, 0 - 8, 0 - 8);
            spawnEnemy(1, screenWidth + 8, 0 - 8);
            spawnEnemy(1, 0 - 24, 0 - 24);
            spawnEnemy(1, screenWidth + 24, 0 - 24);
            spawnEnemy(1, 0 - 40, 0 - 40);
            spawnEnemy(1, screenWidth + 40, 0 - 40);
            break;
        case 2:
            spawnEnemy(1, 0 - 8, 0 + 8);
            spawnEnemy(1, screenWidth + 8, 0 + 8);
            spawnEnemy(1, 0 - 24, 0 - 8);
            spawnEnemy(1, screenWidth + 24, 0 - 8);
            spawnEnemy(1, 0 - 40, 0 - 24);
            spawnEnemy(1, screenWidth + 40, 0 - 24);
            break;
        case 3:
            spawnEnemy(1, 0 - 8, 0 - 24);
            spawnEnemy(1, screenWidth + 8, 0 - 24);
            spawnEnemy(1, 0 - 24, 0 - 40);
            spawnEnemy(1, screenWidth + 24, 0 - 40);
            spawnEnemy(1, 0 - 40, 0 - 56);
            spawnEnemy(1, screenWidth + 40, 0 - 56);
            break;
        case 4:
            // With screenWidth 176 these x values are 40, 136, 24, 152, 8 and 168.
            spawnEnemy(2, screenWidth / 2 - 48, 0 - 8);
            spawnEnemy(2, screenWidth / 2 + 48, 0 - 8);
            spawnEnemy(2, screenWidth / 2 - 64, 0 - 8);
            spawnEnemy(2, screenWidth / 2 + 64, 0 - 8);
            spawnEnemy(2, screenWidth / 2 - 80, 0 - 8);
            spawnEnemy(2, screenWidth / 2 + 80, 0 - 8);
            break;
        case 5:
            spawnEnemy(2, screenWidth / 2 - 32, 0 - 8);
            spawnEnemy(2, screenWidth / 2 + 32, 0 - 8);
            spawnEnemy(2, screenWidth / 2 - 32, 0 - 24);
            spawnEnemy(2, screenWidth / 2 + 32, 0 - 24);
            spawnEnemy(2, screenWidth / 2 - 32, 0 - 40);
            spawnEnemy(2, screenWidth / 2 + 32, 0 - 40);
            break;
        case 6:
            spawnEnemy(3, 0 - 8, 0 + 16);
            spawnEnemy(3, screenWidth + 8, 0 + 16);
            spawnEnemy(3, 0 - 24, 0 + 16);
            spawnEnemy(3, screenWidth + 24, 0 + 16);
            spawnEnemy(3, 0 - 40, 0 + 16);
            spawnEnemy(3, screenWidth + 40, 0 + 16);
            break;
        case 7:
            spawnEnemy(3, 0 - 8, 0 + 32);
            spawnEnemy(3, screenWidth + 8, 0 + 32);
            spawnEnemy(3, 0 - 24, 0 + 32);
            spawnEnemy(3, screenWidth + 24, 0 + 32);
            spawnEnemy(3, 0 - 40, 0 + 32);
            spawnEnemy(3, screenWidth + 40, 0 + 32);
            break;
        case 8:
            spawnEnemy(3, 0 - 8, 0 + 48);
            spawnEnemy(3, screenWidth + 8, 0 + 48);
            spawnEnemy(3, 0 - 24, 0 + 48);
            spawnEnemy(3, screenWidth + 24, 0 + 48);
            spawnEnemy(3, 0 - 40, 0 + 48);
            spawnEnemy(3, screenWidth + 40, 0 + 48);
            break;
        case 9:
            spawnEnemy(3, 0 - 8, 0 + 64);
            spawnEnemy(3, screenWidth + 8, 0 + 64);
            spawnEnemy(3, 0 - 24, 0 + 64);
            spawnEnemy(3, screenWidth + 24, 0 + 64);
            spawnEnemy(3, 0 - 40, 0 + 64);
            spawnEnemy(3, screenWidth + 40, 0 + 64);
            break;
        case 10:
            spawnEnemy(4, screenWidth / 2 - 16, 0 - 8);
            spawnEnemy(4, screenWidth / 2 + 16, 0 - 8);
            break;
        case 11:
            spawnEnemy(4, screenWidth / 2 - 32, 0 - 8);
            spawnEnemy(4, screenWidth / 2 + 32, 0 - 8);
            break;
        case 12:
            spawnEnemy(4, screenWidth / 2 - 48, 0 - 8);
            spawnEnemy(4, screenWidth / 2 + 48, 0 - 8);
            break;
        case 13:
            spawnEnemy(5, screenWidth / 2, 0 - 8);
            break;
        case 14:
            spawnEnemy(5, screenWidth / 2 - 32, 0 - 8);
            spawnEnemy(5, screenWidth / 2 + 32, 0 - 8);
            break;
        case 15:
            spawnEnemy(5, screenWidth / 2, 0 - 8);
            spawnEnemy(5, screenWidth / 2 - 48, 0 - 8);
            spawnEnemy(5, screenWidth / 2 + 48, 0 - 8);
            break;
        case 16:
            spawnEnemy(6, screenWidth / 2, 0 - 32);
            break;
        case 17:
            spawnEnemy(6, screenWidth / 2 - 48, 0 - 32);
            spawnEnemy(6, screenWidth / 2 + 48, 0 - 32);
            break;
        case 18:
            spawnEnemy(7, screenWidth / 2, 0 - 32);
            break;
        case 19:
            spawnEnemy(7, screenWidth / 2 - 48, 0 - 32);
            spawnEnemy(7, screenWidth / 2 + 48, 0 - 32);
            break;
        default:
            break;
        }
    }

    /**
     * type indexes the tables below and must be 1 to 7. Type 0 would leave the slot looking free,
     * and a larger type throws. When all 30 slots are taken, nothing spawns and totalTargets
     * is not counted.
     */
    public void spawnEnemy(int type, int x, int y) {
        // For example, type 4 gets range 29, fire rate 22, 300 points and 3 hits to kill.
        int[] widths = new int[] {0, 23, 27, 27, 29, 31, 40, 38};
        int[] heights = new int[] {0, 28, 25, 26, 22, 18, 48, 46};
        int[] points = new int[] {0,100,100,100,300,1000,2000,5000};
        int[] hitsToKill = new int[] {0, 1, 1, 1, 3, 50, 120, 150};

        for (int i = 0; i < 30; i++) {
            if (enemyType[i] == 0) {
                // totalTargets counts successful spawns. The type is written first because a
                // non-zero enemyType is what marks the slot as taken.
                totalTargets = totalTargets+1;  enemyType[i] = type;
                enemyAlive[i] = true;
                enemyHitCount[i] = 0;
                enemyWidth[i] = widths[type];
                enemyHeight[i] = heights[type];
                enemyShootTimer[i] = 0;
                enemyAnimFrame[i] = 0;
                // Lane alternates with slot index: even slots use lane 0 and odd slots lane 1.
                if (i % 2 == 0) {
                    enemyLane[i] = 0;
                } else {
                    enemyLane[i] = 1;
                }
                enemyPhase[i] = 0;
                enemyHealth[i] = 1;
                enemyPoints[i] = points[type];
                enemyX[i] = x;
                enemyY[i] = y;
                // This replaces the 1 set above, so the final health always comes from hitsToKill.
                enemyHealth[i] = hitsToKill[type];
                // enemies entering from the left half start with a different timer
                switch(type)
                {
                    // An enemy exactly at the centre counts as the left half.
                    case 2: {  if (enemyX[i] <= screenWidth/2) {
                        enemyShootTimer[i] = 10; } else {enemyShootTimer[i] = 0 ;}
                    break;}
                    case 3: { if (enemyX[i] <= screenWidth/2) {
                        enemyShootTimer[i] = 1; } else {enemyShootTimer[i] = 0 ;}
                    break;}
                    default:
                        break;
                }
                break;
            }
        }
    }

    /**
     * level must be 0 to 5, because it indexes both health tables before the switch. Level 0
     * leaves every slot zeroed and sets bossHealth to 0.
     */
    public void setupLevel(int level) {
        int[] firstHealth = new int[] {0, 2000, 3000, 3000, 5000, 5000};
        int[] otherHealth = new int[] {0, 5000, 5000, 5000, 5000, 5000};
        
        // All five slots are zeroed first, so slots a level does not set up stay empty.
        for (int i = 0; i < MAX_ACTORS; i++) {
            slotAlive[i] = false;
            actorTypes[i] = 0;
            actorX[i] = 0;
            actorY[i] = 0;
            slotWidth[i] = 0;
            slotHeight[i] = 0;
            slotHealth[i] = 0;
            slotMoveState[i] = 0;
            slotClock[i] = 0;
            slotAimLock[i] = 0;
            actorPhase[i] = 0;
            slotPoints[i] = 0;
        }
        // For example, level 1 gives slot 0 a value of 2000 and slots 1 to 4 a value of 5000.
        slotPoints[0] = firstHealth[level];
        for (int i = 1; i < MAX_ACTORS; i++) {
            slotPoints[i] = otherHealth[level];
        }
        switch (level) {
        case 1:
            slotAlive[0] = true;
            actorTypes[0] = 1;
            // Actor 0 is centred and starts 72 pixels above the top. The escorts below are placed
            // relative to it, so these lines must run before theirs.
            actorX[0] = screenWidth / 2;
            actorY[0] = 0 - 72;
            slotWidth[0] = 45 + 1;
            slotHeight[0] = 34 + 30;
            slotHealth[0] = 700;
            slotMoveState[0] = 0;
            slotClock[0] = 0;
            for (int j = 1; j <= 2; j++) {
                slotAlive[j] = true;
                actorTypes[j] = 1;
                slotWidth[j] = 1 + 1;
                slotHeight[j] = 1 + 1;
                slotHealth[j] = 300;
                slotMoveState[j] = 0;
                slotClock[j] = 0;
            }
            // With screenWidth 176 the escorts sit at x 61 and 115, y -66.
            actorX[1] = actorX[0] - 40 + 13;
            actorY[1] = actorY[0] + 8 - 2;
            actorX[2] = actorX[0] + 40 - 13;
            actorY[2] = actorY[0] + 8 - 2;
            break;
        case 2:
            slotAlive[0] = true;
            actorTypes[0] = 2;
            actorX[0] = screenWidth / 2;
            actorY[0] = 0 - 72;
            slotWidth[0] = 45 + 1;
            slotHeight[0] = 34 + 30;
            slotHealth[0] = 1000;
            slotMoveState[0] = 0;
            slotClock[0] = 0;
            for (int j = 1; j <= 2; j++) {
                slotAlive[j] = true;
                actorTypes[j] = 2;
                slotWidth[j] = 1 + 1;
                slotHeight[j] = 1 + 1;
                slotHealth[j] = 400;
                slotMoveState[j] = 0;
                slotClock[j] = 0;
            }
            actorX[1] = actorX[0] - 40 + 11;
            actorY[1] = actorY[0] + 8 + 7;
            actorX[2] = actorX[0] + 40 - 11;
            actorY[2] = actorY[0] - 15;
            break;
        case 3:
            slotAlive[0] = true;
            actorTypes[0] = 3;
            actorX[0] = screenWidth / 2;
            actorY[0] = 0 - 72;
            slotWidth[0] = 45 + 1;
            slotHeight[0] = 34 + 30;
            slotHealth[0] = 800;
            slotMoveState[0] = 0;
            slotClock[0] = 0;
            for (int j = 1; j <= 2; j++) {
                slotAlive[j] = true;
                actorTypes[j] = 3;
                slotWidth[j] = 1 + 1;
                slotHeight[j] = 1 + 1;
                slotHealth[j] = 500;
                slotMoveState[j] = 0;
                slotClock[j] = 0;
            }
            actorX[1] = actorX[0] - 32 + 11;
            actorY[1] = actorY[0] + 8 - 1;
            actorX[2] = actorX[0] + 32 - 11;
            actorY[2] = actorY[0] + 8 - 1;
            break;
        case 4:
            slotAlive[0] = true;
            actorTypes[0] = 4;
            actorX[0] = screenWidth / 2;
            actorY[0] = 0 - 72;
            slotWidth[0] = 54;
            slotHeight[0] = 34 + 30 + 17;
            slotHealth[0] = 1500;
            slotMoveState[0] = 0;
            slotClock[0] = 0;
            // Level 4 uses all four escort slots. Level 5 has no escorts.
            for (int j = 1; j <= 4; j++) {
                slotAlive[j] = true;
                actorTypes[j] = 4;
                slotWidth[j] = 1 + 1;
                slotHeight[j] = 1 + 1;
                slotHealth[j] = 500;
                slotMoveState[j] = 0;
                slotClock[j] = 0;
            }
            actorX[1] = actorX[0] - 20;
            actorY[1] = actorY[0] + 35;
            actorX[2] = actorX[0] + 20;
            actorY[2] = actorY[0] + 35;
            actorX[3] = actorX[0] - 50;
            actorY[3] = actorY[0] + 0;
            actorX[4] = actorX[0] + 50;
            actorY[4] = actorY[0] + 0;
            break;
        case 5:
            slotAlive[0] = true;
            actorTypes[0] = 5;
            actorX[0] = screenWidth / 2;
            actorY[0] = 0 - 60 + 33;
            slotWidth[0] = 34 + 12;
            slotHeight[0] = 30 + 34;
            slotHealth[0] = 400;
            slotMoveState[0] = 0;
            slotClock[0] = 0;
            break;
        default:
            break;
        }
        // Must run after the switch, because it copies the health just set for actor 0.
        bossHealth = slotHealth[0];
    }

    public void handleKeys() {
        // Tecla 0: lança bomba
        if (bombRequested) {
            // The request is consumed whether or not a bomb is left, but a bomb is launched only
            // in play and not while paused. The launch position is copied from the player every time.
            bombRequested = false;
            if (bombs >= 1 && screenState == 8 && !paused) {
                flashTimer = 10;
                bombActive = true;
                bombs--;
                // Only the shield character earns the bomb bonus.
                if (mig29Chosen) {
                    bombFireTimer = 100;
                }
            }
            bombY = playerY - 8;
            bombX = playerX;
        }

        // Soft key esquerda
        if (leftSoftPressed) {
            switch (screenState) {
                case 2:
                    // Without canContinue the menu has five entries, 0 to 4. With it, a continue
                    // entry is added at 0 and the rest shift down by one, giving 0 to 5.
                    if (!canContinue) {
                        switch (menuIndex) {
                            case 0:
                                changeState(77);
                                break;
                            case 1:
                                helpSection = 3;
                                changeState(10);
                                break;
                            case 2:
                                changeState(5);
                                break;
                            case 3:
                                // The flag flips before the player call, so musicEnabled reflects
                                // the choice even if stop or start throws.
                                musicEnabled = !musicEnabled;
                                if (!musicEnabled) {
                                    try {
                                        midiPlayer.stop();
                                    } catch (MediaException e) {
                                    }
                                    break;
                                }
                                try {
                                    // A loop count of -1 makes the player repeat indefinitely.
                                    midiPlayer.setLoopCount(-1);
                                    midiPlayer.start();
                                } catch (Exception e) {
                                }
                                musicPlaying = true;
                                break;
                            case 4:
                                try {
                                    // To exit, destroyApp(false) runs first, then notifyDestroyed
                                    // tells the platform the MIDlet is gone. Any exception is
                                    // dropped.
                                    midlet.destroyApp(false);
                                    midlet.notifyDestroyed();
                                } catch (Exception e) {
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // Menu com a opção de continuar o jogo
                    switch (menuIndex) {
                        case 0:
                            changeState(8);
                            break;
                        case 1:
                            changeState(77);
                            break;
                        case 2:
                            helpSection = 3;
                            changeState(10);
                            break;
                        case 3:
                            changeState(5);
                            break;
                        case 4:
                            musicEnabled = !musicEnabled;
                            if (musicEnabled) {
                                try {
                                    midiPlayer.setLoopCount(-1);
                                    midiPlayer.start();
                                } catch (Exception e) {
                                }
                                musicPlaying = true;
                                break;
                            }
                            try {
                                midiPlayer.stop();
                            } catch (MediaException e) {
                            }
                            break;
                        case 5:
                            try {
                                midlet.destroyApp(false);
                                midlet.notifyDestroyed();
                            } catch (Exception e) {
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 8:
                    if (!gameFinished) {
                        if (paused) {
                            paused = false;
                        }
                        // Leaving play for the menu sets canContinue so the continue entry is shown.
                        // This is not allowed once the mission is complete.
                        canContinue = true;
                        changeState(2);
                    }
                    break;
                case 9:
                    if (paused) {
                        paused = false;
                    }
                    // Going back from state 9 hides the continue entry.
                    canContinue = false;
                    changeState(2);
                    break;
                case 10:
                    // Help has two pages. From page 0 the left soft key goes to page 1, and from
                    // page 1 it returns to the menu.
                    if (pageIndex <= 0) {
                        pageIndex++;
                        break;
                    }
                    changeState(2);
                    break;
                case 13:
                    // The first pass through state 13 advances a phase and goes to state 7. Later
                    // passes start a new game and return to the menu.
                    if (roundNumber == 1) {
                        nextLevel();
                        roundNumber++;
                        changeState(7);
                        break;
                    }
                    saveHiScore();
                    changeState(2);
                    break;
                case 14:
                    saveHiScore();
                    changeState(2);
                    break;
                case 15:
                    // From level 5 or higher, state 15 goes to state 13 instead of the next phase.
                    if (currentLevel >= 5) {
                        changeState(13);
                        break;
                    }
                    nextLevel();
                    changeState(7);
                    break;
                // Character select: each of the five entries turns on exactly one of the five
                // flags and clears the other four.
                case 77:
                    if (menuIndex == 0) {
                        f117Chosen = true;
                        av8Chosen = false;
                        mig29Chosen = false;
                        f4Chosen = false;
                        i2000Chosen = false;
                    } else if (menuIndex == 1) {
                        f117Chosen = false;
                        av8Chosen = false;
                        mig29Chosen = true;
                        f4Chosen = false;
                        i2000Chosen = false;
                    } else if (menuIndex == 2) {
                        f117Chosen = false;
                        av8Chosen = false;
                        mig29Chosen = false;
                        f4Chosen = true;
                        i2000Chosen = false;
                    } else if (menuIndex == 3) {
                        f117Chosen = false;
                        av8Chosen = false;
                        mig29Chosen = false;
                        f4Chosen = false;
                        i2000Chosen = true;
                    } else if (menuIndex == 4) {
                        f117Chosen = false;
                        av8Chosen = true;
                        mig29Chosen = false;
                        f4Chosen = false;
                        i2000Chosen = false;
                    }
                    // The character flags are set before changeState because changeState resets
                    // menuIndex to 0. resetGame then runs after the state switch.
                    changeState(7);
                    resetGame();
                    break;
                default:
                    break;
            }
            // The flag is cleared and the method returns, so fire, direction and movement handling
            // are all skipped for this frame.
            leftSoftPressed = false;
            return;
        }

        // Soft key direita
        if (rightSoftPressed) {
            switch (screenState) {
                case 4:
                case 5:
                    changeState(2);
                    break;
                case 8:
                    if (!gameFinished) {
                        paused = !paused;
                    }
                    break;
                case 10:
                    // The right soft key steps back a page, or leaves help from the first page.
                    if (pageIndex > 0) {
                        pageIndex--;
                        break;
                    }
                    changeState(2);
                    break;
                default:
                    break;
            }
            // The right soft key also ends the update for this frame.
            rightSoftPressed = false;
            return;
        }

        // Tecla 5 / FIRE
        if (firePressed) {
            switch (screenState) {
                case 2:
                    if (!canContinue) {
                        switch (menuIndex) {
                            case 0:
                                changeState(77);
                                break;
                            case 1:
                                helpSection = 3;
                                changeState(10);
                                break;
                            case 2:
                                changeState(5);
                                break;
                            case 3:
                                musicEnabled = !musicEnabled;
                                if (!musicEnabled) {
                                    try {
                                        midiPlayer.stop();
                                    } catch (MediaException e) {
                                    }
                                    break;
                                }
                                try {
                                    midiPlayer.setLoopCount(-1);
                                    midiPlayer.start();
                                } catch (Exception e) {
                                }
                                break;
                            case 4:
                                try {
                                    midlet.destroyApp(false);
                                    midlet.notifyDestroyed();
                                } catch (Exception e) {
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    switch (menuIndex) {
                        case 0:
                            changeState(8);
                            break;
                        case 1:
                            changeState(77);
                            break;
                        case 2:
                            helpSection = 3;
                            changeState(10);
                            break;
                        case 3:
                            changeState(5);
                            break;
                        case 4:
                            musicEnabled = !musicEnabled;
                            if (!musicEnabled) {
                                try {
                                    midiPlayer.stop();
                                } catch (MediaException e) {
                                }
                                break;
                            }
                            try {
                                midiPlayer.setLoopCount(-1);
                                midiPlayer.start();
                            } catch (Exception e) {
                            }
                            break;
                        case 5:
                            try {
                                midlet.destroyApp(false);
                                midlet.notifyDestroyed();
                            } catch (Exception e) {
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 8:
                    // Fire switches weapon mode only while controls are enabled. Turning the mode
                    // off also drops the charge.
                    if (!drawSprites) {
                        break;
                    }
                    if (weaponMode == 1) {
                        volleyTimer = 0;
                        weaponMode = 0;
                        break;
                    }
                    weaponMode = 1;
                    break;
                case 9:
                    if (paused) {
                        paused = false;
                    }
                    canContinue = false;
                    changeState(2);
                    break;
                case 77:
                    if (menuIndex == 0) {
                        f117Chosen = true;
                        av8Chosen = false;
                        mig29Chosen = false;
                        f4Chosen = false;
                        i2000Chosen = false;
                    } else if (menuIndex == 1) {
                        f117Chosen = false;
                        av8Chosen = false;
                        mig29Chosen = true;
                        f4Chosen = false;
                        i2000Chosen = false;
                    } else if (menuIndex == 2) {
                        f117Chosen = false;
                        av8Chosen = false;
                        mig29Chosen = false;
                        f4Chosen = true;
                        i2000Chosen = false;
                    } else if (menuIndex == 3) {
                        f117Chosen = false;
                        av8Chosen = false;
                        mig29Chosen = false;
                        f4Chosen = false;
                        i2000Chosen = true;
                    } else if (menuIndex == 4) {
                        f117Chosen = false;
                        av8Chosen = true;
                        mig29Chosen = false;
                        f4Chosen = false;
                        i2000Chosen = false;
                    }
                    changeState(7);
                    resetGame();
                    break;
                default:
                    break;
            }
            firePressed = false;
        }

        // Cima
        if (upPressed) {
            switch (screenState) {
                case 3:
                    if (menuIndex > 0) {
                        menuIndex--;
                    }
                    break;
                case 4:
                case 9:
                    if (menuIndex > 0) {
                        menuIndex--;
                    }
                    break;
                case 77:
                    // Character grid: entries 0 to 2 form a column that cycles, and 3 and 4 form a
                    // pair that toggles. Up and down never leave the group.
                    if (menuIndex == 0) {
                        menuIndex = 2;
                        break;
                    }
                    if (menuIndex == 1) {
                        menuIndex = 0;
                        break;
                    }
                    if (menuIndex == 2) {
                        menuIndex = 1;
                        break;
                    }
                    if (menuIndex == 3) {
                        menuIndex = 4;
                        break;
                    }
                    if (menuIndex == 4) {
                        menuIndex = 3;
                    }
                    break;
                default:
                    break;
            }
            upPressed = false;
        }

        // Baixo
        if (downPressed) {
            switch (screenState) {
                case 3:
                    // Entries 0 to 3, with no wrapping either way.
                    if (menuIndex < 3) {
                        menuIndex++;
                    }
                    break;
                case 4:
                    // These menus wrap from 2 to 0 going down but stop at 0 going up, so they hold
                    // three entries, 0 to 2.
                    if (menuIndex == 2) {
                        menuIndex = 0;
                        break;
                    }
                    if (menuIndex < 3) {
                        menuIndex++;
                    }
                    break;
                case 9:
                    if (menuIndex == 2) {
                        menuIndex = 0;
                        break;
                    }
                    if (menuIndex < 3) {
                        menuIndex++;
                    }
                    break;
                case 77:
                    if (menuIndex == 0) {
                        menuIndex = 1;
                        break;
                    }
                    if (menuIndex == 1) {
                        menuIndex = 2;
                        break;
                    }
                    if (menuIndex == 2) {
                        menuIndex = 0;
                        break;
                    }
                    if (menuIndex == 3) {
                        menuIndex = 4;
                        break;
                    }
                    if (menuIndex == 4) {
                        menuIndex = 3;
                    }
                    break;
                default:
                    break;
            }
            downPressed = false;
        }

        // Esquerda
        if (leftPressed) {
            switch (screenState) {
                case 2:
                    if (!canContinue) {
                        // Left wraps from the first entry to the last, and right wraps back the
                        // other way.
                        if (menuIndex == 0) {
                            menuIndex = 4;
                            break;
                        }
                        if (menuIndex > -1) {
                            menuIndex--;
                        }
                        break;
                    }
                    if (menuIndex == 0) {
                        menuIndex = 5;
                        break;
                    }
                    if (menuIndex > -1) {
                        menuIndex--;
                    }
                    break;
                case 15:
                    // Four entries, 0 to 3, wrapping both ways.
                    if (menuIndex == 0) {
                        menuIndex = 3;
                        break;
                    }
                    if (menuIndex > -1) {
                        menuIndex--;
                    }
                    break;
                case 77:
                    // Left and right swap between the groups: 0 with 3 and 1 with 4. Entry 2 has
                    // no partner and stays put.
                    if (menuIndex == 0) {
                        menuIndex = 3;
                        break;
                    }
                    if (menuIndex == 1) {
                        menuIndex = 4;
                        break;
                    }
                    if (menuIndex == 2) {
                        menuIndex = 2;
                        break;
                    }
                    if (menuIndex == 3) {
                        menuIndex = 0;
                        break;
                    }
                    if (menuIndex == 4) {
                        menuIndex = 1;
                    }
                    break;
                default:
                    break;
            }
            leftPressed = false;
        }

        // Direita
        if (rightPressed) {
            switch (screenState) {
                case 2:
                    if (!canContinue) {
                        if (menuIndex == 4) {
                            menuIndex = 0;
                            break;
                        }
                        if (menuIndex < 5) {
                            menuIndex++;
                        }
                        break;
                    }
                    if (menuIndex == 5) {
                        menuIndex = 0;
                        break;
                    }
                    if (menuIndex < 5) {
                        menuIndex++;
                    }
                    break;
                case 15:
                    if (menuIndex == 3) {
                        menuIndex = 0;
                        break;
                    }
                    if (menuIndex < 4) {
                        menuIndex++;
                    }
                    break;
                case 77:
                    // Same pairing as the left key, so left and right act alike here.
                    if (menuIndex == 0) {
                        menuIndex = 3;
                        break;
                    }
                    if (menuIndex == 1) {
                        menuIndex = 4;
                        break;
                    }
                    if (menuIndex == 2) {
                        menuIndex = 2;
                        break;
                    }
                    if (menuIndex == 3) {
                        menuIndex = 0;
                        break;
                    }
                    if (menuIndex == 4) {
                        menuIndex = 1;
                    }
                    break;
                default:
                    break;
            }
            rightPressed = false;
        }

        switch (screenState) {
            // Clamping runs even when paused or locked. The player stays within x 10 to
            // screenWidth - 10 and y 0 to screenHeight - 13. On a 176 x 208 screen that is 10 to
            // 166 across and 0 to 195 down.
            case 8:
                // Movement runs only when controls are enabled, the game is not paused and
                // movement is not locked. Diagonals are tested first, in the order 1, 3, 7, 9.
                // Only the first held one moves the player, and held straight keys are ignored
                // that frame.
                if (drawSprites && !paused && !pauseRequested) {
                    // Diagonais (teclas 1, 3, 7, 9)
                    if (0 != (inputFlags & 0x20000)) {
                        moveHorizontal(-3);
                        moveVertical(-3);
                    } else if (0 != (inputFlags & 0x80000)) {
                        moveHorizontal(3);
                        moveVertical(-3);
                    } else if (0 != (inputFlags & 0x800000)) {
                        moveHorizontal(-3);
                        moveVertical(3);
                    } else if (0 != (inputFlags & 0x2000000)) {
                        moveHorizontal(3);
                        moveVertical(3);
                    } else {
                        // Cima / esquerda / direita / baixo (teclas 2, 4, 6, 8)
                        if (0 != (inputFlags & 0x40000)) {
                            moveVertical(-3);
                        }
                        if (0 != (inputFlags & 0x100000)) {
                            moveHorizontal(-3);
                            // In state 8 the left and right handlers have no case, so these flags
                            // are just cleared on the next update with no menu effect.
                            leftPressed = true;
                        }
                        if (0 != (inputFlags & 0x400000)) {
                            moveHorizontal(3);
                            rightPressed = true;
                        }
                        if (0 != (inputFlags & 0x1000000)) {
                            moveVertical(3);
                        }
                    }
                }
                // Mantém o jogador dentro da tela
                if (playerX < 10) {
                    playerX = 10;
                }
                if (playerX > screenWidth - 10) {
                    playerX = screenWidth - 10;
                }
                if (playerY < 0) {
                    playerY = 0;
                }
                if (playerY > screenHeight - 13) {
                    playerY = screenHeight - 13;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the sign of direction matters; its size is ignored. Starting from rest or reversing
     * snaps the speed to 3, and holding the same way adds 1 per call up to 6. From rest, four
     * calls to the right give 3, 4, 5, 6 and move 18 pixels. A direction of 0 leaves velocityX as
     * it is and still applies it.
     */
    public void moveHorizontal(int direction) {
        // Aceleração: começa em 3 e sobe até 6
        if (direction < 0) {
            if (velocityX >= 0) {
                velocityX = -3;
            } else if (velocityX > -6) {
                velocityX--;
            }
        }
        if (direction > 0) {
            if (velocityX <= 0) {
                velocityX = 3;
            } else if (velocityX < 6) {
                velocityX++;
            }
        }
        playerX += velocityX;
    }

    /**
     * Same acceleration rule as moveHorizontal, applied to velocityY and playerY.
     */
    public void moveVertical(int direction) {
        if (direction < 0) {
            if (velocityY >= 0) {
                velocityY = -3;
            } else if (velocityY > -6) {
                velocityY--;
            }
        }
        if (direction > 0) {
            if (velocityY <= 0) {
                velocityY = 3;
            } else if (velocityY < 6) {
                velocityY++;
            }
        }
        playerY += velocityY;
    }

    /**
     * Starts a fresh game: score, bombs, currentLevel and clearTimer go back to their defaults, then the
     * per-level reset runs. The run begins at level 3, and roundNumber depends on phases[0].
     */
    public void resetGame() {
        if (phases[0]) {
            roundNumber = 1;
        } else {
            roundNumber = 2;
        }
        currentLevel = 3;
        score = 0;
        bonusScore = 0;
        lives = 0;
        stageScore = 0;
        bombs = 3;
        difficulty2 = 0;
        cooldown2 = 1;
        comboMultiplier = 1;
        facingRight = true;
        bossActive2 = false;
        // resetLevel must run after difficulty2 is set to 0 here, because it picks health
        // from that value. A new game therefore always gets a health of 6.
        resetLevel();
    }

    /** Reseta o estado da fase */
    public void resetLevel() {
        driftStep = 0;
        gameFinished = false;
        missionComplete = false;
        finished = false;
        drawSprites = true;
        bombFiring = false;
        bombFireTimer = 0;
        deathTimer = 0;
        // The division comes first: 208 / 4 * 3 = 156, and 210 also gives 156.
        playerX = screenWidth / 2;
        playerY = screenHeight / 4 * 3;
        velocityX = 0;
        velocityY = 0;
        weaponMode = 0;
        // Difficulty 0 to 3 maps to a levels limit of 6 to 9. Any other value keeps the previous
        // limit.
        if (difficulty2 == 0) {
            health = 6;
        } else if (difficulty2 == 1) {
            health = 7;
        } else if (difficulty2 == 2) {
            health = 8;
        } else if (difficulty2 == 3) {
            health = 9;
        }
        waveIndex = 0;
        gridCount = 0;
        gameMode = 0;
        bossTimer = 0;
        clearTimer = 0;
        volleyTimer = 0;
        shotCount = 0;
        endTimer = 20;
        cooldown = 0;
        fadeTimer = 0;
        gameOverTimer = 0;
        percentageComplete = 0;
        totalTargets = 0;
        remainingTargets = 0;

        // Limpeza dos vetores
        for (int i = 0; i < 30; i++) {
            shotActive[i] = false;
        }
        for (int i = 0; i < MAX_BULLETS; i++) {
            bulletActive[i] = false;
        }
        waveTimer = 0;
        for (int i = 0; i < 30; i++) {
            enemyType[i] = 0;
            enemyAlive[i] = false;
            enemyHealth[i] = 0;
        }
        for (int i = 0; i < MAX_ACTORS; i++) {
            actorTypes[i] = 0;
            slotAlive[i] = false;
            actorX[i] = 0;
            slotHealth[i] = 0;
        }
        targetLocked = false;
        targetX = 0;
        targetY = 0;
    }

    /** Troca de Tela */
    public void changeState(int newState) {
        // Every state change resets the menu cursor, the state timer and the frame delay before
        // the per-state setup.
        screenState = newState;
        menuIndex = 0;
        loadStep = 0;
        frameDelay = 100;
        switch (newState) {
            case 1:
                elapsedTime = 0;
                break;
            case 2:
                menuTimer = 0;
                // Requests garbage collection each time the main menu is entered.
                System.gc();
                break;
            case 8:
                if (phases[1]) {
                    frameDelay = 100;
                    break;
                }
                // Play runs with a 150 frame delay unless phases[1] is set, in which case it keeps
                // 100.
                frameDelay = 150;
                break;
            case 10:
                pageIndex = 0;
                break;
            case 12:
                // Porcentagem de alvos concluídos
                if (totalTargets > 0) {
                    // Multiply before dividing so integer division does not truncate to 0: 40
                    // targets with 10 left gives 30 * 100 / 40 = 75. A level with no targets skips
                    // the division and reports 0.
                    percentageComplete = (totalTargets - remainingTargets) * 100 / totalTargets;
                    break;
                }
                percentageComplete = 0;
                break;
            default:
                break;
        }
        // The soft key labels are refreshed only after the new state is in place.
        updateSoftLabels();
    }

    /**
     * Captura o evento de tecla pressionada.
     * @param keyCode O código da tecla
     */
    public void keyPressed(int keyCode) {
        // Qualquer tecla na tela inicial adianta o atraso
        if (screenState == 6) {
            // On the start screen each key press jumps keyDelay to the next step, 20 and then 40,
            // so two presses skip the wait.
            if (keyDelay < 20) {
                keyDelay = 20;
            } else if (keyDelay < 40) {
                keyDelay = 40;
            }
        }

        switch (keyCode) {
            // -7 and -6 are handled as the right and left soft keys.
            case -7:
                rightSoftPressed = true;
                break;
            case -6:
                leftSoftPressed = true;
                break;
            case KEY_POUND:
                inputFlags |= 8;
                break;
            case KEY_STAR:
                inputFlags |= 0x400;
                break;
            case KEY_NUM0:
                inputFlags |= 0x10000;
                // Key 0 sets bit 0x10000 as well as requesting a bomb.
                bombRequested = true;
                break;
            case KEY_NUM1:
                inputFlags |= 0x20000;
                // Key 1 sets its own bit and clears key 9's bit (0xfdffffff is ~0x2000000), so
                // opposite diagonals are never held at once. Every direction key below clears its
                // opposite the same way.
                inputFlags &= 0xfdffffff;
                break;
            case KEY_NUM2:
                inputFlags |= 0x40000;
                // 0xfeffffff is ~0x1000000, so pressing up drops a held down key.
                inputFlags &= 0xfeffffff;
                upPressed = true;
                break;
            case KEY_NUM3:
                inputFlags |= 0x80000;
                inputFlags &= ~0x800000;
                break;
            case KEY_NUM4:
                inputFlags |= 0x100000;
                inputFlags &= ~0x400000;
                leftPressed = true;
                break;
            case KEY_NUM5:
                inputFlags |= 0x200000;
                firePressed = true;
                break;
            case KEY_NUM6:
                inputFlags |= 0x400000;
                inputFlags &= ~0x100000;
                rightPressed = true;
                break;
            case KEY_NUM7:
                inputFlags |= 0x800000;
                inputFlags &= ~0x80000;
                break;
            case KEY_NUM8:
                inputFlags |= 0x1000000;
                inputFlags &= ~0x40000;
                downPressed = true;
                break;
            case KEY_NUM9:
                inputFlags |= 0x2000000;
                inputFlags &= ~0x20000;
                break;
            default:
                // Any other key goes through the game action mapping, which sets the same bits and
                // flags as keys 2, 4, 6, 8 and 5.
                try {
                    gameAction = getGameAction(keyCode);
                } catch (Exception e) {
                }
                switch (gameAction) {
                    case UP:
                        inputFlags |= 0x40000;
                        inputFlags &= 0xfeffffff;
                        upPressed = true;
                        break;
                    case LEFT:
                        inputFlags |= 0x100000;
                        inputFlags &= ~0x400000;
                        leftPressed = true;
                        break;
                    case RIGHT:
                        inputFlags |= 0x400000;
                        inputFlags &= ~0x100000;
                        rightPressed = true;
                        break;
                    case DOWN:
                        inputFlags |= 0x1000000;
                        inputFlags &= ~0x40000;
                        downPressed = true;
                        break;
                    case FIRE:
                        inputFlags |= 0x200000;
                        firePressed = true;
                        break;
                    default:
                        break;
                }
                break;
        }
    }

//编辑软键内容
	public void updateSoftLabels() {
		// 根据游戏状态设置左侧软键功能
		switch (screenState) {
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
			leftSoftLabel = "后退";
			break;
		case 13:
		case 14:
			leftSoftLabel = "";
			break;

		// States 3, 4, 6 and 10 leave the left label as it was.
		case 3:
		case 4:
			break;

		case 9:
			leftSoftLabel = "确定";
			break;

		case 15:
			leftSoftLabel = "开始";
			break;
		case 8:
			leftSoftLabel = "";
			break;
		case 6:
			break;
		case 10:
			break;

		default:

			leftSoftLabel = "";
			break;
		}

		// 根据游戏状态设置右侧软键功能
		switch (screenState) {
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
			rightSoftLabel = "确定";
			break;

		case 3:
		case 4:
		case 5:
		case 10:
			rightSoftLabel = "后退";
			break;

		default:
			rightSoftLabel = "";
			break;
		}
	}

	/**
	 * Each key release clears the bit its press set. A direction and its digit share one bit: UP
	 * with '2', DOWN with '8', LEFT with '4', RIGHT with '6', FIRE with '5'. Releasing either one
	 * clears it.
	 */
	public void keyReleased(final int keyCode) {
		switch (keyCode) {
		case '1':
			inputFlags = inputFlags & ~0x20000;
			break;
		case '2':
			inputFlags = inputFlags & ~0x40000;

			break;
		case '3':
			inputFlags = inputFlags & ~0x80000;
			break;
		case '4':
			inputFlags = inputFlags & ~0x100000;
			leftPressed = false;
			break;
		case '5':
			inputFlags = inputFlags & ~0x200000;
			break;
		case '6':
			inputFlags = inputFlags & ~0x400000;
			rightPressed = false;
			break;
		case '7':
			inputFlags = inputFlags & ~0x800000;
			break;
		case '8':
			inputFlags = inputFlags & ~0x1000000;
			break;
		case '9':
			inputFlags = inputFlags & ~0x2000000;
			break;
		case '0':
			inputFlags = inputFlags & ~0x10000;
			bombRequested = false;
			break;
		case '*':
			inputFlags = inputFlags & ~0x400;
			// Releasing '*' keeps the current deathCount in lastPressCount, then zeroes it and
			// turns on debugMode.
			lastPressCount = deathCount;
			debugMode = true;
			deathCount = 0;
			break;

		case '#':
			inputFlags = inputFlags & ~8;

			break;

		default:

			try {
				gameAction = getGameAction(keyCode);
			} catch (Exception e) {
				// If getGameAction throws, all flags are dropped and gameAction keeps its previous
				// value for the switch below.
				inputFlags = 0;
			}

			switch (gameAction) {
			case Canvas.UP:
				inputFlags = inputFlags & ~0x40000;
				break;
			case Canvas.DOWN:
				inputFlags = inputFlags & ~0x1000000;
				break;
			case Canvas.LEFT:
				inputFlags = inputFlags & ~0x100000;
				leftPressed = false;
				break;
			case Canvas.RIGHT:
				inputFlags = inputFlags & ~0x400000;
				rightPressed = false;
				break;
			case Canvas.FIRE:
				inputFlags = inputFlags & ~0x200000;
				break;

			default:
				break;
			}
			break;

		}
	}

	protected void showNotify() {
		showCount++;
		if (screenState == 8) {
			paused = false;
		}

		// Drops every held-key flag on each show, so none stays set from before the screen was
		// hidden.
		inputFlags = 0;

		// 非首次显示时请求暂停
		if (showCount > 1) {
			pauseRequested = true;
		}
	}

	protected void hideNotify() {
		if (screenState == 8) {
			paused = true;
		}
		// The player is closed, not just stopped, so midiPlayer cannot be started again. musicPlaying
		// and canPlay turn false here as well.
		if (musicEnabled) {
			try {

				// A failed stop is ignored so the player is still released and closed.
				midiPlayer.stop();
			} catch (MediaException e) {

			}
			midiPlayer.deallocate();
			midiPlayer.close();

			canPlay = false;
			musicPlaying = false;

		}
	}

	/**
	 * Returns a per-step velocity toward (u, v). The longer axis always moves 9, and the shorter
	 * axis gets 9 scaled by the ratio of the two distances, truncated. Both are then multiplied by
	 * speed. Example: from (0,0) to (30,-10) with speed 2 gives {18, -6}, since 10*9/30 = 3. The
	 * parameters hide the fields playerX and playerY.
	 */
	public int[] computeStep(int playerX, int playerY, int u, int v, int speed) {

		int directionXv;
		int directionYv;
		int bulletSpeed = 9;

		if (Math.abs(playerX - u) > Math.abs(playerY - v)) {
			if (u < playerX) {
				directionXv = -1 * bulletSpeed;
			} else
				directionXv = 1 * bulletSpeed;
			if (v < playerY) {
				// The divisor cannot be zero here, because this branch needs |playerX - u| to be
				// greater than |playerY - v|.
				directionYv = -1 * ((Math.abs(playerY - v)) * bulletSpeed / (Math.abs(playerX - u)));
			} else
				directionYv = ((Math.abs(playerY - v)) * bulletSpeed / (Math.abs(playerX - u)));

		}

		else if (Math.abs(playerX - u) < Math.abs(playerY - v)) {
			if (v < playerY) {
				directionYv = -1 * bulletSpeed;
			} else
				directionYv = 1 * bulletSpeed;
			if (u < playerX) {
				// The divisor cannot be zero here, because this branch needs |playerY - v| to be
				// greater than |playerX - u|.
				directionXv = -1 * (Math.abs(playerX - u)) * bulletSpeed / (Math.abs(playerY - v));
			} else
				directionXv = (Math.abs(playerX - u)) * bulletSpeed / (Math.abs(playerY - v));

		}

		else {

			// Equal distances give a full 9 on both axes. When the target sits on the start point,
			// the result points down and right.
			if (v < playerY) {
				directionYv = -1 * bulletSpeed;
			} else
				directionYv = 1 * bulletSpeed;

			if (u < playerX) {
				directionXv = -1 * bulletSpeed;
			} else
				directionXv = 1 * bulletSpeed;
		}
		return new int[] { directionXv * speed, directionYv * speed };
	}

	public void loadHiScore() {
		byte rms[] = new byte[4];
		for (int i = 0; i < rms.length; i++) {
			rms[i] = 0;
		}

		try {
			// The store is created if absent. getNextRecordID minus one is taken as the id of the
			// last record added.
			recordStore = RecordStore.openRecordStore("HiScore", true);
			recordId = recordStore.getNextRecordID();

			if (recordId > 0) {
				recordId--;
			}
			if (recordStore.getNumRecords() == 0) {
				// An empty store gets a 4-byte zero record, which readInt later reads as 0 coins.
				recordId = recordStore.addRecord(rms, 0, rms.length);
			} else {
				byte b[] = recordStore.getRecord(recordId);
				ByteArrayInputStream bais = new ByteArrayInputStream(b);
				DataInputStream dis = new DataInputStream(bais);
				hiScore = dis.readInt();
				dis.close();
				bais.close();
			}
			recordStore.closeRecordStore();

		} catch (Exception e) {
			// Any failure leaves hiScore as it was. A failing close, for example when the
			// store never opened, is ignored.
			try {

				recordStore.closeRecordStore();
			} catch (Exception ex) {

			}
		}

	}

	public void saveHiScore() {

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// The record is the four bytes of one int, the same layout loadHiScore reads.
			dos.writeInt(hiScore);

			recordStore = RecordStore.openRecordStore("HiScore", true);
			byte b[] = baos.toByteArray();

			if (recordStore.getNumRecords() == 0) {
				recordId = recordStore.addRecord(b, 0, b.length);
			} else {
				// Overwrites the record at recordId, so recordId must already hold the id found by
				// loadHiScore or returned by an earlier add.
				recordStore.setRecord(recordId, b, 0, b.length);
			}

			recordStore.closeRecordStore();
			dos.close();
			baos.close();
		} catch (Exception e) {
			try {
				recordStore.closeRecordStore();
			} catch (Exception ex) {

			}
		}

	}
//绘制精灵
	private void drawPlayer(Graphics g) {
		if (drawSprites) {
			// Nothing is drawn on odd flashTimer values, so the sprite blinks while that counter
			// changes. Only the first set flag is drawn, in the order av8Chosen,
			// f117Chosen, mig29Chosen, f4Chosen, i2000Chosen.
			if ((flashTimer & 1) == 0) {
				if (av8Chosen) {

					// The image holds three frames side by side. The clip is one frame wide and
					// centred on playerX. Drawing at +w/3 shows the left frame, at -w/3 the right
					// frame, and at playerX the middle one. Example: w = 60 clips from playerX-10
					// to playerX+10.
					g.setClip(playerX - av8Sprite.getWidth() / 6, playerY - av8Sprite.getHeight() / 2,
							av8Sprite.getWidth() / 3, av8Sprite.getHeight());

					if (rightPressed) {
						g.drawImage(av8Sprite, playerX + av8Sprite.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else if (leftPressed) {
						g.drawImage(av8Sprite, playerX - av8Sprite.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else {
						g.drawImage(av8Sprite, playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}

					// Restores the full-screen clip; otherwise every later draw in this frame
					// would be cut to the one-frame window.
					g.setClip(0, 0, screenWidth, screenHeight);
				}

				else if (f117Chosen) {

					g.setClip(playerX - f117Sprite.getWidth() / 6, playerY - f117Sprite.getHeight() / 2,
							f117Sprite.getWidth() / 3, f117Sprite.getHeight());

					if (rightPressed) {
						g.drawImage(f117Sprite, playerX + f117Sprite.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else if (leftPressed) {
						g.drawImage(f117Sprite, playerX - f117Sprite.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else {
						g.drawImage(f117Sprite, playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}
					g.setClip(0, 0, screenWidth, screenHeight);
				} else if (mig29Chosen) {

					g.setClip(playerX - mig29Sprite.getWidth() / 6, playerY - mig29Sprite.getHeight() / 2,
							mig29Sprite.getWidth() / 3, mig29Sprite.getHeight());

					if (rightPressed) {
						g.drawImage(mig29Sprite, playerX + mig29Sprite.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else if (leftPressed) {
						g.drawImage(mig29Sprite, playerX - mig29Sprite.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else {
						g.drawImage(mig29Sprite, playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}
					g.setClip(0, 0, screenWidth, screenHeight);
				}

				else if (f4Chosen) {
					g.setClip(playerX - f4Sprite.getWidth() / 6, playerY - f4Sprite.getHeight() / 2,
							f4Sprite.getWidth() / 3, f4Sprite.getHeight());

					if (rightPressed) {
						g.drawImage(f4Sprite, playerX + f4Sprite.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else if (leftPressed) {
						g.drawImage(f4Sprite, playerX - f4Sprite.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else {
						g.drawImage(f4Sprite, playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}
					g.setClip(0, 0, screenWidth, screenHeight);
				} else if (i2000Chosen) {

					g.setClip(playerX - i2000Sprite.getWidth() / 6, playerY - i2000Sprite.getHeight() / 2,
							i2000Sprite.getWidth() / 3, i2000Sprite.getHeight());

					if (rightPressed) {
						g.drawImage(i2000Sprite, playerX + i2000Sprite.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else if (leftPressed) {
						g.drawImage(i2000Sprite, playerX - i2000Sprite.getWidth() / 3, playerY,
								Graphics.HCENTER | Graphics.VCENTER);
					} else {
						g.drawImage(i2000Sprite, playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}
					g.setClip(0, 0, screenWidth, screenHeight);
				}
			}
		}

		else {
			if (!(bossActive2)) {
				if (facingRight) {
					// deathTimer counts calls and is not reset here. Values 1 to 11 show frames
					// 0,1,1,2,2,1,1,2,2,0,0, and from 12 on nothing is drawn.
					deathTimer++;
					if (deathTimer < 2)

					{
						g.drawImage(explosionImages[0], playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);
					}

					else if (deathTimer < 4)

					{
						g.drawImage(explosionImages[1], playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}

					else if (deathTimer < 6)

					{
						g.drawImage(explosionImages[2], playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}

					else if (deathTimer < 8)

					{
						g.drawImage(explosionImages[1], playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}

					else if (deathTimer < 10)

					{
						g.drawImage(explosionImages[2], playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}

					else if (deathTimer < 12)

					{
						g.drawImage(explosionImages[0], playerX, playerY, Graphics.HCENTER | Graphics.VCENTER);

					}
				}
			}
		}
	}
//绘制场景
	private void drawScene(Graphics g) {
		g.setColor(255, 255, 255); // 设置填充颜色为白色
		g.fillRect(0, 0, screenWidth, screenHeight); // 填充整个屏幕

		// Two copies of backgroundImage, one screen apart, scroll down 4 pixels per frame. Each level
		// uses its own pair in backgroundY: indices 0-1 for level 1 up to 8-9 for level 5.
		if (currentLevel == 1) {
			// 绘制背景图片的第一个副本
			g.drawImage(backgroundImage, 0, backgroundY[0], Graphics.TOP | Graphics.LEFT);
			// 绘制背景图片的第二个副本
			g.drawImage(backgroundImage, 0, backgroundY[1] - screenHeight, Graphics.TOP | Graphics.LEFT);
			// 更新两个Y轴偏移量，实现持续的上下移动
			backgroundY[0] += 4;
			backgroundY[1] += 4;
			// Example with screenHeight 320: the first copy reaches 320 after 80 frames and jumps
			// to -320. The second is then drawn at 0, so the screen stays covered.
			if (backgroundY[0] >= screenHeight) {
				backgroundY[0] = -screenHeight;

				// 根据 driftStep 设置起始坐标
				driftStep++;
				// Each wrap of the first copy moves driftStep on and sets a start point above the
				// top edge for that value. Values past 4 set nothing.
				if (driftStep == 1) {
					driftX = -96;
					driftY = -92;
				} else if (driftStep == 2) {
					driftX = (screenWidth - 96) / 2;
					driftY = -92;
				} else if (driftStep == 3) {
					driftX = screenWidth;
					driftY = -92;
				} else if (driftStep == 4) {
					driftX = 56;
					driftY = -92;
				}

				// Levels 1, 3 and 5 start a run here. Only levels 3 and 5 move the point below, so
				// on level 1 it stays where it was set.
				drifting = true;

			}

			// The second copy is drawn at its offset minus screenHeight, so it wraps when that
			// reaches screenHeight, back to being drawn at -screenHeight.
			if (backgroundY[1] - screenHeight >= screenHeight) {
				backgroundY[1] = 0;

			}
		} else if (currentLevel == 2) {

			// 绘制背景图片的第一个副本
			g.drawImage(backgroundImage, 0, backgroundY[2], Graphics.TOP | Graphics.LEFT);
			// 绘制背景图片的第二个副本
			g.drawImage(backgroundImage, 0, backgroundY[3] - screenHeight, Graphics.TOP | Graphics.LEFT);

			// 更新Y轴偏移量，实现持续的上下移动
			backgroundY[2] += 4;
			backgroundY[3] += 4;

			if (backgroundY[2] >= screenHeight) {
				backgroundY[2] = -screenHeight;
			}
			// 重置第二个背景图片的Y轴偏移量
			if (backgroundY[3] - screenHeight >= screenHeight) {
				backgroundY[3] = 0;
			}
		} else if (currentLevel == 3) {
			// 绘制背景图片的第一个副本
			g.drawImage(backgroundImage, 0, backgroundY[4], Graphics.TOP | Graphics.LEFT);
			// 绘制背景图片的第二个副本
			g.drawImage(backgroundImage, 0, backgroundY[5] - screenHeight, Graphics.TOP | Graphics.LEFT);
			// 更新两个Y轴偏移量，实现持续的上下移动
			backgroundY[4] += 4;
			backgroundY[5] += 4;
			if (backgroundY[4] >= screenHeight) {
				backgroundY[4] = -screenHeight;

				// 根据 driftStep 设置起始坐标
				driftStep++;
				if (driftStep == 1) {
					driftX = -96;
					driftY = -92;
				} else if (driftStep == 2) {
					driftX = (screenWidth - 96) / 2;
					driftY = -92;
				} else if (driftStep == 3) {
					driftX = screenWidth;
					driftY = -92;
				} else if (driftStep == 4) {
					driftX = 56;
					driftY = -92;
				}

				drifting = true;

			}

			if (backgroundY[5] - screenHeight >= screenHeight) {
				backgroundY[5] = 0;

			}
		}

		else if (currentLevel == 4) {

			// 绘制背景图片的第一个副本
			g.drawImage(backgroundImage, 0, backgroundY[6], Graphics.TOP | Graphics.LEFT);
			// 绘制背景图片的第二个副本
			g.drawImage(backgroundImage, 0, backgroundY[7] - screenHeight, Graphics.TOP | Graphics.LEFT);

			// 更新Y轴偏移量，实现持续的上下移动
			backgroundY[6] += 4;
			backgroundY[7] += 4;

			if (backgroundY[6] >= screenHeight) {
				backgroundY[6] = -screenHeight;
			}
			// 重置第二个背景图片的Y轴偏移量
			if (backgroundY[7] - screenHeight >= screenHeight) {
				backgroundY[7] = 0;
			}
		}

		else if (currentLevel == 5) {
			// 绘制背景图片的第一个副本
			g.drawImage(backgroundImage, 0, backgroundY[8], Graphics.TOP | Graphics.LEFT);
			// 绘制背景图片的第二个副本
			g.drawImage(backgroundImage, 0, backgroundY[9] - screenHeight, Graphics.TOP | Graphics.LEFT);
			// 更新两个Y轴偏移量，实现持续的上下移动
			backgroundY[8] += 4;
			backgroundY[9] += 4;
			if (backgroundY[8] >= screenHeight) {
				backgroundY[8] = -screenHeight;

				// 根据 driftStep 设置起始坐标
				driftStep++;
				if (driftStep == 1) {
					driftX = -96;
					driftY = -92;
				} else if (driftStep == 2) {
					driftX = (screenWidth - 96) / 2;
					driftY = -92;
				} else if (driftStep == 3) {
					driftX = screenWidth;
					driftY = -92;
				} else if (driftStep == 4) {
					driftX = 56;
					driftY = -92;
				}

				drifting = true;

			}

			if (backgroundY[9] - screenHeight >= screenHeight) {
				backgroundY[9] = 0;

			}
		}

		if (currentLevel != 1) {
			if (currentLevel == 3) {
				// Steps 1 to 3 move only while drifting, but step 4 keeps moving after it
				// clears. With driftStep at 0 or above 4, an active run sends driftStep back to 0, so
				// the next wrap starts again at 1.
				if ((driftStep == 1) && (drifting == true)) {
					driftY += 6;
				} else if ((driftStep == 2) && (drifting == true)) {
					driftX += 1;
					driftY += 5;
				} else if ((driftStep == 3) && (drifting == true)) {
					driftX -= 6;
					driftY += 5;
				} else if (driftStep == 4) {
					driftX += 3;
					driftY += 5;
				} else {
					if (drifting == true) {
						driftStep = 0;
					}
				}
				// The run ends once the point passes the right or bottom edge.
				if (driftX > screenWidth || driftY > screenHeight) {
					drifting = false;
				}
			} else if (currentLevel == 5) {
				if ((driftStep == 1) && (drifting == true)) {
					driftY += 3;
				} else if ((driftStep == 2) && (drifting == true)) {
					driftX += 1;
					driftY += 6;
				} else if ((driftStep == 3) && (drifting == true)) {
					driftX -= 6;
					driftY += 7;
				} else if (driftStep == 4) {
					driftX += 3;
					driftY += 5;
				} else {
					if (drifting == true) {
						driftStep = 0;
					}
				}
				if (driftX > screenWidth || driftY > screenHeight) {
					drifting = false;
				}
			}
		}
	}


//绘制子弹
	private void drawBullets(Graphics g) {

		for (int c = 0; c < MAX_BULLETS; ++c) {
			if (bulletActive[c]) {
				// Bullet positions are kept in tenths of a pixel, so bulletX 1235 draws at x 123.
				// bulletImageIndex must stay within 0 to 16 to index spriteImages.
				g.drawImage(spriteImages[bulletImageIndex[c]], bulletX[c] / 10, bulletY[c] / 10,
						Graphics.HCENTER | Graphics.VCENTER);

			}
		}

	}

	private void drawActors(Graphics g) {

		for (int i = 0; i < MAX_ACTORS; ++i) {
			switch (actorTypes[i]) {
			case ACTOR_TYPE_AV8:
				// Types 1 to 4 are drawn only in slot 0; type 5 is drawn in any slot.
				if (i == 0) {
					// Phase 0 draws the live sprite with the same one-frame clip as
					// drawPlayer, picked by aimDirection 1, 2 or 0. Any other phase below 16
					// draws explosions, and later phases draw nothing.
					if (actorPhase[i] == 0) {
						g.setClip(actorX[i] - av8Sprite.getWidth() / 6,
								actorY[i] - av8Sprite.getHeight() / 2, av8Sprite.getWidth() / 3,
								av8Sprite.getHeight());
						if (aimDirection == 1) {
							g.drawImage(av8Sprite, actorX[i] + av8Sprite.getWidth() / 3, actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						} else if (aimDirection == 2) {
							g.drawImage(av8Sprite, actorX[i] - av8Sprite.getWidth() / 3, actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						} else if (aimDirection == 0) {
							g.drawImage(av8Sprite, actorX[i], actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						}
						g.setClip(0, 0, screenWidth, screenHeight);
					} else if (actorPhase[i] / 4 <= 3) {
						drawExplosions(g);

					}
				}
				break;

			case ACTOR_TYPE_MIG29:
				if (i == 0) {
					if (actorPhase[i] == 0) {
						g.setClip(actorX[i] - mig29Sprite.getWidth() / 6, actorY[i] - mig29Sprite.getHeight() / 2,
								mig29Sprite.getWidth() / 3, mig29Sprite.getHeight());
						if (aimDirection == 1) {
							g.drawImage(mig29Sprite, actorX[i] + mig29Sprite.getWidth() / 3, actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						} else if (aimDirection == 2) {
							g.drawImage(mig29Sprite, actorX[i] - mig29Sprite.getWidth() / 3, actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						} else if (aimDirection == 0) {
							g.drawImage(mig29Sprite, actorX[i], actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						}
						g.setClip(0, 0, screenWidth, screenHeight);
					} else if (actorPhase[i] / 4 <= 3) {

						drawExplosions(g);
					}
				}

				break;
			case ACTOR_TYPE_F4:
				if (i == 0) {
					if (actorPhase[i] == 0) {
						g.setClip(actorX[i] - f4Sprite.getWidth() / 6, actorY[i] - f4Sprite.getHeight() / 2,
								f4Sprite.getWidth() / 3, f4Sprite.getHeight());
						if (aimDirection == 1) {
							g.drawImage(f4Sprite, actorX[i] + f4Sprite.getWidth() / 3, actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						} else if (aimDirection == 2) {
							g.drawImage(f4Sprite, actorX[i] - f4Sprite.getWidth() / 3, actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						} else if (aimDirection == 0) {
							g.drawImage(f4Sprite, actorX[i], actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						}
						g.setClip(0, 0, screenWidth, screenHeight);
					} else if (actorPhase[i] / 4 <= 3) {

						drawExplosions(g);
					}
				}

				break;

			case ACTOR_TYPE_I2000:
				if (i == 0) {
					if (actorPhase[i] == 0) {
						g.setClip(actorX[i] - i2000Sprite.getWidth() / 6, actorY[i] - i2000Sprite.getHeight() / 2,
								i2000Sprite.getWidth() / 3, i2000Sprite.getHeight());
						if (aimDirection == 1) {
							g.drawImage(i2000Sprite, actorX[i] + i2000Sprite.getWidth() / 3, actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						} else if (aimDirection == 2) {
							g.drawImage(i2000Sprite, actorX[i] - i2000Sprite.getWidth() / 3, actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						} else if (aimDirection == 0) {
							g.drawImage(i2000Sprite, actorX[i], actorY[i],
									Graphics.HCENTER | Graphics.VCENTER);
						}
						g.setClip(0, 0, screenWidth, screenHeight);
					} else if (actorPhase[i] / 4 <= 3) {

						drawExplosions(g);
					}
				}

				break;

			case 5:
				if (actorPhase[i] == 0) {
					g.setClip(actorX[i] - f117Sprite.getWidth() / 6, actorY[i] - f117Sprite.getHeight() / 2,
							f117Sprite.getWidth() / 3, f117Sprite.getHeight());
					if (aimDirection == 1) {
						g.drawImage(f117Sprite, actorX[i] + f117Sprite.getWidth() / 3, actorY[i],
								Graphics.HCENTER | Graphics.VCENTER);
					} else if (aimDirection == 2) {
						g.drawImage(f117Sprite, actorX[i] - f117Sprite.getWidth() / 3, actorY[i],
								Graphics.HCENTER | Graphics.VCENTER);
					} else if (aimDirection == 0) {
						g.drawImage(f117Sprite, actorX[i], actorY[i],
								Graphics.HCENTER | Graphics.VCENTER);
					}
					g.setClip(0, 0, screenWidth, screenHeight);
				} else if (actorPhase[i] / 4 <= 3) {
					drawExplosions(g);
				}
				break;

			default:
				break;
			}
		}
	}
	
	private void drawOverlay(Graphics g) {

	}

	private void drawTitle(Graphics g) {
		// This runs on every repaint while musicEnabled is set. A loop count of -1 repeats playback
		// indefinitely, and any player exception is ignored so drawing continues.
		if (musicEnabled) {
			try {
				midiPlayer.setLoopCount(-1);
				midiPlayer.start();
			} catch (Exception e) {
			}
			musicPlaying = true;
		}
		// Images load once on first use and stay in their fields. If loading fails, the trace is
		// printed and drawing goes on with the field still null.
		try {
			if (titleImage == null) {
				titleImage = Image.createImage("/title.png");
			}
			if (arrowImage == null) {
				arrowImage = Image.createImage("/imgjt.png");
			}
			if (menuTextImage == null) {
				menuTextImage = Image.createImage("/imgfont.png");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.setClip(0, 0, this.getWidth(), this.getHeight());
		// 底图
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.drawImage(titleImage, 0, 0, Graphics.TOP | Graphics.LEFT);

		// 按菜单项从文字图中截取对应的一行显示
		if (!canContinue) {
			// menuTextImage is a column of 13-pixel-high labels. The 53x13 clip shows one row, and
			// shifting the image up by 13*k selects row k, so offset -26 shows row 2. Without canContinue,
			// items 0-4 show rows 0, 1, 2, then row 4 if musicEnabled is set or row 3 if not, then row 5.
			switch (menuIndex) {
			case 0:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(menuTextImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, Graphics.TOP
								| Graphics.LEFT);
				// Restores the full-screen clip, since later draws would otherwise be cut to the
				// label window.
				g.setClip(0, 0, screenWidth, screenHeight);
				break;
			case 1:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(menuTextImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 13, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;
			case 2:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(menuTextImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 26, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;
			case 3:
				if (musicEnabled) {
					g.setClip((screenWidth - 53) / 2,
							(screenHeight - 30 - 4) + 0, 53, 13);
					g.drawImage(menuTextImage, (screenWidth - 53) / 2,
							(screenHeight - 30 - 4) + 0 - 52, Graphics.TOP
									| Graphics.LEFT);
					g.setClip(0, 0, screenWidth, screenHeight);
					break;
				}
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(menuTextImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 39, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;
			case 4:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(menuTextImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 65, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;
			}
		} else {
			// With canContinue an extra first item shows row 6 (offset -78), and items 1-5 show the rows
			// that items 0-4 show without canContinue.
			switch (menuIndex) {
			case 0:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(menuTextImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 78, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);
				break;
			case 1:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(menuTextImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;
			case 2:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(menuTextImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 13, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;
			case 3:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(menuTextImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 26, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;
			case 4:
				if (musicEnabled) {
					g.setClip((screenWidth - 53) / 2,
							(screenHeight - 30 - 4) + 0, 53, 13);
					g.drawImage(menuTextImage, (screenWidth - 53) / 2,
							(screenHeight - 30 - 4) + 0 - 52, Graphics.TOP
									| Graphics.LEFT);
					g.setClip(0, 0, screenWidth, screenHeight);
					break;
				}
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(menuTextImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 39, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;
			case 5:
				g.setClip((screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0, 53, 13);
				g.drawImage(menuTextImage, (screenWidth - 53) / 2,
						(screenHeight - 30 - 4) + 0 - 65, Graphics.TOP
								| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				break;

			}
		}

		// Toggles on every repaint, so the side markers appear only on alternate frames.
		blinkOn = !blinkOn;
		if (blinkOn) {
			// arrowImage holds two 8-pixel glyphs side by side. The left clip shows columns
			// 0-7, and the right one draws the image 8 pixels left of its clip so columns 8-15
			// show. With screenWidth 176 the clips start at x 48 and x 119.
			g.setClip((screenWidth - 53) / 2 - 8 - 1 - 4,
					(screenHeight - 30 - 4) + 0, 8, 13);
			g.drawImage(arrowImage, (screenWidth - 53) / 2 - 8 - 1 - 4,
					(screenHeight - 30 - 4) + 0, Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, screenWidth, screenHeight);

			g.setClip((screenWidth - 53) / 2 + 53 + 1 + 4,
					(screenHeight - 30 - 4) + 0, 8, 13);
			g.drawImage(arrowImage, (screenWidth - 53) / 2 + 53 + 1 + 4
					- 8, (screenHeight - 30 - 4) + 0, Graphics.TOP
					| Graphics.LEFT);
			g.setClip(0, 0, screenWidth, screenHeight);
		}
	}

	/**
	 * Draws five selectable flags, with a marker on the entry at menuIndex 0-4, its description at
	 * the bottom left, and a two-frame preview to the lower right.
	 */
	private void drawSelectMenu(Graphics g) {
		try {
			if (selectBackgroundImage == null)
				selectBackgroundImage = Image.createImage("/selectbg.png");

			if (selectMarkImage == null)
				selectMarkImage = Image.createImage("/yes.png");

			if (av8FlagImage == null)
				av8FlagImage = Image.createImage("/flagav8.png");

			if (f117FlagImage == null)
				f117FlagImage = Image.createImage("/flagf117.png");
			if (mig29FlagImage == null)
				mig29FlagImage = Image.createImage("/flagmi29.png");

			if (f4FlagImage == null)
				f4FlagImage = Image.createImage("/flagf4.png");

			if (i2000FlagImage == null)
				i2000FlagImage = Image.createImage("/flagi2000.png");
			if (f117TextImage == null)
				f117TextImage = Image.createImage("/fontf117.png");
			if (f117PreviewImage == null)
				f117PreviewImage = Image.createImage("/pf117.png");

			if (mig29TextImage == null)
				mig29TextImage = Image.createImage("/fontmi29.png");

			if (mig29PreviewImage == null)
				mig29PreviewImage = Image.createImage("/pmi29.png");
			if (f4TextImage == null)
				f4TextImage = Image.createImage("/fontf4.png");

			if (f4PreviewImage == null)
				f4PreviewImage = Image.createImage("/pf4.png");

			if (i2000TextImage == null)
				i2000TextImage = Image.createImage("/fonti2000.png");
			if (i2000PreviewImage == null)
				i2000PreviewImage = Image.createImage("/pi2000.png");
			if (av8TextImage == null)
				av8TextImage = Image.createImage("/fontav8.png");
			if (av8PreviewImage == null)
				av8PreviewImage = Image.createImage("/pav8.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.drawImage(selectBackgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

		// Flags form two columns. The left column is at x 16, with rows at y 10, 20 plus the
		// f117FlagImage height, and 30 plus both heights. The right column is at x 32 plus the left flag
		// width. selectMarkImage is drawn 2 pixels up and left of the chosen flag.
		g.drawImage(f117FlagImage, 16, 10, Graphics.TOP | Graphics.LEFT);

		g.drawImage(mig29FlagImage, 16, 10 + 10 + f117FlagImage.getHeight(), Graphics.TOP
				| Graphics.LEFT);
		g.drawImage(f4FlagImage, 16, 10 + 10 + f117FlagImage.getHeight() + 10
				+ mig29FlagImage.getHeight(), Graphics.TOP | Graphics.LEFT);

		g.drawImage(i2000FlagImage, 32 + f117FlagImage.getWidth(), 10, Graphics.TOP
				| Graphics.LEFT);
		g.drawImage(av8FlagImage, 32 + mig29FlagImage.getWidth(),
				10 + 10 + f117FlagImage.getHeight(), Graphics.TOP | Graphics.LEFT);

		// 选中的飞机:标记选中框,底部显示说明,右下角播放两帧的预览动画
		if (menuIndex == 0) {
			g.drawImage(selectMarkImage, 14, 10 - 2, Graphics.TOP | Graphics.LEFT);
			g.drawImage(f117TextImage, 16, screenHeight - f117TextImage.getHeight() - 2,
					Graphics.TOP | Graphics.LEFT);
			// anim is incremented before the test and is shared by all entries. Values 1-2 show
			// the left frame, 3-5 the right frame, and 6 resets to 0 and shows the left frame, so
			// each frame lasts three repaints and switching entries keeps the phase.
			anim++;
			// The preview sheet holds two frames side by side. The clip is half its width, and
			// drawing it half a width further left shows the second frame.
			g.setClip(47 + f117FlagImage.getWidth(), 30 + f117FlagImage.getHeight()
					+ mig29FlagImage.getHeight(), f117PreviewImage.getWidth() / 2,
					f117PreviewImage.getHeight());
			if (anim < 3) {
				g.drawImage(f117PreviewImage, 47 + f117FlagImage.getWidth(), 30
						+ f117FlagImage.getHeight() + mig29FlagImage.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			} else if (anim < 6) {
				g.drawImage(f117PreviewImage, 47 + f117FlagImage.getWidth() - f117PreviewImage.getWidth()
						/ 2, 30 + f117FlagImage.getHeight() + mig29FlagImage.getHeight(),
						Graphics.TOP | Graphics.LEFT);
			} else {
				anim = 0;
				g.drawImage(f117PreviewImage, 47 + f117FlagImage.getWidth(), 30
						+ f117FlagImage.getHeight() + mig29FlagImage.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			}
			g.setClip(0, 0, screenWidth, screenHeight);
		}

		else if (menuIndex == 1) {
			g.drawImage(selectMarkImage, 14, 10 + 10 + f117FlagImage.getHeight() - 2,
					Graphics.TOP | Graphics.LEFT);
			g.drawImage(mig29TextImage, 16, screenHeight - mig29TextImage.getHeight() - 2,
					Graphics.TOP | Graphics.LEFT);
			anim++;
			g.setClip(47 + f117FlagImage.getWidth(), 30 + f117FlagImage.getHeight()
					+ mig29FlagImage.getHeight(), mig29PreviewImage.getWidth() / 2,
					mig29PreviewImage.getHeight());
			if (anim < 3) {
				g.drawImage(mig29PreviewImage, 47 + f117FlagImage.getWidth(), 30
						+ f117FlagImage.getHeight() + mig29FlagImage.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			} else if (anim < 6) {
				g.drawImage(mig29PreviewImage, 47 + f117FlagImage.getWidth() - mig29PreviewImage.getWidth()
						/ 2, 30 + f117FlagImage.getHeight() + mig29FlagImage.getHeight(),
						Graphics.TOP | Graphics.LEFT);
			} else {
				anim = 0;
				g.drawImage(mig29PreviewImage, 47 + f117FlagImage.getWidth(), 30
						+ f117FlagImage.getHeight() + mig29FlagImage.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			}
			g.setClip(0, 0, screenWidth, screenHeight);
		}

		else if (menuIndex == 2) {
			g.drawImage(selectMarkImage, 14, 10 + 10 + f117FlagImage.getHeight() + 10
					+ mig29FlagImage.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
			g.drawImage(f4TextImage, 16, screenHeight - f4TextImage.getHeight() - 2,
					Graphics.TOP | Graphics.LEFT);
			anim++;
			g.setClip(47 + f117FlagImage.getWidth(), 30 + f117FlagImage.getHeight()
					+ mig29FlagImage.getHeight(), f4PreviewImage.getWidth() / 2,
					f4PreviewImage.getHeight());
			if (anim < 3) {
				g.drawImage(f4PreviewImage, 47 + f117FlagImage.getWidth(), 30
						+ f117FlagImage.getHeight() + mig29FlagImage.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			} else if (anim < 6) {
				g.drawImage(f4PreviewImage, 47 + f117FlagImage.getWidth()
						- f4PreviewImage.getWidth() / 2, 30 + f117FlagImage.getHeight()
						+ mig29FlagImage.getHeight(), Graphics.TOP | Graphics.LEFT);
			} else {
				anim = 0;
				g.drawImage(f4PreviewImage, 47 + f117FlagImage.getWidth(), 30
						+ f117FlagImage.getHeight() + mig29FlagImage.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			}
			g.setClip(0, 0, screenWidth, screenHeight);
		} else if (menuIndex == 3) {
			g.drawImage(selectMarkImage, 32 + f117FlagImage.getWidth() - 2, 10 - 2, Graphics.TOP
					| Graphics.LEFT);
			g.drawImage(i2000TextImage, 16, screenHeight - i2000TextImage.getHeight() - 2,
					Graphics.TOP | Graphics.LEFT);

			anim++;

			g.setClip(47 + f117FlagImage.getWidth(), 30 + f117FlagImage.getHeight()
					+ mig29FlagImage.getHeight(), i2000PreviewImage.getWidth() / 2,
					i2000PreviewImage.getHeight());
			if (anim < 3) {
				g.drawImage(i2000PreviewImage, 47 + f117FlagImage.getWidth(), 30
						+ f117FlagImage.getHeight() + mig29FlagImage.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			} else if (anim < 6) {
				g
						.drawImage(i2000PreviewImage, 47 + f117FlagImage.getWidth()
								- i2000PreviewImage.getWidth() / 2, 30 + f117FlagImage.getHeight()
								+ mig29FlagImage.getHeight(), Graphics.TOP | Graphics.LEFT);
			} else {
				anim = 0;
				g.drawImage(i2000PreviewImage, 47 + f117FlagImage.getWidth(), 30
						+ f117FlagImage.getHeight() + mig29FlagImage.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			}
			g.setClip(0, 0, screenWidth, screenHeight);
		} else if (menuIndex == 4) {
			g.drawImage(selectMarkImage, 32 + mig29FlagImage.getWidth() - 2, 10 + 10
					+ f117FlagImage.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
			g.drawImage(av8TextImage, 16, screenHeight - av8TextImage.getHeight() - 2,
					Graphics.TOP | Graphics.LEFT);

			anim++;

			g.setClip(47 + f117FlagImage.getWidth(), 30 + f117FlagImage.getHeight()
					+ mig29FlagImage.getHeight(), av8PreviewImage.getWidth() / 2,
					av8PreviewImage.getHeight());
			if (anim < 3) {
				g.drawImage(av8PreviewImage, 47 + f117FlagImage.getWidth(), 30
						+ f117FlagImage.getHeight() + mig29FlagImage.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			} else if (anim < 6) {
				g.drawImage(av8PreviewImage, 47 + f117FlagImage.getWidth()
						- av8PreviewImage.getWidth() / 2, 30 + f117FlagImage.getHeight()
						+ mig29FlagImage.getHeight(), Graphics.TOP | Graphics.LEFT);
			} else {
				anim = 0;
				g.drawImage(av8PreviewImage, 47 + f117FlagImage.getWidth(), 30
						+ f117FlagImage.getHeight() + mig29FlagImage.getHeight(), Graphics.TOP
						| Graphics.LEFT);
			}
			g.setClip(0, 0, screenWidth, screenHeight);
		}
	}

	private void drawAbout(Graphics g) {
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);

		g.setColor(0xffffff);
		g.drawString("关于", screenWidth / 2, 4, Graphics.TOP | Graphics.HCENTER);
		g.drawString("示例游戏工作室", 4, 20, Graphics.TOP | Graphics.LEFT);
		g.drawString("独家发行", 4, 36, Graphics.TOP | Graphics.LEFT);
		g.drawString("客服电话：", 4, 52, Graphics.TOP | Graphics.LEFT);
		g.drawString("000-00000000", 4, 68, Graphics.TOP | Graphics.LEFT);
		g.drawString("客服信箱：", 4, 84, Graphics.TOP | Graphics.LEFT);
		g.drawString("service@publisher.example", 4, 100, Graphics.TOP
				| Graphics.LEFT);
	}

	private void drawHelp(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, screenWidth + 1, screenHeight + 1);
		String[][] rulePane = {
				{ "                   游戏简介",
						"英、日、美、法、俄五大",
						"国举办了一次高智能的战",
						"斗机大比拼究竟哪国的战",
						"斗机能取得这次比赛的",
						"胜利？请小心操作。" },
				{ "      游戏玩法和键位控制",
						"2或上：向上移动",
						"4或左：向左移动",
						"8或下：向下移动",
						"6或右：向右移动",
						"0：特殊武器" },
				{ "游戏共分为两个回合",
						"每回合共5个小关",
						"在每个小关结束之后",
						"您可以利用你在游戏中",
						"所获得的金币购买道具",
						"使您变的更加强大" } };

		int ch = lineHeight + 2;

		// Every page must have exactly six lines and pageIndex must be 0-2, or the array index
		// throws.
		for (int i = 0; i < 6; i++) {
			g.setColor(0xffffff);
			g.drawString(rulePane[pageIndex][i], 2, (ch) * i + 2, Graphics.TOP
					| Graphics.LEFT);
		}
		// Page 2 leaves leftSoftLabel as the earlier page set it.
		if (pageIndex == 0)
			leftSoftLabel = "翻页";
		else if (pageIndex == 1)
			leftSoftLabel = "退出";
	}

	private void drawPressKey(Graphics g) {
		try {
			if (bgpic1Image == null)
				bgpic1Image = Image.createImage("/net.png");

			if (loadingImage == null)
				loadingImage = Image.createImage("/cp.png");

			if (openingImage == null) {
				openingImage = Image.createImage("/sp.png");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		hudFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_SMALL);
		g.setFont(hudFont);

		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, screenWidth, screenHeight);

		// keyDelay below 20 shows the first splash, 20-39 the second, and 40-41 switch to state 0.
		// 42 or more frees the splash images and switches to state 2.
		if (keyDelay < 20) {
			g.setColor(0xff0000);
			g.drawString("按任意键继续", this.getWidth() / 2,
					this.getHeight() - 30, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(bgpic1Image,
					(this.getWidth() - bgpic1Image.getWidth()) / 2,
					(this.getHeight() - bgpic1Image.getHeight()) / 2,
					Graphics.TOP | Graphics.LEFT);
		} else if (keyDelay < 40) {
			g.setColor(0xff0000);
			g.drawString("按任意键继续", this.getWidth() / 2,
					this.getHeight() - 30, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(openingImage,
					(this.getWidth() - openingImage.getWidth()) / 2,
					(this.getHeight() - openingImage.getHeight()) / 2,
					Graphics.TOP | Graphics.LEFT);
		} else if (keyDelay < 42) {
			changeState(0);
		} else {
			// 开场图片不再需要,释放内存
			bgpic1Image = null;
			openingImage = null;
			loadingImage = null;

			// The fields above are nulled so the images can be collected before collection is
			// requested. A later call to this method would load them again.
			System.gc();
			changeState(2);
		}

	}

    private void drawBomb(Graphics g)
    {
        // Only the first flag set, in this order, is drawn. All branches share bombFrame, which
        // counts calls while bombAnimating holds.
        if (mig29Chosen)
        {
            // bombFiring is never cleared here; once set, the bomb icon is drawn every frame.
            if (bombActive) bombFiring = true;
            if (bombFiring) g.drawImage(bombIcon, bombX, bombY, Graphics.VCENTER | Graphics.HCENTER);
            if (bombAnimating)
            {
            }
        }
        else if (av8Chosen)
        {
            if (bombActive) bombAnimating = true;
            if (bombAnimating)
            {
                // altitudeLocked stays set until the animation finishes. One stage is two calls
                // (frames 1-2, 3-4, 5-6, 7-8), and the eighth call resets everything.
                altitudeLocked = true;
                bombFrame++;
                if (bombFrame < 3)
                {
                    // Three copies drawn 50 px apart that rise 30 px per stage.
                    g.drawImage(av8BombImages[0], bombX, bombY - 40, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(av8BombImages[0], bombX - 50, bombY - 50, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(av8BombImages[0], bombX + 50, bombY - 30, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (bombFrame < 5)
                {
                    g.drawImage(av8BombImages[1], bombX, bombY - 70, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(av8BombImages[1], bombX - 50, bombY - 80, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(av8BombImages[1], bombX + 50, bombY - 60, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (bombFrame < 7)
                {
                    g.drawImage(av8BombImages[2], bombX, bombY - 100, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(av8BombImages[2], bombX - 50, bombY - 110, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(av8BombImages[2], bombX + 50, bombY - 90, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (bombFrame < 9)
                {
                    g.drawImage(av8BombImages[3], bombX, bombY - 130, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(av8BombImages[3], bombX - 50, bombY - 140, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(av8BombImages[3], bombX + 50, bombY - 120, Graphics.VCENTER | Graphics.HCENTER);
                    bombFrame = 0;
                    bombAnimating = false;
                    altitudeLocked = false;
                }
            }
        }
        else if (f117Chosen)
        {
            if (bombActive) bombAnimating = true;
            if (bombAnimating)
            {
                altitudeLocked = true;
                bombFrame++;
                if (bombFrame < 3)
                {
                    g.drawImage(f117BombImages[0], bombX, bombY - 100, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (bombFrame < 5)
                {
                    g.drawImage(f117BombImages[1], bombX, bombY - 100, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (bombFrame < 7)
                {
                    g.drawImage(f117BombImages[1], bombX, bombY - 100, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (bombFrame < 9)
                {
                    // The last stage draws nothing and only ends the animation.
                    bombFrame = 0;
                    bombAnimating = false;
                    altitudeLocked = false;
                }
            }
        }
        else if (f4Chosen)
        {
            if (bombActive) bombAnimating = true;
            if (bombAnimating)
            {
                altitudeLocked = true;
                bombFrame++;
                if (bombFrame < 3)
                {
                    g.drawImage(f4BombImages[0], bombX, bombY, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (bombFrame < 5)
                {
                    // Each stage draws 25 px higher than the one before.
                    g.drawImage(f4BombImages[1], bombX, bombY - 25, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (bombFrame < 7)
                {
                    g.drawImage(f4BombImages[2], bombX, bombY - 50, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (bombFrame < 9)
                {
                    g.drawImage(f4BombImages[3], bombX, bombY - 75, Graphics.VCENTER | Graphics.HCENTER);
                    bombFrame = 0;
                    bombAnimating = false;
                    altitudeLocked = false;
                }
            }
        }
        else if (i2000Chosen)
        {
            if (bombActive) bombAnimating = true;
            if (bombAnimating)
            {
                altitudeLocked = true;
                bombFrame++;
                if (bombFrame < 3)
                {
                    g.drawImage(i2000BombImages[0], bombX, bombY - 50, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (bombFrame < 5)
                {
                    g.drawImage(i2000BombImages[1], bombX, bombY - 50, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (bombFrame < 7)
                {
                    g.drawImage(i2000BombImages[2], bombX, bombY - 50, Graphics.VCENTER | Graphics.HCENTER);
                }
                else if (bombFrame < 9)
                {
                    bombFrame = 0;
                    bombAnimating = false;
                    altitudeLocked = false;
                }
            }
        }
    }

    private void drawShots(Graphics g)
    {
        for (int j = 0; j < 30; j++)
        {
            if (!shotActive[j]) continue;
            // Drawn 10 px above the stored position.
            g.drawImage(spriteImages[shotSprite[j]], shotX[j], shotY[j] - 10, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    /**
     * One volley every four calls: fireCooldown counts down and is reset to 4 after each shot, so the
     * first call after a reset of 0 fires at once.
     */
    private void fireWeapon(int type)
    {
        if (drawSprites)
        {
            fireCooldown--;
            if (fireCooldown <= 0)
            {
                if (type == 3)
                {
                    // rightPressed is tested before leftPressed, so if both are set the rightPressed offsets
                    // win.
                    if (rightPressed) fireShot(0, 0, -8, playerX + 14, playerY - 7);
                    else if (leftPressed) fireShot(0, 0, -8, playerX + 8, playerY - 7);
                    else fireShot(0, 0, -8, playerX + 11, playerY - 7);
                }
                else if (type == 9)
                {
                    if (rightPressed) fireShot(1, 0, 0, playerX + 11, playerY - 15);
                    else if (leftPressed) fireShot(1, 0, 0, playerX + 5, playerY - 15);
                    else fireShot(1, 0, 0, playerX + 8, playerY - 15);
                }
                else if (type == 2)
                {
                    // Four shots leave the bottom half-height of bombIcon at offsets of -w/4,
                    // +w/4, +w/8 and -w/8; with a 32 px wide icon that is -8, +8, +4 and -4 px
                    // from bombX.
                    fireShot(11, 0, -8, bombX - bombIcon.getWidth() / 4, bombY + bombIcon.getHeight() / 2);
                    fireShot(11, 0, -8, bombX + bombIcon.getWidth() / 4, bombY + bombIcon.getHeight() / 2);
                    fireShot(11, 0, -8, bombX + bombIcon.getWidth() / 8, bombY + bombIcon.getHeight() / 2);
                    fireShot(11, 0, -8, bombX - bombIcon.getWidth() / 8, bombY + bombIcon.getHeight() / 2);
                }
                fireCooldown = 4;
            }
        }
    }

    private void updateShots()
    {
        // Two substeps per call, so these shots advance twice their velocity each tick and are
        // tested for hits after each half-move.
        for (int k = 0; k < 2; k++)
        {
            for (int i = 0; i < 30; i++)
            {
                if (!shotActive[i]) continue;
                shotX[i] += shotDx[i];
                shotY[i] += shotDy[i];
                // Positions here are whole pixels; shots leave 10 px past the left, right or
                // bottom edge, but as soon as they cross the top edge.
                if (shotX[i] < -10) shotActive[i] = false;
                if (shotX[i] > screenWidth + 10) shotActive[i] = false;
                if (shotY[i] < 0) shotActive[i] = false;
                if (shotY[i] > screenHeight + 10) shotActive[i] = false;
                for (int m = 0; m < MAX_ACTORS; m++)
                {
                    // The X overlap uses half of slotWidth and the Y overlap half of slotHeight.
                    // Actors with type 0 or slotAlive false are never hit.
                    if (actorTypes[m] == 0 || !slotAlive[m] || Math.abs(actorX[m] - shotX[i]) > (slotWidth[m] >> 1) || Math.abs(actorY[m] - shotY[i]) > (slotHeight[m] >> 1)) continue;
                    // The loop over m keeps going after a hit, so one shot can damage several
                    // overlapping actors in the same substep.
                    shotActive[i] = false;
                    slotHit[m] = true;
                    slotHealth[m]--;
                    addScore(10);
                    // slotAlive is cleared here, so the slotPoints bonus is added only once per
                    // actor.
                    if (slotHealth[m] <= 0)
                    {
                        slotAlive[m] = false;
                        addScore(slotPoints[m]);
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
                for (int i = 0; i < MAX_ACTORS; i++)
                {
                    // Each overlapping actor or enemy calls takeHit separately, so touching two
                    // at once costs two calls in the same tick.
                    if (actorTypes[i] == 0 || !slotAlive[i] || Math.abs(playerX - actorX[i]) > slotWidth[i] / 2 || Math.abs(playerY - actorY[i]) > slotHeight[i] / 2) continue;
                    takeHit();
                }
            }
            else
            {
                for (int i = 0; i < 30; i++)
                {
                    if (enemyType[i] == 0 || !enemyAlive[i] || Math.abs(playerX - enemyX[i]) > enemyWidth[i] / 2 || Math.abs(playerY - enemyY[i]) > enemyHeight[i] / 2) continue;
                    takeHit();
                }
            }
            // Hit box half sizes per bullet image index
            int[] hitWidths = new int[]{2, 4, 4, 4, 2, 4, 6, 4, 8, 4, 4, 6, 4, 6, 4};
            int[] hitHeights = new int[]{2, 4, 4, 4, 6, 4, 6, 4, 8, 4, 4, 6, 6, 4, 6, 4};
            for (int i = 0; i < MAX_BULLETS; i++)
            {
                if (!bulletActive[i] || Math.abs(playerX - bulletX[i] / 10) > hitWidths[bulletImageIndex[i]] || Math.abs(playerY - bulletY[i] / 10) > hitHeights[bulletImageIndex[i]]) continue;
                // Type 8 entries stay alive after hitting the player and can call takeHit again
                // on later ticks while they overlap.
                if (bulletImageIndex[i] != 8) bulletActive[i] = false;
                takeHit();
            }
            for (int i = 0; i < MAX_BULLETS; i++)
            {
                // While bombFiring is set, any bullet touching the bombX/bombY point is removed,
                // including type 8.
                if (!bombFiring || !bulletActive[i] || Math.abs(bombX - bulletX[i] / 10) > hitWidths[bulletImageIndex[i]] || Math.abs(bombY - bulletY[i] / 10) > hitHeights[bulletImageIndex[i]]) continue;
                bulletActive[i] = false;
            }
        }
        // Movement runs even when drawSprites is false; only the collision tests above are
        // skipped.
        for (int i = 0; i < MAX_BULLETS; i++)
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
                        aimVector = computeStep(bulletX[i] / 10, bulletY[i] / 10, playerX, playerY, 4);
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
            // Only MediaException is caught here, but musicPlaying is cleared afterwards either way.
            midiPlayer.stop();
        }
        catch (MediaException exception)
        {
        }
        musicPlaying = false;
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
        musicPlaying = true;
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
        for (int i = 0; i < MAX_ACTORS; i++)
        {
            actorPhase[i]++;
            if (actorPhase[i] < 2) g.drawImage(explosionImages[0], actorX[i], actorY[i], Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 4) g.drawImage(explosionImages[1], actorX[i], actorY[i], Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 6) g.drawImage(explosionImages[2], actorX[i], actorY[i], Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 8) g.drawImage(explosionImages[1], actorX[i], actorY[i], Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 10) g.drawImage(explosionImages[0], actorX[i], actorY[i], Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 12) g.drawImage(explosionImages[2], actorX[i], actorY[i], Graphics.VCENTER | Graphics.HCENTER);
            // The two side bursts sit 70 px left and right and 75 px lower, and run one phase
            // behind the centre burst.
            if (actorPhase[i] < 3) g.drawImage(explosionImages[0], actorX[i] - 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 5) g.drawImage(explosionImages[1], actorX[i] - 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 7) g.drawImage(explosionImages[2], actorX[i] - 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 9) g.drawImage(explosionImages[1], actorX[i] - 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 11) g.drawImage(explosionImages[0], actorX[i] - 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 13) g.drawImage(explosionImages[2], actorX[i] - 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            if (actorPhase[i] < 3) g.drawImage(explosionImages[0], actorX[i] + 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 5) g.drawImage(explosionImages[1], actorX[i] + 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 7) g.drawImage(explosionImages[2], actorX[i] + 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 9) g.drawImage(explosionImages[1], actorX[i] + 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 11) g.drawImage(explosionImages[0], actorX[i] + 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
            else if (actorPhase[i] < 13) g.drawImage(explosionImages[2], actorX[i] + 70, actorY[i] + 75, Graphics.VCENTER | Graphics.HCENTER);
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
