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
 */
public class GameScreen extends Canvas implements Runnable, CommandListener{
    public int score;
    public boolean pauseRequested;
    public boolean menuActive;
    public Image logoImage;
    public int currentLevel;
    public boolean gameStarted;
    public int menuSelection;
    public boolean keyLocked;
    public int bonusTimer;
    public Image[] explosionImages = new Image[3];
    public Image playerImage;
    public Image shadowImage;
    public Image[] enemyImages = new Image[4];
    public Image[] bulletImages = new Image[2];
    public Image[] itemImages = new Image[4];
    public Image[] bossFrames = new Image[3];
    public Image backgroundImage;
    public Image titleImage;
    public Image menuImage;
    public Image helpImage;
    public Image aboutImage;
    public Image pressKeyImage;
    public Image cloudImage;
    public Image mapImage;
    public Image tileImage;
    public Image cursorImage;
    public Image arrowImage;
    public Image panelImage;
    public Image selectImage;
    public Image frameImage;
    public Image iconImage;
    public Image borderImage;
    public Image starImage;
    public Image planeImage;
    public Image missileImage;
    public Image smokeImage;
    public boolean checkpointReached;
    public boolean won;
    public boolean loadComplete;
    public boolean scoreSaved;
    public boolean swapSoftKeys;
    public int waitTimer;
    public boolean running = true;
    public boolean canPlay = true;

    public int animFrame = 0;
    public int lives2 = 0;
    public int advanceCount = 0;
    public Image boxImage;
    public Image[] slotImages = new Image[2];
    public Image arrowSheet;
    public boolean paused = false;
    public boolean blinkOn;
    private int keyDelay = 0;
    private Image netImage;
    private Image resultImage;
    private Image bufferImage;
    private Font hudFont;
    public boolean altLayout;
    public boolean hasSaveData = false;

    private InputStream midiStream;
    public static Player midiPlayer;
    public boolean musicEnabled = true;
    public int levelWidth;
    public int levelHeight;
    public int cameraX;
    public boolean bossDefeated;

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
    public int cursorX;
    public int cursorY;
    public byte lives = 1;
    public byte subFrame = 0;
    public boolean fireKey = false;
    public boolean firePending;
    public int[] enemyLane = new int[30];

    public int cooldown2 = 1;
    public int[] enemyPhase = new int[30];
    public Image tileSheet;
    public int[] pressedTimers = new int[10];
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
     */
    public final int lineHeight = Font.getDefaultFont().getHeight();
    public final int centerX;
    /**
     * Both trig tables hold 40 entries scaled to −10..10 and repeat every 32 entries. The last
     * eight copy the first eight, so an index from 32 to 39 reads the same as that index minus 32.
     */
    public final static int[] sinTable = new int[] {10,10,9,8,7,6,3,2,0,-2,-3,-6,-7,-8,-9,-10,-10,-10,-9,-8,-7,-6,-3,-2,0,2,3,6,7,8,9,10,10,10,9,8,7,6,3,2};
    public final static int[] cosTable = new int[] {0,-2,-3,-6,-7,-8,-9,-10,-10,-10,-9,-8,-7,-6,-3,-2,0,2,3,6,7,8,9,10,10,10,9,8,7,6,3,2,0,-2,-3,-6,-7,-8,-9,-10};
    public final static int[] planeMoveSpeed = new int[] {50,30};
    public final static int[] isPlaneReloading = new int[] {30,50};
    public final static int[] cloudTimeThreshold = new int[] {862,733,511,430,999,543,484,447,483,443};
    public final static int[] gameLevelStart = new int[] {579,455,711,586,707,585,701,541,410,370,416,357};
    public final static int[] hudOffsets = new int[] {269,250,248,315,313,296,298,313,315,330,330,283,285,325,340};

