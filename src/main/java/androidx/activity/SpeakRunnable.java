package androidx.activity;

import com.ralvono.ilyasapps.divisiontables.activity_table;

/**
 * The app's own step Runnable. Step 26 speaks the table screen's next line, then posts itself
 * again after pronunciationSpeed ms. After the last line the counter starts over; with
 * AutomaticShuffle the next table follows, whose refreshTable posts this step again.
 */
public final class SpeakRunnable implements Runnable {
    public final int step;
    public final activity_table activity;

    public SpeakRunnable(int step, activity_table activity) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (step != 26) {
            return;
        }
        if (activity.counter < activity.spokenLines.size()) {
            activity.speaker.speak((String) activity.spokenLines.get(activity.counter));
            activity.counter++;
        } else {
            activity.counter = 0;
            if (activity.automaticShuffle) {
                activity_table.nextTable(activity);
                return;
            }
        }
        activity.handler.postDelayed(this, activity.pronunciationSpeed);
    }
}
