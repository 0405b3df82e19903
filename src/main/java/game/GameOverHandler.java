package game;

import com.ralvono.ilyasapps.divisiontables.activity_quiz;

/** Holds the quiz whose game-over dialog checkAnswer fills in. */
public class GameOverHandler {
    public final activity_quiz activity;

    public GameOverHandler(activity_quiz activity) {
        this.activity = activity;
    }
}
