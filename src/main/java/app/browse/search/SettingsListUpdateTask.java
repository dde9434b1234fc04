package app.browse.search;

import android.ancientchinese.chinese.SettingsList;

public class SettingsListUpdateTask implements Runnable{

    public final SettingsList list;
    public final int fontSize;

    public SettingsListUpdateTask(SettingsList list, int fontSize){
        this.list = list;
        this.fontSize = fontSize;
    }

    @Override
    public void run(){
        // Applies the title size, the stored font size, when run.
        SettingsList.applyTitleSizeTo(list, fontSize);
    }

}
