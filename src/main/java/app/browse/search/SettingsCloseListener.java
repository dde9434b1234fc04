/*
 * On click, finishes the SettingsActivity it was given, returning to the activity that started it.
 */
package app.browse.search;

import android.ancientchinese.chinese.SettingsActivity;
import android.view.View;

public class SettingsCloseListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsCloseListener(SettingsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
