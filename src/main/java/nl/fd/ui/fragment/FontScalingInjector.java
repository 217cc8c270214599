/*
 * Gives a FontScalingDialogFragment its ContentResolver and a lazily resolved FontScaleSettings;
 * each setter writes one field, so call order does not matter.
 */
package nl.fd.ui.fragment;

import android.content.ContentResolver;

import support.FontScaleSettings;

import dagger.Lazy;

public final class FontScalingInjector {
    public static void injectContentResolver(FontScalingDialogFragment h, ContentResolver match) {
        h.contentResolver = match;
    }

    public static void injectSettingsRef(FontScalingDialogFragment h, Lazy<FontScaleSettings> match) {
        h.settingsRef = match;
    }
}
