package app.browse.search;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose resources follow the app's language setting instead of the device
 * locale: "zh" reads values-zh (simplified), any other language the default values
 * (traditional).
 */
public class LocaleHelper {

    public static Context setLocale(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
