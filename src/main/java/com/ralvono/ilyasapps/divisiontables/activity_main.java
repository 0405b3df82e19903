/*
 * Shows a grid of 100 numbered buttons, sizing the column count to the screen width and coloring
 * the buttons row by row. The activity is the click listener for every button. A click forwards
 * the stored TableType extra and the number on the tapped button to activity_table.
 */
package com.ralvono.ilyasapps.divisiontables;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

import analytics.AnalyticsHelper;

import java.util.ArrayList;

import logging.LogHelper;

import ui.BaseActivity;

public class activity_main extends BaseActivity implements View.OnClickListener {
    public final String logTag = "activity_main";
    public int tableType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        // Converts the screen width to dp; for example 1080 px at density 2.625 gives about 411
        // dp.
        float widthInDp = metrics.widthPixels / metrics.density;
        int size = (int) (getResources().getDimensionPixelSize(R.dimen.columns_size) / metrics.scaledDensity);
        // The result is truncated, so with a size of 60 that 411 dp width gives 6 columns and the
        // spare width stays unused.
        int columns = (int) (widthInDp / size);

        GridLayout gridLayout = findViewById(R.id.gridLayout);
        gridLayout.setColumnCount(columns);

        Intent intent = getIntent();
        // The extra must be present, because unboxing a missing value throws.
        tableType = (Integer) intent.getSerializableExtra("TableType");

        // Only 10 and 20 set a title; other types keep the default title.
        if(tableType == 10) {
            super.setTitle("Divisions upto 10");
        }else if(tableType == 20){
            super.setTitle("Divisions upto 20");
        }

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(R.drawable.green_button);
        colors.add(R.drawable.yellow_button);
        colors.add(R.drawable.blue_button);
        colors.add(R.drawable.red_button);
        colors.add(R.drawable.purple_button);



        int colorCount = colors.size();
        for (int i = 0; i< 100; i++) {

            Resources resources = getResources();
            // Looks up btn_1 to btn_100 by name, so the layout must define all 100 ids for
            // findViewById to return a button.
            @SuppressLint("DiscouragedApi") int identifier = resources.getIdentifier("btn_" + (i + 1), "id", getPackageName());
            Button button = findViewById(identifier);

            // i / columns is the row, so a whole row shares one color and the five colors repeat
            // every five rows. With 6 columns, button 13 (i = 12) is in row 2 and gets blue.
            int colorIndex = (i / columns) % colorCount;
            int color = colors.get(colorIndex);
            button.setBackgroundResource(color);
            button.setOnClickListener(this);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu, menu);
            menu.findItem(R.id.settings).setVisible(true);
        } catch (Exception e) {
            LogHelper.logError(logTag, e);
        }
        return true;
    }


    @Override
    public void onClick(View view) {
        try {
            Intent i = new Intent(getApplicationContext(), activity_table.class);
            // The label must parse as an int; if it does not, the exception is logged and no
            // screen opens.
            int tableNumber = Integer.parseInt(((Button) view).getText().toString());
            i.putExtra("TableNumber", tableNumber);
            i.putExtra("TableType", tableType);
            AnalyticsHelper.logEvent(appContext, "tables_buttons_click", tableNumber + "");
            startActivity(i);
        } catch (Exception e) {
            LogHelper.logError(logTag, e);
        }
    }

    @Override
    public final void onDestroy() {

        try{
            super.onDestroy();
        }catch (Exception e){
            LogHelper.logError(logTag, e);
        }
    }
}
