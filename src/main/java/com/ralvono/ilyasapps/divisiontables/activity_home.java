/*
 * Home screen with three buttons, each given a HomeClickListener carrying 0, 1 or 2.
 * openTableScreen sends a table type either to the difficulty picker or to the numbered table
 * grid. It passes the type along as the TableType extra and records the choice as an analytics
 * event.
 */
package com.ralvono.ilyasapps.divisiontables;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;

import analytics.AnalyticsHelper;

import logging.LogHelper;

import ui.BaseActivity;
import ui.HomeClickListener;

public class activity_home extends BaseActivity {
    public static final int defaultValue = 0;

    public final void openTableScreen(int tableType) {
        Intent intent;
        // Type 30 goes to the difficulty picker; any other value, such as 10 or 20, opens the
        // grid, which uses 10 and 20 to set its title.
        if (tableType == 30) {
            intent = new Intent(getApplicationContext(), activity_game_type.class);
        } else {
            intent = new Intent(getApplicationContext(), activity_main.class);
        }
        intent.putExtra("TableType", tableType);
        startActivity(intent);

        AnalyticsHelper.logEvent(appContext, "multiple_types_click", tableType + "");

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Button tenButton = findViewById(R.id.btnMultiplesOfTen);
        Button twentyButton = findViewById(R.id.btnMultiplesOfTwenty);
        Button practiceTestButton = findViewById(R.id.btnPracticeTest);

        tenButton.setOnClickListener(new HomeClickListener(this, 0));
        twentyButton.setOnClickListener(new HomeClickListener(this, 1));
        practiceTestButton.setOnClickListener(new HomeClickListener(this, 2));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // A failure while inflating is only logged, and returning true still lets the menu show.
        try {
            getMenuInflater().inflate(R.menu.menu, menu);
            menu.findItem(R.id.settings).setVisible(true);
        } catch (Exception e) {
            LogHelper.logError(tag, e);
        }
        return true;
    }

}
