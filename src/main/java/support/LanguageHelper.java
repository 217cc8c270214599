package support;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps an article screen in the app's language: creating a WebView can reset the activity's
 * resources to the system locale, so attach puts the application's locale back on the activity.
 */
public class LanguageHelper {
    public void attach(Activity activity) {
        Locale appLocale = activity.getApplicationContext().getResources().getConfiguration().getLocales().get(0);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        if (!appLocale.equals(configuration.getLocales().get(0))) {
            configuration.setLocale(appLocale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