    /**
     * The game starts on the press-key screen. These statics are shared by all instances.
     */
    public static int screenState = 6;
    public static int frameDelay = 100;
    public static int loadStep = 0;
    public static int soundIndex = 0;
    public static int totalTiles = 0;
    public static boolean leftSoftPressed = false;
    public static boolean muteAll = false;
    public static boolean fireRequested = false;
    public static boolean recordSaved = false;
    public static boolean downRequested = false;
    public static boolean helpShown = false;
    public static boolean inputLocked = false;
    public static int elapsedTime = 0;
    public static int gcTimer = 0;
    public static int combo = 0;
    public static int selectedLevel = 0;
    public static int menuIndex = 0;
    public static String[] menuLabels = null;
    public static String[] messageLines = null;
    public InputStream mapStream;
    public static String leftSoftLabel = "";
    public static String rightSoftLabel = "";
    public RecordStore recordStore;
    public static int recordId = 0;

    public Image bossImage;
    public Image[] hudImages = new Image[3];
    public Image[] bonusImages = new Image[7];
    public Image[] frameImages = new Image[21];
    public Image[] spriteImages = new Image[17];
    public static boolean drawSprites = true;
    public static int bonusCount2 = 0;
    public static int startTile, playerX2, playerY, mapWidthTiles, mapHeightTiles;
    public static int flashTimer = 0;
    public static int cooldown = 0;
    public static int ammoCount;
    public static int bombCount;

    public static boolean[] enemyAlive2 = new boolean[30];
    public static int[] type2 = new int[30];
    public static int[] enemyX2 = new int[30];
    public static int[] enemyY2 = new int[30];
    public static int[] bulletX2 = new int[30];
    public static int[] bulletY2 = new int[30];
    public static int bulletCount;

    public static int[] type3 = new int[30];
    public static boolean[] enemyAlive = new boolean[30];
    public static int[] enemyHealth = new int[30];
    public static int[] enemyX = new int[30];
    public static int[] enemyY = new int[30];
    public static int[] enemyRange = new int[30];
    public static int[] enemyFireRate = new int[30];
    public static int[] enemyDirection = new int[30];
    public static int[] enemyAnimFrame = new int[30];
    public static int[] enemyHitCount = new int[30];
    public static int[] enemyPoints = new int[30];

    public static int bulletCount2 = 0;
    public static int[] actorTypes = new int[5];
    public static boolean[] doorOpen = new boolean[5];
    public static boolean[] doorLocked = new boolean[5];

    public static int bossHealth = 0;
    public static int[] playerHealth = new int[5];
    public static int[] actorX = new int[5];
    public static int[] actorY = new int[5];
    public static int[] slotHeight = new int[5];
    public static int[] slotWidth = new int[5];
    public static int[] slotMoveState = new int[5];
    public static int[] pushX = new int[5];
    public static int[] pushWidth = new int[5];
    public static int[] actorPhase = new int[5];
    public static int[] slotType = new int[5];
    public static int[] slotTimer = new int[5];
    public static boolean slotsActive;
    public static int slotIndex;
    public static int slotTotal;

    public static boolean[] bulletActive = new boolean[100];
    public static int[] bulletImageIndex = new int[100];
    public static int[] bulletX3 = new int[100];
    public static int[] bulletY = new int[100];
    public static int[] missileVelX = new int[100];
    public static int[] missileVelY = new int[100];
    public static int[] missileAge = new int[100];

