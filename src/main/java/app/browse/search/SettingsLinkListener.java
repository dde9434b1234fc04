/*
 * On click, asks the system to open a fixed web page through ACTION_VIEW, started from
 * SettingsActivity so the viewing app opens above the settings screen.
 */
package app.browse.search;

import android.ancientchinese.chinese.SettingsActivity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class SettingsLinkListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsLinkListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example")));
    }
}
