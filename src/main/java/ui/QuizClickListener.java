/*
 * Sends every quiz button, including those on the game-over dialog, through one listener whose
 * index picks the action to run.
 */
package ui;

import android.view.View;
import android.widget.Button;

import com.ralvono.ilyasapps.divisiontables.activity_quiz;

/** The quiz's buttons: 0 to 3 the choices, 4 Next, 5 Exit and 6 New game on the game-over dialog. */
public class QuizClickListener implements View.OnClickListener {
    public final activity_quiz activity;
    public final int index;

    public QuizClickListener(activity_quiz activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 4:
                // Next only brings up a new question and never calls checkAnswer.
                activity.showQuestion();
                break;
            case 5:
                // The dialog is dismissed before the quiz finishes or restarts, so it is not left
                // showing over it.
                activity.gameOverDialog.dismiss();
                activity.finish();
                break;
            case 6:
                activity.gameOverDialog.dismiss();
                activity.startNewGame();
                break;
            default:
                // Indices 0 to 3 pass their own view, so the cast needs these listeners to be set
                // only on Buttons.
                activity.checkAnswer((Button) view);
        }
    }
}
