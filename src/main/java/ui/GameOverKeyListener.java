/*
 * Makes the Back key on the game-over dialog act as Exit by running the same QuizClickListener
 * branch that the Exit button runs.
 */
package ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ralvono.ilyasapps.divisiontables.activity_quiz;

/** Back on the game-over dialog does what its Exit button does. */
public class GameOverKeyListener implements DialogInterface.OnKeyListener {
    public final activity_quiz activity;

    public GameOverKeyListener(activity_quiz activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys return false, so the dialog handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Only the key release acts, so one press exits once; returning true for both down and up
        // keeps the dialog's own Back handling from running.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // Index 5 dismisses the dialog and finishes the quiz; that branch never reads the
            // view, so null is passed.
            new QuizClickListener(activity, 5).onClick(null);
        }
        return true;
    }
}
