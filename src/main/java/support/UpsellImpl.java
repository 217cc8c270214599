package support;

import android.widget.TextView;

/**
 * Binding adapter of the upsell layout: shows a string resource, with its styling.
 */
public final class UpsellImpl {

    private UpsellImpl() {
    }

    public static void setTextRes(TextView view, int textRes) {
        view.setText(textRes);
    }
}
