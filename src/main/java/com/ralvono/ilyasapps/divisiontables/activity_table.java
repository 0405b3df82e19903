/*
 * Shows the division table for one divisor and reads it aloud through a handler-posted speech
 * step. onCreate loads preferences, creates the Speaker, takes the divisor from TableNumber and
 * the row count from TableType, then calls refreshTable. refreshTable builds one displayed row
 * and, by pronunciation mode, one spoken sentence per quotient, installs the list adapter and
 * posts speakRunnable after 1 s. onPause and onDestroy remove pending posts, and onResume reloads
 * preferences and rebuilds, which restarts speech. nextTable moves to the following divisor.
 */
package com.ralvono.ilyasapps.divisiontables;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.ListView;

import androidx.activity.SpeakRunnable;

import core.Speaker;

import java.util.ArrayList;
import java.util.List;

import logging.LogHelper;

import ui.BaseActivity;
import ui.TableListAdapter;

public class activity_table extends BaseActivity {
    public final String logTag = "ActivityTable";
    public ListView tableList;
    public int tableNumber = 2;

    /**
     * Created with the activity, so its posts run on the looper of the thread that builds it.
     */
    public final Handler handler = new Handler();

    public Speaker speaker;

    // Speech
    public ArrayList spokenLines;

    public int counter = 0;
    public String pronunciationMode;
    /**
     * Replaced by the TableType extra in onCreate: 10 gives rows 1 to 10.
     */
    public int rowCount = 20;
    public boolean isTwentyMode = false;
    public Boolean automaticShuffle;
    public int pronunciationSpeed = 3000;

    public final String tableTitleSuffix = " Division Table";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);

        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        loadPreferences();
        isTwentyMode = pronunciationMode.equals("20");

        // Initialize Speaker
        speaker = new Speaker(this);

        spokenLines = new ArrayList();
        tableList = findViewById(R.id.tableList);

        Intent intent = getIntent();
        tableNumber = (Integer) intent.getSerializableExtra("TableNumber");
        // The table type doubles as the row count, so the 10 and 20 screens list 10 and 20 rows.
        rowCount = (Integer) intent.getSerializableExtra("TableType");
        super.setTitle(tableNumber + tableTitleSuffix);

        refreshTable();
        prepareScreen(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu, menu);
        } catch (Exception e) {
            LogHelper.logError(logTag, e);
        }
        return true;
    }

    public final void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // Modes "1", "2" and "20" select the spoken phrasing; any other value leaves spokenLines
        // empty.
        pronunciationMode = prefs.getString("tablePronunciation", "1");
        isTwentyMode = pronunciationMode.equals("20");
        automaticShuffle = prefs.getBoolean("AutomaticShuffle", false);
        // The stored speed is a string and must parse as an int.
        pronunciationSpeed = Integer.parseInt(prefs.getString("pronunciationSpeed", "3000"));
    }

    /**
     * A single instance, so removeCallbacks in refreshTable, onPause and onDestroy matches the
     * post made in refreshTable.
     */
    public final SpeakRunnable speakRunnable = new SpeakRunnable(26, this);

    /**
     * Divisors 2 to 99 step up by one and 100 wraps to 2, so 99 becomes 100 and 100 becomes 2.
     * Larger values stay the same, but the table is still rebuilt.
     */
    public static void nextTable(activity_table activity) {
        if (activity.tableNumber < 100) {
            ++activity.tableNumber;
        } else if (activity.tableNumber == 100) {
            activity.tableNumber = 2;
        }
        activity.refreshTable();
        activity.setTitle(activity.tableNumber + activity.tableTitleSuffix);
    }

    public final void refreshTable() {
        // Speech starts 1 s after each rebuild. onPause and onDestroy remove the pending post.
        // A step still pending is dropped first, so only one chain speaks.
        handler.removeCallbacks(speakRunnable);
        handler.postDelayed(speakRunnable, 1000);

        spokenLines.clear();

        List<String> divisionList = new ArrayList<>();
        String message = "Speaker is " + speaker.state;
        LogHelper.logMessage(logTag, message);

        for (int row = 1; row <= rowCount; row++) {
            // For divisor 7 and row 3 this shows 21 ÷ 7 = 3, and mode "1" speaks "21 divided by 7
            // is 3".
            divisionList.add((tableNumber * row) + "  \u00F7  " + tableNumber + "  =  " + row);
            if (pronunciationMode.equals("1")) {
                spokenLines.add((tableNumber * row) + " divided by " + tableNumber + " is " + row);

            }
            if (pronunciationMode.equals("2")) {
                spokenLines.add((tableNumber * row) + " divided by " + tableNumber + " equals " + row);
            }
            if (pronunciationMode.equals("20")) {
                spokenLines.add((tableNumber * row) + " " + tableNumber + " za " + row);
            }

        }

        // A new adapter replaces the old one on every rebuild.
        TableListAdapter adapter = new TableListAdapter(this, R.layout.custom_list, divisionList);
        adapter.activity = this;
        adapter.items = divisionList;
        tableList.setAdapter(adapter);

    }
    @Override
    public final void onDestroy() {
        try {
            // A failed wake lock release skips the handler cleanup
            Exception failure = null;
            try {
                PowerManager.WakeLock lock = wakeLock;
                if (lock != null) {
                    lock.release();
                }
            } catch (Exception e) {
                failure = e;
            }

            if (failure == null && handler != null) {
                try {
                    handler.removeCallbacks(speakRunnable);
                    handler.removeCallbacksAndMessages(null);
                } catch (Exception e) {
                    failure = e;
                }
            }

            if (failure != null) {
                LogHelper.logError(logTag, failure);
            }

            // Runs whether or not the wake lock release or the handler cleanup failed.
            super.onDestroy();
        } catch (Exception e) {
            LogHelper.logError(logTag, e);
        }
    }

    @Override
    public final void onPause() {
        // Drops the pending speech step and any other queued message so nothing speaks while
        // hidden; onResume rebuilds and posts it again.
        handler.removeCallbacks(speakRunnable);
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Preferences are reloaded before the rebuild so it uses the current pronunciation mode.
        loadPreferences();
        refreshTable();
        super.onResume();
    }
}
