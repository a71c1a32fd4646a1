/*
 * Checks the rules beneath the game jobs by calling GameScreen's methods from the test thread and
 * reading its fields right after, using Phone only where a rule takes effect inside the game loop,
 * as with bombs. The shared screen keeps running between calls, so each test sets every field it
 * reads first.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The rules that the jobs rest on, on the running game. */
public class GameRulesTest extends FromTheTitleMenu {

    @Test
    public void computeStepMovesNineAlongTheLongerAxis() {
        // computeStep heads from the first point toward the second, moving 9 times the last
        // argument along the longer axis and the shorter axis in proportion: (0,0) to (30,-10)
        // with 2 gives 18 and -30 times 18 / 30... that is -10 times 18 / 30 = -6. Equal points
        // give 9 on both axes.
        assertArrayEquals(new int[] {18, -6}, screen.computeStep(0, 0, 30, -10, 2));
        assertArrayEquals(new int[] {-3, 9}, screen.computeStep(10, 0, 0, 30, 1));
        assertArrayEquals(new int[] {-36, -36}, screen.computeStep(5, 5, 0, 0, 4));
        assertArrayEquals(new int[] {9, 9}, screen.computeStep(5, 5, 5, 5, 1));
    }

    @Test
    public void moveSnapsToThreeOnStartOrReversalAndClimbsToSix() {
        // From rest the first move snaps speed to 3, later moves the same way add 1 up to 6, and
        // position moves by the new speed: 3+4+5+6+6 = 24. Only the sign counts, so -5 is a
        // reversal that snaps to -3; 0 keeps -3 and still moves, 74 - 3 - 3 = 68. Vertically 5
        // reverses to -3, then -4: 100 - 3 - 4 = 93.
        GameScreen.velocityX = 0;
        GameScreen.playerX = 50;
        int[] speeds = {3, 4, 5, 6, 6};
        for (int i = 0; i < speeds.length; i++) {
            screen.moveHorizontal(1);
            assertEquals(speeds[i], GameScreen.velocityX);
        }
        assertEquals(50 + 24, GameScreen.playerX);
        screen.moveHorizontal(-5);
        assertEquals(-3, GameScreen.velocityX);
        screen.moveHorizontal(0);
        assertEquals(-3, GameScreen.velocityX);
        assertEquals(50 + 24 - 6, GameScreen.playerX);
        GameScreen.velocityY = 5;
        GameScreen.playerY = 100;
        screen.moveVertical(-1);
        screen.moveVertical(-1);
        assertEquals(-4, GameScreen.velocityY);
        assertEquals(93, GameScreen.playerY);
    }

    @Test
    public void changeStateResetsTheCursorAndTheStatesOwnCounters() {
        // Any state change resets menuIndex and pageIndex and puts frameDelay back to 100; state
        // 12 gives the share of targets destroyed, (40 - 10) / 40 = 75 percent, and 0 when there
        // are no targets.
        GameScreen.menuIndex = 3;
        GameScreen.pageIndex = 1;
        GameScreen.frameDelay = 10;
        screen.changeState(10);
        assertEquals(0, GameScreen.menuIndex);
        assertEquals(0, GameScreen.pageIndex);
        assertEquals(100, GameScreen.frameDelay);
        GameScreen.totalTargets = 40;
        GameScreen.remainingTargets = 10;
        screen.changeState(12);
        assertEquals(75, GameScreen.percentageComplete);
        GameScreen.totalTargets = 0;
        screen.changeState(12);
        assertEquals(0, GameScreen.percentageComplete);
    }

