/*
 * Turns a tap on one of home's buttons into a table type and passes it to activity_home's
 * openTableScreen, one listener per button.
 */
package ui;

import android.view.View;

import com.ralvono.ilyasapps.divisiontables.activity_home;

/** Home's three buttons: index 0, 1 and 2 open table types 10, 20 and 30. */
public class HomeClickListener implements View.OnClickListener {
    public static final int[] tableTypes = {10, 20, 30};
    public final activity_home activity;
    public final int index;

    public HomeClickListener(activity_home activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // HomeTest shows that types 10 and 20 open the number grid, while type 30 opens the
        // difficulty picker.
        activity.openTableScreen(tableTypes[index]);
    }
}
