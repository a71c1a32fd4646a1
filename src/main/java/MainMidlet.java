/*
 * Starts the game by building one GameScreen and putting it on the display each time the phone
 * starts or resumes the MIDlet.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It makes one GameScreen on the first startApp and shows it;
 * GameScreen calls destroyApp before notifyDestroyed to exit.
 */
public class MainMidlet extends MIDlet {
    private GameScreen gameScreen;

    public void startApp() {
        // Later startApp calls reuse the screen, so game state carries across a pause.
        if (gameScreen == null) {
            gameScreen = new GameScreen(Display.getDisplay(this), this);
        }
        Display.getDisplay(this).setCurrent(gameScreen);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
