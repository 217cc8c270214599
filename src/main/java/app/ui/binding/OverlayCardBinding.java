/*
 * Wraps an overlay card's views under a ConstraintLayout root. bind looks up five children in a
 * fixed order and builds the binding only when every one exists; otherwise it throws, naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.fdmg.fd.R;

public final class OverlayCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final TextView button;

    /**
     * Held as a plain View, so no cast is applied to it.
     */
    @NonNull
    public final View darkOverlay;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    private OverlayCardBinding(@NonNull ConstraintLayout rootView,
                               @NonNull LinearLayout bottomContainer, @NonNull TextView button,
                               @NonNull View darkOverlay, @NonNull TextView description,
                               @NonNull TextView title) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.button = button;
        this.darkOverlay = darkOverlay;
        this.description = description;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayCardBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so at a break it names the first absent view. For
        // example, if button and title are both missing, button is reported because it is checked
        // first.
        missingId: {
            id = R.id.bottom_container;
            LinearLayout bottomContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.button;
            TextView button = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.dark_overlay;
            // No cast here, so any view type at this id is accepted.
            View darkOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (darkOverlay == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view is not a ConstraintLayout.
            return new OverlayCardBinding((ConstraintLayout) rootView, bottomContainer, button,
                    darkOverlay, description, title);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
