/*
 * Turns a tap on one of the difficulty buttons into a level and passes it to activity_game_type's
 * startQuiz, with one listener per button told apart by index.
 */
package ui;

import android.view.View;

import com.ralvono.ilyasapps.divisiontables.activity_game_type;

/** The difficulty buttons: index 0 to 3 start the quiz at level 10, 20, 50 and 100. */
public class GameTypeClickListener implements View.OnClickListener {
    public static final int[] quizTypes = {10, 20, 50, 100};
    public final activity_game_type activity;
    public final int index;

    public GameTypeClickListener(activity_game_type activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // index must be 0 to 3; index 2, for example, starts the quiz at level 50.
        activity.startQuiz(quizTypes[index]);
    }
}
