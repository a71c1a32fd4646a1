/*
 * Wraps left from the first title entry to exit, picks it, and waits until MicroEmulator holds no
 * context for the destroyed MIDlet.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit ends the MIDlet, so it has a phone of its own. */
public class MenuExitTest {

    @Test
    public void exitEntryEndsTheMidlet() throws Exception {
        GameScreen screen = Phone.startAtTitle();
        Phone.tap('4');
        Phone.waitFor("the exit entry", () -> GameScreen.menuIndex == 4);
        Phone.tap('5');
        Phone.waitFor("the MIDlet destroyed", () -> MIDletBridge.getMIDletContext(Phone.midlet) == null);
    }
}