    public static int[] slotCounts = new int[5];
    public static int eventTimer = 0;
    public static boolean[] levelUnlocked = new boolean[3];
    public static int introStep = 1;
    public static int difficulty = 1;
    public static int msgTimer = 0;
    public static int killCount = 0;
    public static int stageTimer = 0;
    public static int bonusScore = 0;
    public static int hitCount = 0;
    public static int spawnTimer = 0;
    public static int waveIndex = 0;
    public static int stage = 1;
    public static int levelLimit = 5;
    public static boolean missionComplete = false;
    public static boolean gameFinished = false;
    public static int gameMode = 0;
    public static int frameCounter = 0;
    public static int delayTicks = 0;
    public static int missionTimer = 0;
    public static int targetCount = 0;
    public static int targetsHit = 0;
    public static int scoreTotal = 0;
    public static int[] highScores = new int[2];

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
            midiStream = getClass().getResourceAsStream("/1.mid");
            // midiPlayer is static and shared by every GameScreen. If creation throws, it keeps
            // whatever value it held before.
            midiPlayer = Manager.createPlayer(midiStream, "audio/midi");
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
            pressedTimers[i] = 0;
        }
        firePending = false;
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
        for (int i = 0; i < levelUnlocked.length; i++) {
            levelUnlocked[i] = true;
        }
        // The loop thread starts before the constructor returns. Anything that updateLogic or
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
              updateLogic();
              update();
              // keyDelay counts frames but stops at 100, so it cannot overflow however long the
              // game runs.
              if (keyDelay < 100) {
                keyDelay = keyDelay + 1;
              }
              // repaint only queues a paint on the UI thread, so paint may see fields that a later
              // updateLogic has already changed.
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
      case 7: // '\007'
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth + 1, screenHeight + 1);
        graphics.setColor(8421504);
        // Each caption is drawn first in grey one pixel lower, then in white, which gives it a
        // drop shadow. Anchor 17 is HCENTER | TOP, so x is the centre of the text.
        graphics.drawString("请稍等", screenWidth / 2, screenHeight / 2 - 5 + 1 - 2 - lineHeight + 1, 17);
        graphics.setColor(16777215);
        graphics.drawString("请稍等", screenWidth / 2, screenHeight / 2 - 5 + 1 - 2 - lineHeight, 17);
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
      case 0: // '\0'
        graphics.drawImage(bufferImage, (screenWidth - bufferImage.getWidth()) / 2, (screenHeight - bufferImage.getHeight()) / 2, 0);
        graphics.setColor(8421504);
        graphics.drawRect((((Displayable)this).getWidth() - bufferImage.getWidth()) / 2, (((Displayable)this).getHeight() - bufferImage.getHeight()) / 2 + bufferImage.getHeight() + 10, bufferImage.getWidth(), 8);
        graphics.setColor(16777215);
        graphics.setColor(55555);
        // The fill starts at 1 pixel when loadStep is 6 and reaches 100 pixels at 22. bufferImage
        // must be loaded before screenState is set to 0.
        graphics.fillRect((((Displayable)this).getWidth() - bufferImage.getWidth()) / 2 + 1, (((Displayable)this).getHeight() - bufferImage.getHeight()) / 2 + bufferImage.getHeight() + 11, (loadStep - 6) * 99 / 16 + 1, 6);
        graphics.setColor(16777215);
        break;
      case 2: // '\002'
        drawTitle(graphics);
        break;
      case 77: // 'M'
        drawSelectMenu(graphics);
        break;
      case 5: // '\005'
        drawAbout(graphics);
        break;
      case 6: // '\006'
        drawPressKey(graphics);
        break;
      case 10: // '\n'
        drawHelp(graphics);
        break;
      case 15: // '\017'
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth + 1, screenHeight + 1);
        graphics.setColor(255);
        graphics.drawString("任务完成", screenWidth / 2, screenHeight / 2 - 8, 17);
        graphics.drawString("进入下一关", screenWidth / 2, screenHeight / 2 + 8, 17);
        break;
      case 8: // '\b'
        // While paused, only a 20-pixel band across the middle is drawn. The rest of the screen is
        // not cleared in this branch.
        if (paused)
        {
          graphics.setColor(0, 0, 0);
          graphics.fillRect(0, screenHeight / 2 - 10, screenWidth, 20);
          graphics.setColor(255);
          graphics.drawString("暂停游戏，右软键返回", screenWidth / 2, screenHeight / 2 - 8, 17);
        }
        else
        {
          drawScene(graphics);
          drawCenterSprite(graphics);
          drawBullets(graphics);
          drawEnemyBullets(graphics);
          drawSpecialEffects(graphics);
          if (gameMode == 2) {
            drawActors(graphics);
          } else {
            drawOverlay(graphics);
          }
          if (gameFinished)
          {
            graphics.setColor(8421504);
            graphics.drawString("游戏结束", screenWidth / 2, screenHeight / 2 + 1, 17);
            graphics.setColor(16777215);
            graphics.drawString("游戏结束", screenWidth / 2, screenHeight / 2, 17);
          }
          else if (delayTicks <= 0)
          {
            if (gameMode == 1)
            {
              switch (difficulty)
              {
              case 1: // '\001'
                break;
              case 2: // '\002'
                break;
              case 3: // '\003'
              case 4: // '\004'
                break;
              case 5: // '\005'
                break;
              }
            }
            else if (missionComplete)
            {
              graphics.setColor(8421504);
              graphics.drawString("恭喜您！ 此关任务完成！", screenWidth / 2, screenHeight / 2 + 1, 17);
              graphics.setColor(16777215);
              graphics.drawString("恭喜您！ 此关任务完成！", screenWidth / 2, screenHeight / 2, 17);
            }
            else if (gameMode == 2)
            {
              graphics.setColor(8421504);
              graphics.drawRect(screenWidth / 2 - 50 - 1 + 1 + 30, 6, 101, 5);
              graphics.setColor(16777215);
              graphics.drawRect(screenWidth / 2 - 50 - 1 + 30, 5, 101, 5);
              // bossHealth must be non-zero whenever gameMode is 2, or this divides by zero. The
              // fill is a percentage inside the 101-wide outline: playerHealth[0] of 30 against
              // bossHealth of 60 gives a 50-pixel bar.
              if (playerHealth[0] * 100 / bossHealth > 0)
              {
                graphics.setColor(255, 0, 0);
                graphics.fillRect(screenWidth / 2 - 50 + 30, 6, playerHealth[0] * 100 / bossHealth, 4);
              }
            }
          }
          // the image is a strip of ten digit cells
          drawNumber(graphics, logoImage, msgTimer, 1, 1, logoImage.getWidth() / 10, logoImage.getHeight());
          // Life icons are laid out leftward from the right edge, one per life, on the bottom row.
          for (i = 0; i < lives; i++) {
            graphics.drawImage(hudImages[2], screenWidth - hudImages[2].getWidth() * (i + 1), screenHeight - hudImages[2].getHeight(), 0);
          }
          if (difficulty2 == 0) {
            graphics.drawImage(hudImages[0], 2, screenHeight - hudImages[0].getHeight(), 0);
          }
          if (!gameFinished)
          {
            // One marker is drawn per remaining count, 6 pixels apart starting at x = 7. The
            // markers are hidden once the game is over.
            for (int j = 0; j < levelLimit + difficulty2; j++) {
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
      case 9: // '\t'
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.setColor(8421504);
        graphics.drawString("恭喜您！ 所有任务完成！", screenWidth / 2, screenHeight / 2 + 1, 17);
        graphics.setColor(16777215);
        graphics.drawString("恭喜您！ 所有任务完成！", screenWidth / 2, screenHeight / 2, 17);
        break;
      default:
        break;
      }
      // The soft-key labels are drawn after every state's own drawing, so they always sit on top.
      // The right label starts 33 pixels from the edge, so a longer label runs off screen.
      graphics.setColor(16777215);

      graphics.drawString(leftSoftLabel, 0, screenHeight - lineHeight, 20);  //绘制软键盘的按键
      graphics.drawString(rightSoftLabel, screenWidth - 33, screenHeight - lineHeight, 20);
    }

    public void commandAction(Command command, Displayable displayable) {
    }

}
