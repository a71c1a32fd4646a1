import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

public class GameScreen extends Canvas implements Runnable, CommandListener {
    public Image screenImage;
    public Image[] enemyImages = new Image[4];
    public Image[] frameImages = new Image[4];
    public Image greenSprite;
    public Image arrowSheet;
    private Image logoImage;

    public int[] enemyLane = new int[30];
    public int[] enemyPhase = new int[30];
    public int screenWidth;

    public static boolean playing = true;
    public static int fireHoldState;
    public static int flashTimer = 0;

    public static boolean[] enemyAlive2 = new boolean[30];
    public static int[] bulletSprite = new int[30];
    public static int[] bulletX2 = new int[30];
    public static int[] bulletY2 = new int[30];
    public static int[] bulletDx = new int[30];
    public static int[] bulletDy = new int[30];

    // enemy type per slot, 0 means the slot is free
    public static int[] bulletX3 = new int[30];
    public static boolean[] enemyAlive = new boolean[30];
    public static int[] enemyHealth = new int[30];
    public static int[] enemyX = new int[30];
    public static int[] enemyY = new int[30];
    public static int[] enemyRange = new int[30];
    public static int[] enemyFireRate = new int[30];
    public static int[] enemyShootTimer = new int[30];
    public static int[] enemyAnimFrame = new int[30];
    public static int[] enemyHitCount = new int[30];
    public static int[] enemyPoints = new int[30];

    public static int[] actorTypes = new int[5];
    public static boolean[] doorOpen = new boolean[5];
    public static int bossHealth = 0;
    public static int[] playerHealth = new int[5];
    public static int[] actorX = new int[5];
    public static int[] actorY = new int[5];
    public static int[] slotHeight = new int[5];
    public static int[] slotWidth = new int[5];
    public static int[] slotMoveState = new int[5];
    public static int[] pushX = new int[5];
    public static int[] enemyY2 = new int[5];
    public static int[] pushWidth = new int[5];
    public static int[] slotType = new int[5];

    public static boolean[] bulletActive = new boolean[100];
    public static int[] bulletImageIndex = new int[100];
    public static int[] bulletX = new int[100];
    public static int[] bulletY = new int[100];
    public static int[] missileVelX = new int[100];
    public static int[] missileVelY = new int[100];
    public static int[] missileAge = new int[100];

    public static int difficulty = 1;
    public static int msgTimer = 0;
    public static int coinsCollected = 0;
    public static int distanceTravelled = 0;
    public static int levelLimit = 5;
    public static int gameMode = 0;
    public static int frameTimer = 0;

