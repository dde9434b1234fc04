/*
 * On click, asks the system to open a fixed web page through ACTION_VIEW; it is started from
 * MainActivity, so the viewing app opens above it.
 */
package app.browse.search;

import android.ancientchinese.chinese.MainActivity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class PrivacyLinkListener implements View.OnClickListener {
    public final MainActivity activity;

    public PrivacyLinkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/privacy")));
    }
}
