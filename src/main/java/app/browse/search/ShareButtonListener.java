/*
 * Click handler for the settings screen's share button: it builds an ACTION_SEND plain-text intent
 * carrying the app name and starts it inside a chooser titled with the share string, using the
 * activity it was given.
 */
package app.browse.search;

import ancientchinese.classic.chinese.R;

import android.ancientchinese.chinese.SettingsActivity;
import android.content.Intent;
import android.view.View;

public class ShareButtonListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ShareButtonListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Lets the user pick the app that shares the app's name as plain text.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name));
        // createChooser wraps the send intent so a picker is shown; a caller that inspects the
        // started intent finds the send intent under EXTRA_INTENT.
        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share)));
    }
}
