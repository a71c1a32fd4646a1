/*
 * Starts the phone on its opening screen (state 6) and checks that two taps skip its wait,
 * reaching loading (state 0) in under two seconds and then the title menu with its images loaded.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainMidletTest {

    @Test
    public void aKeyOnTheOpeningScreenLeadsThroughLoadingToTheTitleMenu() throws Exception {
        GameScreen screen = Phone.start();
        assertEquals(6, GameScreen.screenState);
        long pressed = System.currentTimeMillis();
        Phone.tap('5');
        Phone.tap('5');
        Phone.waitFor("the loading bar", () -> GameScreen.screenState == 0);
        // Without a key the opening screen waits 40 frames, four seconds.
        assertTrue(System.currentTimeMillis() - pressed < 2000);
        Phone.waitFor("the title menu", () -> GameScreen.screenState == 2);
        assertTrue(screen.numberImage != null && screen.hudImages[2] != null);
    }
}
