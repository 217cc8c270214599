/*
 * Wraps Glide.with for a context, an activity or a fragment and casts the result to GlideRequests;
 * this holds only when Glide is set up to build GlideRequests as its request managers.
 */
package app.glide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    public static GlideRequests requestsFor(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests requestsFor(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests requestsFor(Fragment df) {
        return (GlideRequests) Glide.with(df);
    }
}
