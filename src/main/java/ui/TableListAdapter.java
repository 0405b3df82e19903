/*
 * Fills the table screen's list from a list of row strings, which ArrayAdapter lays out one per
 * row with the resource it is given.
 */
package ui;

import android.widget.ArrayAdapter;

import com.ralvono.ilyasapps.divisiontables.activity_table;

import java.util.List;

/** Shows the table's rows, one custom_list TextView each. */
public class TableListAdapter extends ArrayAdapter<String> {
    public activity_table activity;
    public List<String> items;

    public TableListAdapter(activity_table activity, int resource, List<String> items) {
        super(activity, resource, items);
    }
}
