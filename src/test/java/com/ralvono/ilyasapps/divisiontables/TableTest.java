/*
 * Robolectric tests for the number grid and the table screen: the grid's button colours and the
 * intent a number opens, the table's rows, timed speech with the automatic move to the next table,
 * pausing and destroying, the pronunciation setting and the wrap from 100 to 2. Helpers build a
 * table screen from TableNumber and TableType extras, read what the latest TextToSpeech instance
 * spoke, write a preference as a string and advance the main looper's clock.
 */
package com.ralvono.ilyasapps.divisiontables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.GridLayout;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class TableTest {

    static ActivityController<activity_table> table(int number, int type) {
        Intent intent = new Intent().putExtra("TableNumber", number).putExtra("TableType", type);
        return Robolectric.buildActivity(activity_table.class, intent).setup();
    }

    static List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    static void setting(String key, Object value) {
        // Values are written as strings, so 2000 is stored as "2000".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(key, String.valueOf(value)).commit();
    }

    static void wait(int millis) {
        // Moves the main looper's clock forward, running each posted step that falls due, such as
        // the speech Runnable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void gridNumberOpensItsTable() {
        Intent intent = new Intent().putExtra("TableType", 20);
        activity_main grid = Robolectric.buildActivity(activity_main.class, intent).setup().get();
        assertEquals("Divisions upto 20", grid.getTitle().toString());
        // The grid's ids run row by row, so with 5 columns btn_6 begins the second row; the first
        // row is green and the second yellow.
        int columns = ((GridLayout) grid.findViewById(R.id.gridLayout)).getColumnCount();
        assertTrue(columns > 0);
        Button first = grid.findViewById(R.id.btn_1);
        Button nextRow = grid.findViewById(grid.getResources().getIdentifier("btn_" + (columns + 1), "id", grid.getPackageName()));
        assertEquals(R.drawable.green_button, shadowOf(first.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.yellow_button, shadowOf(nextRow.getBackground()).getCreatedFromResId());

        Button seven = grid.findViewById(R.id.btn_7);
        assertEquals("7", seven.getText().toString());
        seven.performClick();
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(activity_table.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("TableNumber", 0));
        assertEquals(20, started.getIntExtra("TableType", 0));
        // Index 0 is the first AnalyticsHelper log in this test, written by the tap on 7.
        assertEquals("tables_buttons_click: 7", ShadowLog.getLogsForTag("AnalyticsHelper").get(0).msg);
    }

    @Test
    public void tableShowsTableTypeRows() {
        activity_table activity = table(7, 10).get();
        assertEquals("7 Division Table", activity.getTitle().toString());
        assertEquals(10, activity.tableList.getAdapter().getCount());
        // Item 2 is the third row, 7 × 3 = 21.
        assertEquals("21  \u00F7  7  =  3", activity.tableList.getAdapter().getItem(2));
    }

    @Test
    public void linesAreSpokenInTurnThenTheNextTableFollows() {
        // Timeline: the first line comes within 1 s and the second 2 s later, and eight more 2 s
        // steps reach the tenth; the next step finds counter at 10, resets it and moves to table
        // 8, whose first line follows within 1 s.
        setting("pronunciationSpeed", 2000);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("AutomaticShuffle", true).commit();
        activity_table activity = table(7, 10).get();
        wait(1000);
        assertEquals(List.of("7 divided by 7 is 1"), spoken());
        wait(2000);
        assertEquals("14 divided by 7 is 2", spoken().get(1));
        wait(8 * 2000);
        assertEquals(10, spoken().size());
        assertEquals("70 divided by 7 is 10", spoken().get(9));
        wait(2000);
        assertEquals("8 Division Table", activity.getTitle().toString());
        wait(1000);
        assertEquals("8 divided by 8 is 1", spoken().get(10));
        // The screen's wake lock is still held after the move to the next table.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void pauseStopsTheSpeechAndDestroyReleasesTheScreen() {
        ActivityController<activity_table> controller = table(7, 10);
        // Pausing before any time passes means the first speech step never runs, so nothing is
        // spoken even after 10 s.
        controller.pause();
        wait(10000);
        assertTrue(spoken().isEmpty());
        controller.stop().destroy();
        // destroy runs BaseActivity's onDestroy, which releases the wake lock.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void pronunciationModesAreReadOnResume() {
        ActivityController<activity_table> controller = table(7, 10);
        // Each pair holds a tablePronunciation value and the third line expected for table 7 in
        // that mode.
        String[][] modes = {{"2", "21 divided by 7 equals 3"}, {"20", "21 7 za 3"}, {"1", "21 divided by 7 is 3"}};
        for (String[] mode : modes) {
            setting("tablePronunciation", mode[0]);
            // The test expects the setting to be read on resume, so each change is followed by a
            // pause and a resume.
            controller.pause().resume();
            assertEquals(mode[1], controller.get().spokenLines.get(2));
        }
    }

    @Test
    public void nextTableWrapsFrom100To2() {
        // From 99 one step gives 100 and the next wraps to 2, neither 1 nor 101.
        activity_table activity = table(99, 10).get();
        activity_table.nextTable(activity);
        assertEquals(100, activity.tableNumber);
        activity_table.nextTable(activity);
        assertEquals(2, activity.tableNumber);
        assertEquals("2 Division Table", activity.getTitle().toString());
        // The tenth row of table 2 is 20 ÷ 2 = 10, which shows the rows were rebuilt for the new
        // number.
        assertEquals("20  \u00F7  2  =  10", activity.tableList.getAdapter().getItem(9));
    }
}
