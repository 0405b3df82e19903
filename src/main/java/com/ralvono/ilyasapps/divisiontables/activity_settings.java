package com.ralvono.ilyasapps.divisiontables;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen, opened from the options menu. The table screen reads these on resume.
 */
public class activity_settings extends PreferenceActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
