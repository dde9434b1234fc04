/*
 * On a dialog click, stores "pa" under "type_of_ads", the only value for which AdLoader and
 * AdLoadCallback build requests without extras; commit writes synchronously.
 */
package app.browse.search;

import android.ancientchinese.chinese.MainActivity;
import android.content.DialogInterface;

public class PersonalizedAdsDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PersonalizedAdsDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.defaultEditor.putString("type_of_ads", "pa");
        activity.defaultEditor.commit();
    }
}
