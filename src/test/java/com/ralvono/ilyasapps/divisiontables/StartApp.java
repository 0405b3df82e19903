/*
 * Under Robolectric, runs the app from its launcher intent through a list of taps. After each tap
 * it idles the main looper, then shows a newly started activity if there is one, otherwise a
 * showing dialog, otherwise the current activity again. Showing a screen prints its visible views
 * that have ids and saves a PNG, numbered by a counter shared across the run.
 */
package com.ralvono.ilyasapps.divisiontables;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does, from its launch intent, under Robolectric; prints each screen's
 * title and views and writes target/screen-N.png. -Dtaps=id,id taps views (or menu items) in turn.
 * Not a test: run it with mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Counts the screens shown so far; pre-incremented in show, so the first file is screen-1.png.
     */
    int screens = 0;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = open(intent);
        // Without the taps property the split gives a single empty string, which is skipped, so
        // only the first screen is shown.
        for (String id : System.getProperty("taps", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // While a dialog is showing, taps go to it, so buttons such as those on the game-over
            // dialog can be reached.
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            // getIdentifier gives 0 for a name it does not know.
            int viewId = activity.getResources().getIdentifier(id, "id", context.getPackageName());
            System.out.println("== tap " + id);
            // An id that is not in the view tree is taken to be a menu item, such as settings.
            if (root.findViewById(viewId) != null) {
                root.findViewById(viewId).performClick();
            } else {
                shadowOf(activity).clickMenuItem(viewId);
            }
            // Runs anything the tap posted to the main thread before the results are checked.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off the queue, so each started screen is
            // opened only once.
            Intent started = shadowOf(activity).getNextStartedActivity();
            dialog = ShadowDialog.getLatestDialog();
            if (started != null) {
                activity = open(started);
            } else if (dialog != null && dialog.isShowing()) {
                show("dialog", dialog.getWindow().getDecorView());
            } else {
                show(activity.getTitle(), activity.getWindow().getDecorView());
            }
        }
    }

    Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component, so any of the app's activities can be
        // opened; asSubclass throws if the name is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        show(activity.getTitle(), activity.getWindow().getDecorView());
        return activity;
    }

    void show(CharSequence title, View root) throws Exception {
        String file = "target/screen-" + (++screens) + ".png";
        System.out.println("== " + title + " (" + file + ")");
        print(root);
        // The bitmap takes the root's laid-out size; the configured 360 by 640 dp screen is 720 by
        // 1280 pixels at xhdpi's two pixels per dp.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    void print(View view) {
        // Views without an id, or not VISIBLE themselves, are not printed, but their children are
        // still walked.
        if (view.getId() > 0 && view.getVisibility() == View.VISIBLE) {
            // Buttons extend TextView, so their labels are printed in quotes too.
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
