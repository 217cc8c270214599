package nl.fd.ui.adapter;

import android.app.Activity;

/**
 * Passes true where LatestNewsAdapter passes false, and adds nothing else.
 */
public class HomeAdapter extends CardListAdapter {

    public HomeAdapter(final Activity activity) {
        super(activity, true);
    }

}
