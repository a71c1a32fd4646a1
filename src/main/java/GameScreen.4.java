import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Canvas that runs the menus and gameplay as numbered states in screenState. keyPressed only
 * records input, as static one-shot flags and as bits in inputFlags. update consumes the one-shot
 * flags, moves the player while in state 8, and clears each flag it handles.
 */
public class GameScreen extends Canvas implements Runnable, CommandListener {
    public boolean movementLocked;
    public boolean levelFinished;
    public Image logoImage;
    public boolean levelLoaded;
    public int bombBonus;
    public boolean bombRequested;
    public Image[] buttonImages = new Image[3];
    public Image[] actorFrames = new Image[4];
    public Image backgroundImage;
    public Image spriteImage;
    public Image arrowImage;
    public boolean bossActive;
    public boolean blueSpriteVisible;
    public boolean shieldActive;
    public boolean enemyActive;
    public boolean fighterActive;
    public boolean running = true;
    public Image iconImage;
    public boolean paused = false;
    private int keyDelay = 0;
    private Image bufferImage;
    public boolean altLayout;
    public static Player midiPlayer;
    public boolean musicEnabled = true;
    public int cameraX;
    public int difficultyLevel = 0;
    public boolean secondBossActive = false;
    public boolean facingRight = true;
    public int bombY;
    public int bombX;
    /**
     * A new game starts with 3 bombs. Each launch uses one, and nothing is launched at 0.
     */
    public byte bombs = 1;
    public boolean bombActive = false;
    public int roundCounter = 1;
    public static int comboMultiplier = 1;
    public MainMidlet midlet;
    public int screenWidth;
    public int screenHeight;
    /**
     * Starts in state 6, the screen where keyPressed advances keyDelay.
     */
    public static int screenState = 6;
    public static int frameDelay = 100;
    public static int stateTimer = 0;
    public static int inputFlags = 0;
    public static int gameAction = 0;
    public static boolean leftSoftPressed = false;
    public static boolean rightSoftPressed = false;
    public static boolean firePressed = false;
    public static boolean upPressed = false;
    public static boolean downPressed = false;
    public static boolean leftPressed = false;
    public static boolean rightPressed = false;
    public static int introTimer = 0;
    public static int menuTimer = 0;
    public static int spawnCounter = 0;
    public static int menuIndex = 0;
    public static int helpSection = 0;
    public static boolean controlsEnabled = true;
    public static int comboCount = 0;
    public static int playerX;
    public static int playerY;
    public static int velocityX;
    public static int velocityY;
    public static int weaponMode;
    public static int bombTimer = 0;
    public static int killCount = 0;
    public static int weaponCharge;
    public static int shotCount;
    /**
     * The sizes 30, 100 and 5 are repeated as loop bounds in resetLevel, so change them together.
     */
    public static boolean[] bulletActive = new boolean[30];
    public static int bulletIndex;
    public static int[] enemyTimers = new int[30];
    public static boolean[] enemyFlags = new boolean[30];
    public static int[] enemyTypes = new int[30];
    public static int explosionCount = 0;
    public static int[] itemX = new int[5];
    public static boolean[] itemActive = new boolean[5];
    public static int[] itemY = new int[5];
    public static int[] itemType = new int[5];
    public static boolean bonusActive;
    public static int bonusX;
    public static int bonusY;
    public static boolean[] gridCells = new boolean[100];
    public static int gridCount = 0;
    public static boolean[] phases = new boolean[3];
    public static int introStep = 1;
    public static int level = 1;
    public static int score = 0;
    public static int bonusScore = 0;
    public static int stageScore = 0;
    public static int percentageComplete = 0;
    public static int totalTargets = 0;
    public static int remainingTargets = 0;
    public static int playCount = 1;
    public static int levelsLimit = 5;
    public static boolean gameFinished = false;
    public static boolean missionComplete = false;
    public static int effectTimer = 0;
    public static int elapsedTime = 0;
    public static int introDuration = 0;
    public static int sceneTimer = 0;
    public static int sceneIndex = 0;
    public static int pageIndex = 0;