    @Test
    public void aKeyClearsTheOppositeDirectionAndItsReleaseClearsItsOwn() throws Exception {
        // Pressing the opposite key replaces the first key's bit, so inputFlags holds one bit, and
        // releasing it clears its own, leaving 0; keypad and game-action keys for one direction
        // set the same bit.
        screen.changeState(5);
        int[][] pairs = {{'2', '8'}, {'4', '6'}, {'1', '9'}, {'3', '7'},
            {screen.getKeyCode(Canvas.UP), screen.getKeyCode(Canvas.DOWN)},
            {screen.getKeyCode(Canvas.LEFT), screen.getKeyCode(Canvas.RIGHT)}};
        int[][] bits = {{0x40000, 0x1000000}, {0x100000, 0x400000}, {0x20000, 0x2000000}, {0x80000, 0x800000},
            {0x40000, 0x1000000}, {0x100000, 0x400000}};
        for (int i = 0; i < pairs.length; i++) {
            GameScreen.inputFlags = 0;
            screen.keyPressed(pairs[i][0]);
            assertEquals(bits[i][0], GameScreen.inputFlags);
            screen.keyPressed(pairs[i][1]);
            assertEquals(bits[i][1], GameScreen.inputFlags);
            screen.keyReleased(pairs[i][1]);
            assertEquals(0, GameScreen.inputFlags);
        }
        // The loop is given time to take the presses so no direction stays set for the next test.
        Phone.waitFor("the loop to take the presses", () -> !GameScreen.upPressed && !GameScreen.downPressed
            && !GameScreen.leftPressed && !GameScreen.rightPressed);
    }

    @Test
    public void aHitTakesOneHealthPointAndTheFlashAfterItShieldsThePlane() {
        // A hit from health 2 leaves 1 and sets flashTimer to 10; a second hit while that flash
        // runs changes nothing.
        GameScreen.drawSprites = true;
        GameScreen.flashTimer = 0;
        GameScreen.health = 2;
        screen.takeHit();
        assertEquals(1, GameScreen.health);
        assertTrue(GameScreen.drawSprites);
        assertEquals(10, GameScreen.flashTimer);
        screen.takeHit();
        assertEquals(1, GameScreen.health);
        assertTrue(GameScreen.drawSprites);
    }

    @Test
    public void bombTakes25FromEachLiveEnemyOfTheFirstTwentyOutsideTheBossPhase() throws Exception {
        // Outside the boss phase the bomb takes 25 from live enemies: slot 3 goes 30 to 5 and
        // lives, slot 4 goes 20 to -5, dies and scores its 300 once, and slot 25, beyond the first
        // twenty, keeps 30.
        Phone.newGame(0);
        int[] slots = {3, 4, 25};
        int[] health = {30, 20, 30};
        for (int i = 0; i < slots.length; i++) {
            GameScreen.enemyHealth[slots[i]] = health[i];
            GameScreen.enemyPoints[slots[i]] = 300;
            GameScreen.enemyAlive[slots[i]] = true;
        }
        int score = GameScreen.score;
        Phone.tap('0');
        Phone.waitFor("the bomb to hit", () -> GameScreen.enemyHealth[3] == 5);
        assertTrue(GameScreen.enemyAlive[3]);
        assertFalse(GameScreen.enemyAlive[4]);
        assertEquals(30, GameScreen.enemyHealth[25]);
        assertEquals(score + 300, GameScreen.score);
    }

    @Test
    public void bombTakes50FromEachOpenSlotInTheBossPhase() throws Exception {
        // Each of slots 0 to 2, the boss and its two escorts, loses at least 50; at least, because
        // autofire can hit them too.
        Phone.newGameToTheBoss();
        int[] health = GameScreen.slotHealth.clone();
        Phone.tap('0');
        Phone.waitFor("the bomb to hit", () -> GameScreen.slotHealth[1] <= health[1] - 50);
        for (int slot = 0; slot < 3; slot++) {
            assertTrue("slot " + slot, GameScreen.slotHealth[slot] <= health[slot] - 50);
        }
    }

    @Test
    public void softKeyLabelsFollowTheState() {
        // Each state here sets both labels, blank where the key has none.
        int[] states = {15, 9, 8, 13, 5, 16, 21};
        String[] left = {"开始", "确定", "", "", "", "后退", ""};
        String[] right = {"", "", "", "", "后退", "", "确定"};
        for (int i = 0; i < states.length; i++) {
            GameScreen.leftSoftLabel = "x";
            screen.changeState(states[i]);
            assertEquals("left in " + states[i], left[i], GameScreen.leftSoftLabel);
            assertEquals("right in " + states[i], right[i], GameScreen.rightSoftLabel);
        }
        // State 4 sets only the right label, so the x written first is still the left label.
        GameScreen.leftSoftLabel = "x";
        screen.changeState(4);
        assertEquals("x", GameScreen.leftSoftLabel);
        assertEquals("后退", GameScreen.rightSoftLabel);
    }
}
