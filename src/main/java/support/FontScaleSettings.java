package support;

import android.content.ContentResolver;

import javax.inject.Inject;

import nl.fd.data.entity.article.FontScaling;
import nl.fd.data.service.AppServices;

/**
 * The article font scale the reader chose in FontScalingDialogFragment, kept in the "font_scale"
 * preference: "auto" to follow the system font scale, otherwise the fixed factor (e.g. "1.3").
 */
public class FontScaleSettings {
    private static final String AUTO = "auto";

    private final AppServices preferences;

    @Inject
    public FontScaleSettings(AppServices preferences) {
        this.preferences = preferences;
    }

    /**
     * The fixed factor last stored, or null when following the system scale or never set.
     */
    public Float getSavedScale() {
        String value = preferences.fontScale.get();
        if (value == null || value.isEmpty() || AUTO.equals(value)) {
            return null;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean isAutoScale() {
        return AUTO.equals(preferences.fontScale.get());
    }

    /**
     * Stores a fixed factor; the system scale is no longer followed.
     */
    public void setScale(Float scale) {
        preferences.fontScale.set(String.valueOf(scale));
    }

    /**
     * Follows the system font scale from now on and applies it at once.
     */
    public void save(ContentResolver contentResolver) {
        preferences.fontScale.set(AUTO);
        FontScaling.setFontScale(FontScaling.readFontScale(contentResolver));
    }
}
