package game;

import android.app.Activity;

/** Holds the quiz whose game-over dialog checkAnswer fills in. */
public class GameOverHandler {
    public final Activity activity;

    public GameOverHandler(Activity activity) {
        this.activity = activity;
    }
}