    /**
     * Spawns one formation per call from the current difficulty's list, indexed by frameTimer.
     * difficulty must be 1 to 5, or curr stays null and the call throws. frameTimer must be below
     * the list length on entry.
     */
    public void advanceWaveStep() {
        int[] curr = null;
        switch (difficulty) {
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
            spawnFormation(curr[frameTimer]);
             frameTimer = frameTimer+ 1;
            // Once the list is used up, gameMode moves to 1. Alive flags are cleared for slots 0
            // to 19 only. bulletX3 is left as is, so those slots still count as taken in
            // spawnEnemy.
            if (frameTimer >= curr.length) {
                gameMode = 1;
                for (int i = 0; i < 20; i++) enemyAlive[i] = false;
                return;
            }
    }
    
    /**
     * Steps difficulty through 3, 2, 1, 4, 5. At 5, or any other value, difficulty is left
     * unchanged and only resetLevel runs.
     */
    public void nextPhase() {                
        if (difficulty == 3) { difficulty = 2; }
        else if (difficulty == 2) { difficulty = 1; }
        else if (difficulty == 1) { difficulty = 4; }
        else if (difficulty == 4) { difficulty = 5; }
        resetLevel();
     }

    public void addScore(int points) { 
        // The cap is applied after adding, so the total stops at eight digits.
        msgTimer += points;  if (msgTimer > 99999999) msgTimer = 99999999;
         // coinsCollected never falls below the running total kept in msgTimer.
         if (coinsCollected < msgTimer) coinsCollected = msgTimer;
    }

    /**
     * Does nothing when play has ended or while flashTimer is still running, so a hit inside that
     * window costs no life.
     */
    public void loseLife() {
        if (!playing) return;
        if (flashTimer > 0) return;

        // levelLimit starts at 5, so five hits end the game. Each hit but the last starts a
        // 10-tick flashTimer.
        levelLimit--;
        if (levelLimit > 0) {
            flashTimer = 10;
        } else {
            playing = false;
            fireHoldState = 0;
        }
    }

    /**
     * Takes the first free slot of 30. When all are in use the shot is dropped. The parameter
     * order is dx, dy then x, y, the reverse of fireMissile.
     */
    public void fireShot(int spriteIndex, int dx, int dy, int x, int y) {
        int i = 0;
        for (i = 0; i < 30; i++) {
            if (!enemyAlive2[i]) {
                enemyAlive2[i] = true;
                bulletSprite[i] = spriteIndex;
                bulletX2[i] = x;
                bulletY2[i] = y;
                bulletDx[i] = dx;
                bulletDy[i] = dy;
                break;
            }
        }
    }

    /**
     * Takes the first free slot of 100 and drops the missile when none is free. Only the position
     * is scaled; dx and dy are stored as given.
     */
    public void fireMissile(int spriteIndex, int x, int y, int dx, int dy) {
        int i = 0;
        for (i = 0; i < 100; i++) {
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
     * and a larger type throws. When all 30 slots are taken, nothing spawns and distanceTravelled
     * is not counted.
     */
    public void spawnEnemy(int type, int x, int y) {
        // For example, type 4 gets range 29, fire rate 22, 300 points and 3 hits to kill.
        int[] ability = new int[] {0, 23, 27, 27, 29, 31, 40, 38};
        int[] bullet = new int[] {0, 28, 25, 26, 22, 18, 48, 46};
        int[] scope = new int[] {0,100,100,100,300,1000,2000,5000};
        int[] hitsToKill = new int[] {0, 1, 1, 1, 3, 50, 120, 150};

        for (int i = 0; i < 30; i++) {
            if (bulletX3[i] == 0) {
                // distanceTravelled counts successful spawns. The type is written first because a
                // non-zero bulletX3 is what marks the slot as taken.
                distanceTravelled = distanceTravelled+1;  bulletX3[i] = type;
                enemyAlive[i] = true;
                enemyHitCount[i] = 0;
                enemyRange[i] = ability[type];
                enemyFireRate[i] = bullet[type];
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
                enemyPoints[i] = scope[type];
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
        for (int i = 0; i < 5; i++) {
            doorOpen[i] = false;
            actorTypes[i] = 0;
            actorX[i] = 0;
            actorY[i] = 0;
            slotHeight[i] = 0;
            slotWidth[i] = 0;
            playerHealth[i] = 0;
            slotMoveState[i] = 0;
            pushX[i] = 0;
            enemyY2[i] = 0;
            pushWidth[i] = 0;
            slotType[i] = 0;
        }
        // For example, level 1 gives slot 0 a value of 2000 and slots 1 to 4 a value of 5000.
        slotType[0] = firstHealth[level];
        for (int i = 1; i < 5; i++) {
            slotType[i] = otherHealth[level];
        }
        switch (level) {
        case 1:
            doorOpen[0] = true;
            actorTypes[0] = 1;
            // Actor 0 is centred and starts 72 pixels above the top. The escorts below are placed
            // relative to it, so these lines must run before theirs.
            actorX[0] = screenWidth / 2;
            actorY[0] = 0 - 72;
            slotHeight[0] = 45 + 1;
            slotWidth[0] = 34 + 30;
            playerHealth[0] = 700;
            slotMoveState[0] = 0;
            pushX[0] = 0;
            for (int j = 1; j <= 2; j++) {
                doorOpen[j] = true;
                actorTypes[j] = 1;
                slotHeight[j] = 1 + 1;
                slotWidth[j] = 1 + 1;
                playerHealth[j] = 300;
                slotMoveState[j] = 0;
                pushX[j] = 0;
            }
            // With screenWidth 176 the escorts sit at x 61 and 115, y -66.
            actorX[1] = actorX[0] - 40 + 13;
            actorY[1] = actorY[0] + 8 - 2;
            actorX[2] = actorX[0] + 40 - 13;
            actorY[2] = actorY[0] + 8 - 2;
            break;
        case 2:
            doorOpen[0] = true;
            actorTypes[0] = 2;
            actorX[0] = screenWidth / 2;
            actorY[0] = 0 - 72;
            slotHeight[0] = 45 + 1;
            slotWidth[0] = 34 + 30;
            playerHealth[0] = 1000;
            slotMoveState[0] = 0;
            pushX[0] = 0;
            for (int j = 1; j <= 2; j++) {
                doorOpen[j] = true;
                actorTypes[j] = 2;
                slotHeight[j] = 1 + 1;
                slotWidth[j] = 1 + 1;
                playerHealth[j] = 400;
                slotMoveState[j] = 0;
                pushX[j] = 0;
            }
            actorX[1] = actorX[0] - 40 + 11;
            actorY[1] = actorY[0] + 8 + 7;
            actorX[2] = actorX[0] + 40 - 11;
            actorY[2] = actorY[0] - 15;
            break;
        case 3:
            doorOpen[0] = true;
            actorTypes[0] = 3;
            actorX[0] = screenWidth / 2;
            actorY[0] = 0 - 72;
            slotHeight[0] = 45 + 1;
            slotWidth[0] = 34 + 30;
            playerHealth[0] = 800;
            slotMoveState[0] = 0;
            pushX[0] = 0;
            for (int j = 1; j <= 2; j++) {
                doorOpen[j] = true;
                actorTypes[j] = 3;
                slotHeight[j] = 1 + 1;
                slotWidth[j] = 1 + 1;
                playerHealth[j] = 500;
                slotMoveState[j] = 0;
                pushX[j] = 0;
            }
            actorX[1] = actorX[0] - 32 + 11;
            actorY[1] = actorY[0] + 8 - 1;
            actorX[2] = actorX[0] + 32 - 11;
            actorY[2] = actorY[0] + 8 - 1;
            break;
        case 4:
            doorOpen[0] = true;
            actorTypes[0] = 4;
            actorX[0] = screenWidth / 2;
            actorY[0] = 0 - 72;
            slotHeight[0] = 54;
            slotWidth[0] = 34 + 30 + 17;
            playerHealth[0] = 1500;
            slotMoveState[0] = 0;
            pushX[0] = 0;
            // Level 4 uses all four escort slots. Level 5 has no escorts.
            for (int j = 1; j <= 4; j++) {
                doorOpen[j] = true;
                actorTypes[j] = 4;
                slotHeight[j] = 1 + 1;
                slotWidth[j] = 1 + 1;
                playerHealth[j] = 500;
                slotMoveState[j] = 0;
                pushX[j] = 0;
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
            doorOpen[0] = true;
            actorTypes[0] = 5;
            actorX[0] = screenWidth / 2;
            actorY[0] = 0 - 60 + 33;
            slotHeight[0] = 34 + 12;
            slotWidth[0] = 30 + 34;
            playerHealth[0] = 400;
            slotMoveState[0] = 0;
            pushX[0] = 0;
            break;
        default:
            break;
        }
        // Must run after the switch, because it copies the health just set for actor 0.
        bossHealth = playerHealth[0];
    }
    
}
