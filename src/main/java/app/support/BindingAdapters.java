/*
 * Static adapters that each pass one bound value to the view in a single call. setTestTag,
 * setViewTag, setIdentifier and setArrow all write the same single view tag, so when several are
 * bound on one view the last one applied wins.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding adapters the binding classes call: texts, and the tags and names that tests and
 * transitions find views by.
 */
public final class BindingAdapters {

    /**
     * Only the static methods are meant to be used.
     */
    private BindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void setTestTag(View view, String tag) {
        view.setTag(tag);
    }

    public static void setViewTag(View view, Object tag) {
        view.setTag(tag);
    }

    public static void setIdentifier(View view, String identifier) {
        view.setTag(identifier);
    }

    public static void setArrow(View view, String tag) {
        view.setTag(tag);
    }

    public static void setContentDescription(View view, CharSequence description) {
        view.setContentDescription(description);
    }

    public static void setTransitionName(View view, String name) {
        ViewCompat.setTransitionName(view, name);
    }

    /**
     * A rating of 3 without video shows the view; a rating of 0, or any video, hides it.
     */
    public static void setRatingVisibility(View view, int rating, boolean hasVideo) {
        view.setVisibility(rating > 0 && !hasVideo ? View.VISIBLE : View.GONE);
    }
}
