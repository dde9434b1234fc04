package app.browse.search;

import android.ancientchinese.chinese.SettingsList;

public class SettingsListRefreshTask implements Runnable{

    public final SettingsList list;
    public final int fontSize;

    public SettingsListRefreshTask(SettingsList list, int fontSize){
        this.list = list;
        this.fontSize = fontSize;
    }

    @Override
    public void run(){
        // Reapplies the title size, the stored font size, each time it runs.
        SettingsList.applyTitleSizeTo(list, fontSize);
    }

}
