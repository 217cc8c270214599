/*
 * Binds a screen made of an app bar and a fragment container under a LinearLayout root. The app
 * bar's own views are bound through CloseTitleBinding, so appBar exposes a nested binding rather
 * than a view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import nl.fdmg.fd.R;

public final class MainContainerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CloseTitleBinding appBar;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    private MainContainerBinding(@NonNull LinearLayout rootView, @NonNull CloseTitleBinding appBar,
                                 @NonNull FragmentContainerView fragmentContainer) {
        this.rootLayout = rootView;
        this.appBar = appBar;
        this.fragmentContainer = fragmentContainer;
    }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

    @NonNull
    public static MainContainerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and id holds the current one, so a break reports the first
        // missing view.
        missingId: {
            id = R.id.appBar;
            View appBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The nested bind runs as soon as the app bar is found, before the fragment container
            // is checked, so anything it throws comes out first.
            CloseTitleBinding binding_appBar = CloseTitleBinding.bind(appBar);

            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view is not a LinearLayout.
            return new MainContainerBinding((LinearLayout) rootView, binding_appBar,
                    fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
