package app.browse.search;

import android.ancientchinese.chinese.SettingsList;

public class SettingsListUpdateTask implements Runnable{

    public final SettingsList list;
    public final int position;

    public SettingsListUpdateTask(SettingsList list, int position){
        this.list = list;
        this.position = position;
    }

    @Override
    public void run(){
        // Applies the title size to the row at the stored position when run.
        SettingsList.applyTitleSizeTo(list, position);
    }

}
