/*
 * Keeps the quiz's answer-switch setting in step in three places at once: the activity's
 * answerSwitchOn field, the saved default preferences and the visibility of the Next button.
 */
package listeners;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import com.ralvono.ilyasapps.divisiontables.activity_quiz;

/** The answer switch: stores "AnswerSwitch" and shows Next only while it is on. */
public class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final activity_quiz activity;
    public final int index;

    public CheckedChangeHandler(activity_quiz activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The field is set first, then the preference is stored with apply, which writes in the
        // background, so a quiz opened later starts with the switch as left, as QuizTest checks.
        activity.answerSwitchOn = isChecked;
        PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).edit()
                .putBoolean("AnswerSwitch", isChecked).apply();
        // GONE rather than INVISIBLE, so the hidden Next button takes no room in the layout.
        activity.nextQuestionButton.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
