/*
 * Holds one app-wide font scale and applies it to TextViews. The system font-scale setting is
 * divided out so that the app factor replaces it instead of stacking on top of it.
 */
package nl.fd.data.entity.article;

import android.content.ContentResolver;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.TextView;

public final class FontScaling {

    /**
     * Shared by every caller; 1.0 leaves text sizes unchanged.
     */
    private static Float fontScale = 1.0f;

    public static void setFontScale(Float fontScale) {
        FontScaling.fontScale = fontScale;
    }

    public static Float getFontScale() {
        return fontScale;
    }

    public static void applyFontScale(TextView textview, boolean isActive) {
        if (isActive) {
            Float metricsScale = readFontScale(textview.getContext().getContentResolver());
            // Example: 30px text, system scale 1.5 and app scale 1.2 give 30 * 1.2 / 1.5 = 24px.
            // Each call starts from the current size, so repeated calls compound.
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview.getTextSize() * FontScaling.fontScale / metricsScale);
        }
    }

    /**
     * Returns 1.0 when the resolver is null or the setting is missing.
     */
    public static Float readFontScale(ContentResolver context) {
        float result = 1.0f;
        try {
            if (context != null) {
                result = Settings.System.getFloat(context, Settings.System.FONT_SCALE);
            }
        } catch (Settings.SettingNotFoundException ignore) {
        }
        return result;
    }
}
