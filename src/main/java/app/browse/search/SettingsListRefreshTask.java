package app.browse.search;

import android.ancientchinese.chinese.SettingsList;

public class SettingsListRefreshTask implements Runnable{

    public final SettingsList list;
    public final int position;

    public SettingsListRefreshTask(SettingsList list, int position){
        this.list = list;
        this.position = position;
    }

    @Override
    public void run(){
        // Reapplies the title size to the row at the stored position each time it runs.
        SettingsList.applyTitleSizeTo(list, position);
    }

}
