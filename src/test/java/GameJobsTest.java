/*
 * Drives the running game with the emulator's key presses, starting every test from the title menu
 * that the base class restores, and checks each job by polling GameScreen's static fields and the
 * screen's own fields. Phone sends the taps and holds and does the waiting, because the game loop
 * thread keeps running between steps. Some tests write fields directly, such as health, a boss
 * slot's health or the level, to reach an end state without playing it out.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** One test a job of the game, each reached by the game's own keys from the title menu. */
public class GameJobsTest extends FromTheTitleMenu {

    /**
     * Reports whether any slot is set, so a test can notice a shot or bullet whichever slot the
     * game used.
     */
    static boolean anyTrue(boolean[] flags) {
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                return true;
            }
        }
        return false;
    }

    /** Puts one still enemy missile at this pixel. */
    static void missileAt(int x, int y) {
        // Slot 99 gives the test a known slot to watch; positions are kept at ten times the pixel,
        // so pixel (20, 20) is stored as (200, 200), and zero velocity keeps the missile in place.
        GameScreen.bulletImageIndex[99] = 0;
        GameScreen.bulletX[99] = x * 10;
        GameScreen.bulletY[99] = y * 10;
        GameScreen.missileVelX[99] = 0;
        GameScreen.missileVelY[99] = 0;
        GameScreen.bulletActive[99] = true;
    }

    @Test
    public void titleMenuCursorMovesAndWraps() throws Exception {
        // With canContinue false the menu has five entries: key 4 wraps from entry 0 to 4, the
        // RIGHT action wraps from 4 back to 0, and 6 steps on to 1.
        Phone.tap('4');
        Phone.waitFor("the last entry", () -> GameScreen.menuIndex == 4);
        Phone.tap(screen.getKeyCode(Canvas.RIGHT));
        Phone.waitFor("the first entry", () -> GameScreen.menuIndex == 0);
        Phone.tap('6');
        Phone.waitFor("the second entry", () -> GameScreen.menuIndex == 1);
    }

    @Test
    public void titleMenuOpensPlaneSelectHelpAndAbout() throws Exception {
        // Each changeState(2) resets the cursor to 0, so the taps count from the first entry:
        // entry 0 with 5 opens plane select (77), entry 1 with the left soft key opens help (10),
        // entry 2 with FIRE opens about (5).
        Phone.tap('5');
        Phone.waitFor("plane select", () -> GameScreen.screenState == 77);
        screen.changeState(2);
        Phone.tap('6');
        Phone.tap(Phone.LEFT_SOFT);
        Phone.waitFor("help", () -> GameScreen.screenState == 10);
        screen.changeState(2);
        Phone.tap('6');
        Phone.tap('6');
        Phone.tap(screen.getKeyCode(Canvas.FIRE));
        Phone.waitFor("about", () -> GameScreen.screenState == 5);
    }

    @Test
    public void musicEntryTurnsTheMusicOffAndOn() throws Exception {
        // Entry 3 toggles the music in place, so the state stays 2 after both presses.
        boolean before = screen.musicEnabled;
        for (int i = 0; i < 3; i++) {
            Phone.tap('6');
        }
        Phone.waitFor("the music entry", () -> GameScreen.menuIndex == 3);
        Phone.tap('5');
        Phone.waitFor("the music switched", () -> screen.musicEnabled != before);
        Phone.tap('5');
        Phone.waitFor("the music switched back", () -> screen.musicEnabled == before);
        assertEquals(2, GameScreen.screenState);
    }

    @Test
    public void leavingPlayAddsAContinueEntryThatResumesIt() throws Exception {
        // Spending a bomb (3 to 2) marks this game, so the resume can be told apart from a new
        // game, which resets bombs to 3.
        Phone.newGame(0);
        Phone.tap('0');
        Phone.waitFor("a bomb spent", () -> screen.bombs == 2);
        // Leaving play sets canContinue and adds a sixth entry, so key 4 now wraps from 0 to 5 and
        // 6 wraps on to 0, the continue entry.
        Phone.tap(Phone.LEFT_SOFT);
        Phone.waitFor("the title menu", () -> GameScreen.screenState == 2);
        assertTrue(screen.canContinue);
        Phone.tap('4');
        Phone.waitFor("the sixth entry", () -> GameScreen.menuIndex == 5);
        Phone.tap('6');
        Phone.waitFor("the continue entry", () -> GameScreen.menuIndex == 0);
        Phone.tap('5');
        Phone.waitFor("play again", () -> GameScreen.screenState == 8);
        // The spent bomb is still spent, so play resumed instead of restarting.
        assertEquals(2, screen.bombs);
    }

    @Test
    public void helpTurnsItsTwoPagesAndAboutGoesBack() throws Exception {
        // In help the left soft key turns forward and leaves for the menu from the last page; the
        // right soft key turns back and leaves from the first page.
        Phone.tap('6');
        Phone.tap(Phone.LEFT_SOFT);
        Phone.waitFor("help", () -> GameScreen.screenState == 10);
        assertEquals(0, GameScreen.pageIndex);
        Phone.tap(Phone.LEFT_SOFT);
        Phone.waitFor("the second page", () -> GameScreen.pageIndex == 1);
        Phone.tap(Phone.RIGHT_SOFT);
        Phone.waitFor("the first page", () -> GameScreen.pageIndex == 0);
        assertEquals(10, GameScreen.screenState);
        Phone.tap(Phone.RIGHT_SOFT);
        Phone.waitFor("the menu from the first page", () -> GameScreen.screenState == 2);
        // The first left soft tap opens help from entry 1 and the second turns to page 1.
        Phone.tap('6');
        Phone.tap(Phone.LEFT_SOFT);
        Phone.tap(Phone.LEFT_SOFT);
        Phone.waitFor("the second page", () -> GameScreen.pageIndex == 1);
        Phone.tap(Phone.LEFT_SOFT);
        Phone.waitFor("the menu from the last page", () -> GameScreen.screenState == 2);
        // Entry 2 opens about with key 5 as well as with FIRE; the right soft key returns to the
        // menu.
        Phone.tap('6');
        Phone.tap('6');
        Phone.tap('5');
        Phone.waitFor("about", () -> GameScreen.screenState == 5);
        Phone.tap(Phone.RIGHT_SOFT);
        Phone.waitFor("the menu from about", () -> GameScreen.screenState == 2);
    }

    @Test
    public void planeSelectMovesWithinAndBetweenGroups() throws Exception {
        // Five planes sit in two groups, 0 to 2 and 3 to 4; keys 2 and 8 move within a group with
        // wraparound, 4 and 6 jump to the same place in the other group. Traced from 0: 2 wraps to
        // 2, 2 gives 1, 8 gives 2, 8 wraps to 0, 6 jumps to 3, 8 gives 4, 4 jumps to its partner
        // 1, 8 gives 2.
        Phone.tap('5');
        Phone.waitFor("plane select", () -> GameScreen.screenState == 77);
        int[] keys = {'2', '2', '8', '8', '6', '8', '4', '8'};
        int[] places = {2, 1, 2, 0, 3, 4, 1, 2};
        for (int i = 0; i < keys.length; i++) {
            int place = places[i];
            Phone.tap(keys[i]);
            Phone.waitFor("plane " + place + " after key " + (char) keys[i], () -> GameScreen.menuIndex == place);
        }
        // the third plane has no partner in the other group
        Phone.tap('6');
        // No wait is needed before the assert, since tap already holds each key for two frames.
        Phone.tap('4');
        assertEquals(2, GameScreen.menuIndex);
    }

    @Test
    public void pickingAPlaneStartsANewGameThroughLevelLoading() throws Exception {
        // Score and bombs are set away from their start values so the new game can be seen
        // resetting them to 0 and 3.
        GameScreen.score = 500;
        screen.bombs = 1;
        Phone.tap('5');
        Phone.waitFor("plane select", () -> GameScreen.screenState == 77);
        // Key 6 jumps to plane 3 and 8 steps to plane 4, the one that sets av8Chosen; the left
        // soft key picks it like key 5.
        Phone.tap('6');
        Phone.tap('8');
        Phone.waitFor("the fifth plane", () -> GameScreen.menuIndex == 4);
        Phone.tap(Phone.LEFT_SOFT);
        // A picked plane passes through loading (7) before play (8), and its sprite and the
        // background are loaded by the time play starts.
        Phone.waitFor("level loading", () -> GameScreen.screenState == 7);
        Phone.waitFor("play", () -> GameScreen.screenState == 8);
        assertTrue(screen.av8Chosen);
        assertFalse(screen.f117Chosen || screen.mig29Chosen || screen.f4Chosen || screen.i2000Chosen);
        assertEquals(3, screen.bombs);
        assertEquals(0, GameScreen.score);
        assertTrue(screen.av8Sprite != null && screen.backgroundImage != null);
    }

    @Test
    public void planeMovesWithAccelerationAndStaysOnScreen() throws Exception {
        // Holding 6 for 700 ms lifts velocity to its cap of 6 and moves the plane over 18 pixels;
        // 3000 ms on 4 reverses to -6 and pins x at 10, and 3000 ms on 8 pins y at screenHeight -
        // 13.
        Phone.newGame(0);
        int x = GameScreen.playerX;
        Phone.hold('6', 700);
        assertEquals(6, GameScreen.velocityX);
        assertTrue(GameScreen.playerX > x + 18);
        Phone.hold('4', 3000);
        assertEquals(-6, GameScreen.velocityX);
        assertEquals(10, GameScreen.playerX);
        Phone.hold('8', 3000);
        assertEquals(screen.screenHeight - 13, GameScreen.playerY);
        // A short hold on 2 right after pinning at the bottom already makes velocity negative,
        // because a reversal snaps the speed instead of slowing it.
        Phone.hold('2', 300);
        assertTrue(GameScreen.velocityY < 0);
        assertTrue(GameScreen.playerY < screen.screenHeight - 13);
    }

    @Test
    public void fireTogglesTheWeaponModeAndVolleysFireByThemselves() throws Exception {
        // With plane 1 volleys fire with no key held, and key 5 switches weaponMode between 0 and
        // 1.
        Phone.newGame(1);
        Phone.waitFor("a volley", () -> anyTrue(GameScreen.shotActive));
        assertEquals(0, GameScreen.weaponMode);
        Phone.tap('5');
        Phone.waitFor("weapon mode 1", () -> GameScreen.weaponMode == 1);
        Phone.tap('5');
        Phone.waitFor("weapon mode 0", () -> GameScreen.weaponMode == 0);
    }

    @Test
    public void wavesLeadToTheBossAndShotsThatHitItScore() throws Exception {
        // The shield and the tenfold loop speed get plane 2 through the waves: gameMode turns 1
        // after wave index 6, then 2 with actor type 3 in slot 0, whose shots and autofire hits
        // then show up in bulletActive, score and slot 0's health.
        Phone.newGame(2);
        Phone.shield();
        Phone.hurry();
        Phone.waitFor("the waves to run out", () -> GameScreen.gameMode == 1);
        assertEquals(6, GameScreen.waveIndex);
        Phone.waitFor("the boss", () -> GameScreen.gameMode == 2);
        assertEquals(3, GameScreen.actorTypes[0]);
        Phone.waitFor("the boss to fire", () -> anyTrue(GameScreen.bulletActive));
        Phone.waitFor("hits that score", () -> GameScreen.score > 0);
        Phone.waitFor("the boss worn down", () -> GameScreen.slotHealth[0] < GameScreen.bossHealth);
    }

    @Test
    public void bombSpendsOneAndClearsTheShotsButNoneIsLaunchedWithoutBombs() throws Exception {
        Phone.newGame(0);
        // A planted missile in slot 99 gives the first bomb something to clear; after it, each
        // further bomb is pressed only once bombActive has dropped, and the count must fall by one
        // each time.
        missileAt(20, 20);
        Phone.tap('0');
        Phone.waitFor("a bomb spent", () -> screen.bombs == 2);
        Phone.waitFor("the shots cleared", () -> !GameScreen.bulletActive[99]);
        // The count is copied into bombs because the lambda needs an effectively final value.
        for (int left = 1; left >= 0; left--) {
            int bombs = left;
            Phone.waitFor("the bomb to end", () -> !screen.bombActive);
            Phone.tap('0');
            Phone.waitFor("a bomb spent", () -> screen.bombs == bombs);
        }
        // With no bombs left a press launches nothing; a fixed sleep is used because success means
        // nothing changes.
        Phone.waitFor("the bomb to end", () -> !screen.bombActive);
        Phone.tap('0');
        Thread.sleep(200);
        assertEquals(0, screen.bombs);
        assertFalse(screen.bombActive);
    }

    @Test
    public void beatingTheBossShowsTheNextLevelWhoseLeftSoftKeyLoadsIt() throws Exception {
        // Slot 0's health set to 1 lets the next hit end the boss; on the first level that shows
        // state 15 with finished still false, and its left soft key loads level 2.
        Phone.newGameToTheBoss();
        GameScreen.slotHealth[0] = 1;
        Phone.waitFor("the mission complete", () -> GameScreen.missionComplete);
        Phone.waitFor("the next-level screen", () -> GameScreen.screenState == 15);
        assertFalse(screen.finished);
        Phone.tap(Phone.LEFT_SOFT);
        Phone.waitFor("level loading", () -> GameScreen.screenState == 7);
        assertEquals(2, GameScreen.currentLevel);
        Phone.waitFor("play", () -> GameScreen.screenState == 8);
    }

    @Test
    public void beatingTheLastBossShowsTheEndWhoseLeftSoftKeyGoesToTheMenu() throws Exception {
        Phone.tap('5');
        Phone.waitFor("plane select", () -> GameScreen.screenState == 77);
        Phone.tap('5');
        Phone.waitFor("the new game set up", () -> GameScreen.screenState == 7 && GameScreen.loadStep > 0);
        // The level is written only once loadStep shows the new game set up, so the load that
        // follows goes to level 5 and its boss is actor type 5.
        GameScreen.currentLevel = 5;
        Phone.waitFor("play", () -> GameScreen.screenState == 8);
        Phone.shield();
        Phone.hurry();
        Phone.waitFor("the last boss", () -> GameScreen.gameMode == 2 && GameScreen.actorTypes[0] == 5);
        Phone.waitFor("its second attack", () -> GameScreen.slotClock[0] >= 100);
        GameScreen.slotHealth[0] = 1;
        // Beating the last boss sets finished and shows state 9, and leaving it clears canContinue
        // so the menu has no resume entry.
        Phone.waitFor("the end screen", () -> GameScreen.screenState == 9);
        assertTrue(screen.finished);
        Phone.tap(Phone.LEFT_SOFT);
        Phone.waitFor("the title menu", () -> GameScreen.screenState == 2);
        assertFalse(screen.canContinue);
    }

    @Test
    public void aHitWithNoRestartsLeftEndsTheGameAndDropsTheContinueEntry() throws Exception {
        // After leaving and resuming, lives is 0; with health 1 a missile on the plane's own pixel
        // ends the game, which must drop the continue entry so entry 0 opens plane select again.
        Phone.newGame(0);
        Phone.tap(Phone.LEFT_SOFT);
        Phone.waitFor("the title menu", () -> GameScreen.screenState == 2 && screen.canContinue);
        Phone.tap('5');
        Phone.waitFor("play again", () -> GameScreen.screenState == 8);
        assertEquals(0, GameScreen.lives);
        GameScreen.health = 1;
        missileAt(GameScreen.playerX, GameScreen.playerY);
        Phone.waitFor("game over", () -> GameScreen.gameFinished);
        Phone.waitFor("the title menu", () -> GameScreen.screenState == 2);
        assertFalse(screen.canContinue);
        Phone.tap('5');
        Phone.waitFor("plane select from the first entry", () -> GameScreen.screenState == 77);
    }

    @Test
    public void rightSoftKeyPausesAndHidingTheScreenPausesAndReleasesTheMusic() throws Exception {
        // The right soft key toggles pause. Showing another screen hides the game, which pauses
        // it, clears canPlay and closes the MIDI player; showing it again raises showCount and
        // leaves it paused with pauseRequested cleared.
        Phone.newGame(0);
        Phone.tap(Phone.RIGHT_SOFT);
        Phone.waitFor("pause", () -> screen.paused);
        Phone.tap(Phone.RIGHT_SOFT);
        Phone.waitFor("play on", () -> !screen.paused);
        // Music is on here, so there is a MIDI player whose closing can be checked.
        assertTrue(screen.musicEnabled);
        int shown = screen.showCount;
        Display.getDisplay(Phone.midlet).setCurrent(new Form("call"));
        Phone.waitFor("the screen hidden", () -> !screen.canPlay);
        assertTrue(screen.paused);
        assertEquals(Player.CLOSED, GameScreen.midiPlayer.getState());
        Display.getDisplay(Phone.midlet).setCurrent(screen);
        Phone.waitFor("the screen shown", () -> screen.showCount == shown + 1);
        Phone.waitFor("the pause asked for", () -> screen.paused && !screen.pauseRequested);
    }

    @Test
    public void addScoreKeepsTheBestWhichTheHiScoreStoreBringsBack() throws Exception {
        // addScore adds to score and raises hiScore only when beaten: 300, then 100 after a reset,
        // leaves score 100 and hiScore 300, and a save and load brings back 300 from one record in
        // the HiScore store.
        GameScreen.score = 0;
        GameScreen.hiScore = 0;
        screen.addScore(300);
        GameScreen.score = 0;
        screen.addScore(100);
        assertEquals(100, GameScreen.score);
        assertEquals(300, GameScreen.hiScore);
        screen.saveHiScore();
        GameScreen.hiScore = 0;
        screen.loadHiScore();
        assertEquals(300, GameScreen.hiScore);
        RecordStore store = RecordStore.openRecordStore("HiScore", false);
        assertEquals(1, store.getNumRecords());
        store.closeRecordStore();
    }
}
