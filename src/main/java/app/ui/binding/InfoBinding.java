/*
 * Finds the description and title text views under a LinearLayout root and wraps them, throwing at
 * once if either is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import nl.fdmg.fd.R;

public final class InfoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    private InfoBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
                        @NonNull TextView title) {
        this.rootLayout = rootView;
        this.description = description;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InfoBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching. A break out of the labeled block therefore
        // leaves id naming the first missing view, and the exception message reports it by
        // resource name.
        missingId: {
            id = R.id.infoDescription;
            TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.infoTitle;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed in is not a LinearLayout.
            return new InfoBinding((LinearLayout) rootView, description, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is built from getResourceName, so it shows the id's resource name rather
        // than its number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
