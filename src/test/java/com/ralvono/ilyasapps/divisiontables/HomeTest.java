/*
 * Robolectric tests for the home screen: the activity and TableType extra each button starts, with
 * its AnalyticsHelper log line, then the settings menu item and the preferences the settings
 * screen loads.
 */
package com.ralvono.ilyasapps.divisiontables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void eachButtonOpensItsScreenWithItsTableType() {
        activity_home home = Robolectric.setupActivity(activity_home.class);
        int[] buttons = {R.id.btnMultiplesOfTen, R.id.btnMultiplesOfTwenty, R.id.btnPracticeTest};
        // The first two buttons both open activity_main and differ only in their extra, while the
        // third opens the difficulty picker.
        Class<?>[] screens = {activity_main.class, activity_main.class, activity_game_type.class};
        int[] types = {10, 20, 30};
        for (int i = 0; i < 3; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(types[i], started.getIntExtra("TableType", 0));
            // Log entries pile up across the loop, so entry i belongs to click i; for i = 1 it
            // reads multiple_types_click: 20.
            assertEquals("multiple_types_click: " + types[i],
                    ShadowLog.getLogsForTag("AnalyticsHelper").get(i).msg);
        }
    }

    @Test
    public void settingsItemOpensTheSettingsScreen() {
        activity_home home = Robolectric.setupActivity(activity_home.class);
        // The options menu is built into a RoboMenu so that the settings item can be found and its
        // visibility checked.
        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.settings).isVisible());
        // clickMenuItem reports whether the activity handled the item; here BaseActivity's
        // onOptionsItemSelected handles it by starting the settings screen.
        assertTrue(shadowOf(home).clickMenuItem(R.id.settings));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(activity_settings.class.getName(), started.getComponent().getClassName());

        // The settings screen is built from the intent the menu started, so it opens just as it
        // would from the menu.
        PreferenceActivity settings = Robolectric.buildActivity(activity_settings.class, started).setup().get();
        String[] keys = {"tablePronunciation", "pronunciationSpeed", "AutomaticShuffle"};
        // Keys are checked by position, so both the count and the order of the preferences matter.
        assertEquals(3, settings.getPreferenceScreen().getPreferenceCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(keys[i], settings.getPreferenceScreen().getPreference(i).getKey());
        }
    }
}
