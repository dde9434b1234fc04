/*
 * On a dialog click, stores "npa" under "type_of_ads" and commits synchronously; any value but
 * "pa" makes AdLoader and AdLoadCallback add the "npa" extra.
 */
package app.browse.search;

import android.ancientchinese.chinese.MainActivity;
import android.content.DialogInterface;

public class NonPersonalizedAdsDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public NonPersonalizedAdsDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.defaultEditor.putString("type_of_ads", "npa");
        activity.defaultEditor.commit();
    }
}
