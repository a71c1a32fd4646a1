/*
 * Keeps one MIDlet and GameScreen in static fields shared by every test class in the run, so start
 * runs before any tap. No helper steps the loop itself; each presses, sleeps or polls while the
 * loop thread runs.
 */
import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts MainMidlet once in MicroEmulator's headless phone, as the phone itself would, and
 * presses the keys of its GameScreen. The game's loop thread keeps running between calls, so
 * every check waits for the state it expects.
 */
class Phone {
    /**
     * Key codes the emulator gives the left and right soft keys.
     */
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;

    static MIDlet midlet;
    static GameScreen screen;

    /** Starts the MIDlet on the first call and returns its GameScreen, still on the opening screen. */
    static GameScreen start() throws InterruptedException {
        if (screen == null) {
            // Memory record stores keep saved scores out of files, and the system class loader
            // makes the game use the same GameScreen class, and so the same static fields, that
            // the tests read and write.
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "MainMidlet"});
            midlet = MIDletBridge.getCurrentMIDlet();
            // The screen may not be current yet when Headless returns, so this polls for it.
            waitFor("the game screen", () -> Display.getDisplay(midlet).getCurrent() instanceof GameScreen);
            screen = (GameScreen) Display.getDisplay(midlet).getCurrent();
        }
        return screen;
    }

    /** Starts the MIDlet and presses keys on the opening screen until the title menu shows. */
    static GameScreen startAtTitle() throws InterruptedException {
        start();
        tap('5');
        tap('5');
        waitFor("the title menu", () -> GameScreen.screenState == 2);
        return screen;
    }

    /** From the title menu, picks a new game with the plane at this place of plane select. */
    static void newGame(int plane) throws InterruptedException {
        tap('5');
        waitFor("plane select", () -> GameScreen.screenState == 77);
        // Planes 3 and 4 sit in the second group, reached with 6, then 8 steps plane % 3 times;
        // plane 4 is 6 then one 8.
        if (plane >= 3) {
            tap('6');
        }
        for (int i = 0; i < plane % 3; i++) {
            tap('8');
        }
        waitFor("plane " + plane, () -> GameScreen.menuIndex == plane);
        tap('5');
        waitFor("play", () -> GameScreen.screenState == 8);
    }

    /**
     * Starts a new game and plays it fast, shielded, until the level's boss and its two escorts
     * are set up (gameMode turns 2 just before setupLevel opens their slots).
     */
    static void newGameToTheBoss() throws InterruptedException {
        newGame(0);
        shield();
        hurry();
        waitFor("the boss", () -> GameScreen.gameMode == 2 && GameScreen.slotAlive[0] && GameScreen.slotAlive[2]);
    }

    /** Presses a key for two frames, long enough for the loop to take it, then releases it. */
    static void tap(int keyCode) throws InterruptedException {
        // At the usual frameDelay of 100 this holds for 250 ms, and after hurry for 70 ms.
        hold(keyCode, 2 * GameScreen.frameDelay + 50);
    }

    static void hold(int keyCode, long millis) throws InterruptedException {
        screen.keyPressed(keyCode);
        // The key stays down for the whole sleep, so the loop sees it held on every frame in that
        // time.
        Thread.sleep(millis);
        screen.keyReleased(keyCode);
    }

    /** Runs the game loop ten times faster until the next state change puts the delay back. */
    static void hurry() {
        // tap reads frameDelay too, so taps shorten along with the frames.
        GameScreen.frameDelay = 10;
    }

    /** Keeps the plane from being shot down while a test waits on the boss. */
    static void shield() {
        // A hit while the flash runs costs no health, so a timer this large keeps the plane
        // unharmed for the whole test.
        GameScreen.flashTimer = 1000000;
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Each condition gets 20 seconds, polled every 2 ms, and a failure reports the state and
        // menu entry it stopped on.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + " in state " + GameScreen.screenState
                    + ", menu entry " + GameScreen.menuIndex);
            }
            Thread.sleep(2);
        }
    }
}
