/*
 * Base for tests that share one started phone; before each test it clears the continue and pause
 * flags and goes back to state 2, the title menu.
 */
import org.junit.Before;
import org.junit.BeforeClass;

/** Tests that share one phone and begin each at its title menu. */
public abstract class FromTheTitleMenu {
    static GameScreen screen;

    @BeforeClass
    public static void startThePhone() throws Exception {
        screen = Phone.startAtTitle();
    }

    @Before
    public void backToTheTitleMenu() {
        screen.canContinue = false;
        screen.paused = false;
        screen.changeState(2);
    }
}