    public void update() {
        // Tecla 0: lança bomba
        if (bombRequested) {
            // The request is consumed whether or not a bomb is left. The launch position is copied
            // from the player every time.
            bombRequested = false;
            if (bombs >= 1) {
                bombTimer = 10;
                bombActive = true;
                bombs--;
                // Only the shield character earns the bomb bonus.
                if (shieldActive) {
                    bombBonus = 100;
                }
            }
            bombY = playerY - 8;
            bombX = playerX;
        }

        // Soft key esquerda
        if (leftSoftPressed) {
            switch (screenState) {
                case 2:
                    // Without altLayout the menu has five entries, 0 to 4. With it, a continue
                    // entry is added at 0 and the rest shift down by one, giving 0 to 5.
                    if (!altLayout) {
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
                                running = true;
                                break;
                            case 4:
                                try {
                                    // To exit, destroyApp(false) runs first, then notifyDestroyed
                                    // tells the platform the MIDlet is gone. Any exception is
                                    // dropped.
                                    midlet.destroyApp(false);
                                    ((MIDlet) midlet).notifyDestroyed();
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
                                running = true;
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
                                ((MIDlet) midlet).notifyDestroyed();
                            } catch (Exception e) {
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 8:
                    if (!missionComplete) {
                        if (paused) {
                            paused = false;
                        }
                        // Leaving play for the menu sets altLayout so the continue entry is shown.
                        // This is not allowed once the mission is complete.
                        altLayout = true;
                        changeState(2);
                    }
                    break;
                case 9:
                    if (paused) {
                        paused = false;
                    }
                    // Going back from state 9 hides the continue entry.
                    altLayout = false;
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
                    if (introStep == 1) {
                        nextPhase();
                        introStep++;
                        changeState(7);
                        break;
                    }
                    initNewGame();
                    changeState(2);
                    break;
                case 14:
                    initNewGame();
                    changeState(2);
                    break;
                case 15:
                    // From level 5 or higher, state 15 goes to state 13 instead of the next phase.
                    if (level >= 5) {
                        changeState(13);
                        break;
                    }
                    nextPhase();
                    changeState(7);
                    break;
                // Character select: each of the five entries turns on exactly one of the five
                // flags and clears the other four.
                case 77:
                    if (menuIndex == 0) {
                        blueSpriteVisible = true;
                        bossActive = false;
                        shieldActive = false;
                        enemyActive = false;
                        fighterActive = false;
                    } else if (menuIndex == 1) {
                        blueSpriteVisible = false;
                        bossActive = false;
                        shieldActive = true;
                        enemyActive = false;
                        fighterActive = false;
                    } else if (menuIndex == 2) {
                        blueSpriteVisible = false;
                        bossActive = false;
                        shieldActive = false;
                        enemyActive = true;
                        fighterActive = false;
                    } else if (menuIndex == 3) {
                        blueSpriteVisible = false;
                        bossActive = false;
                        shieldActive = false;
                        enemyActive = false;
                        fighterActive = true;
                    } else if (menuIndex == 4) {
                        blueSpriteVisible = false;
                        bossActive = true;
                        shieldActive = false;
                        enemyActive = false;
                        fighterActive = false;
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
                    if (!missionComplete) {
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
                    if (!altLayout) {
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
                                    ((MIDlet) midlet).notifyDestroyed();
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
                                ((MIDlet) midlet).notifyDestroyed();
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
                    if (!controlsEnabled) {
                        break;
                    }
                    if (weaponMode == 1) {
                        weaponCharge = 0;
                        weaponMode = 0;
                        break;
                    }
                    weaponMode = 1;
                    break;
                case 9:
                    if (paused) {
                        paused = false;
                    }
                    altLayout = false;
                    changeState(2);
                    break;
                case 77:
                    if (menuIndex == 0) {
                        blueSpriteVisible = true;
                        bossActive = false;
                        shieldActive = false;
                        enemyActive = false;
                        fighterActive = false;
                    } else if (menuIndex == 1) {
                        blueSpriteVisible = false;
                        bossActive = false;
                        shieldActive = true;
                        enemyActive = false;
                        fighterActive = false;
                    } else if (menuIndex == 2) {
                        blueSpriteVisible = false;
                        bossActive = false;
                        shieldActive = false;
                        enemyActive = true;
                        fighterActive = false;
                    } else if (menuIndex == 3) {
                        blueSpriteVisible = false;
                        bossActive = false;
                        shieldActive = false;
                        enemyActive = false;
                        fighterActive = true;
                    } else if (menuIndex == 4) {
                        blueSpriteVisible = false;
                        bossActive = true;
                        shieldActive = false;
                        enemyActive = false;
                        fighterActive = false;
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
                    if (!altLayout) {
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
                    if (!altLayout) {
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
                if (controlsEnabled && !paused && !movementLocked) {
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
     * Starts a fresh game: score, bombs, difficulty and combo go back to their defaults, then the
     * per-level reset runs. The run begins at level 3, and introStep depends on phases[0].
     */
    public void resetGame() {
        if (phases[0]) {
            introStep = 1;
        } else {
            introStep = 2;
        }
        level = 3;
        score = 0;
        bonusScore = 0;
        playCount = 0;
        stageScore = 0;
        bombs = 3;
        difficultyLevel = 0;
        roundCounter = 1;
        comboMultiplier = 1;
        facingRight = true;
        secondBossActive = false;
        // resetLevel must run after difficultyLevel is set to 0 here, because it picks levelsLimit
        // from that value. A new game therefore always gets a levelsLimit of 6.
        resetLevel();
    }

    /** Reseta o estado da fase */
    public void resetLevel() {
        cameraX = 0;
        missionComplete = false;
        gameFinished = false;
        levelFinished = false;
        controlsEnabled = true;
        levelLoaded = false;
        bombBonus = 0;
        comboCount = 0;
        // The division comes first: 208 / 4 * 3 = 156, and 210 also gives 156.
        playerX = screenWidth / 2;
        playerY = screenHeight / 4 * 3;
        velocityX = 0;
        velocityY = 0;
        weaponMode = 0;
        // Difficulty 0 to 3 maps to a levels limit of 6 to 9. Any other value keeps the previous
        // limit.
        if (difficultyLevel == 0) {
            levelsLimit = 6;
        } else if (difficultyLevel == 1) {
            levelsLimit = 7;
        } else if (difficultyLevel == 2) {
            levelsLimit = 8;
        } else if (difficultyLevel == 3) {
            levelsLimit = 9;
        }
        elapsedTime = 0;
        gridCount = 0;
        effectTimer = 0;
        explosionCount = 0;
        spawnCounter = 0;
        weaponCharge = 0;
        shotCount = 0;
        introDuration = 20;
        killCount = 0;
        sceneTimer = 0;
        sceneIndex = 0;
        percentageComplete = 0;
        totalTargets = 0;
        remainingTargets = 0;

        // Limpeza dos vetores
        for (int i = 0; i < 30; i++) {
            bulletActive[i] = false;
        }
        for (int i = 0; i < 100; i++) {
            gridCells[i] = false;
        }
        bulletIndex = 0;
        for (int i = 0; i < 30; i++) {
            enemyTimers[i] = 0;
            enemyFlags[i] = false;
            enemyTypes[i] = 0;
        }
        for (int i = 0; i < 5; i++) {
            itemX[i] = 0;
            itemActive[i] = false;
            itemType[i] = 0;
            itemY[i] = 0;
        }
        bonusActive = false;
        bonusX = 0;
        bonusY = 0;
    }

    /** Troca de Tela */
    public void changeState(int newState) {
        // Every state change resets the menu cursor, the state timer and the frame delay before
        // the per-state setup.
        screenState = newState;
        menuIndex = 0;
        stateTimer = 0;
        frameDelay = 100;
        switch (newState) {
            case 1:
                introTimer = 0;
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
}
