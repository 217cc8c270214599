package app.support;

import android.view.View;

import nl.fd.ui.misc.ConnectivitySituation;

/**
 * View model of the error layout: the text its button shows, what the button does and the
 * connectivity that decides whether it shows.
 */
public class ActionItem {

    private final String buttonLabel;
    private final View.OnClickListener onButtonClick;
    private final ConnectivitySituation connectivitySituation;

    public ActionItem(String buttonLabel, View.OnClickListener onButtonClick,
            ConnectivitySituation connectivitySituation) {
        this.buttonLabel = buttonLabel;
        this.onButtonClick = onButtonClick;
        this.connectivitySituation = connectivitySituation;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public View.OnClickListener getOnButtonClick() {
        return onButtonClick;
    }

    public ConnectivitySituation getConnectivitySituation() {
        return connectivitySituation;
    }
}
