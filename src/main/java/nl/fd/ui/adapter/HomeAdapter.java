/*
 * Passes the activity and true to BaseFeedAdapter, adding nothing else.
 */
package nl.fd.ui.adapter;

import android.app.Activity;

import app.feed.BaseFeedAdapter;

public class HomeAdapter extends BaseFeedAdapter {

    public HomeAdapter(final Activity activity) {
        super(activity, true);
    }

}
