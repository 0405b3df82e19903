package ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.MenuItem;

import com.ralvono.ilyasapps.divisiontables.R;
import com.ralvono.ilyasapps.divisiontables.activity_settings;

/**
 * Shared by every screen: the activity as appContext, the screen's wake lock and the settings item
 * of the options menu.
 */
public class BaseActivity extends Activity {
    public Context appContext;
    public final String tag = getClass().getSimpleName();
    public Object cachedReference;
    public PowerManager.WakeLock wakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
    }

    /** Keeps the screen on while the activity lives. */
    public final void prepareScreen(Activity activity) {
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, tag);
        // Not counted, so a release after activity_table's own release does no harm.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, activity_settings.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (wakeLock != null) {
            wakeLock.release();
        }
        super.onDestroy();
    }
}
