/*
 * Binds the footer layout by finding its three button TextViews and its included nav bar, which is
 * wrapped in its own CloseTitleBinding. bind checks the children in a fixed order and stops at the
 * first missing one, throwing with that view's resource name. A complete lookup returns an
 * instance whose fields stay fixed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class FooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cmpButton;

  @NonNull
  public final TextView copyrightButton;

  @NonNull
  public final CloseTitleBinding navBar;

  @NonNull
  public final TextView privacyButton;

  private FooterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cmpButton,
      @NonNull TextView copyrightButton, @NonNull CloseTitleBinding navBar,
      @NonNull TextView privacyButton) {
    this.rootView = rootView;
    this.cmpButton = cmpButton;
    this.copyrightButton = copyrightButton;
    this.navBar = navBar;
    this.privacyButton = privacyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cmp_button;
      TextView cmpButton = ViewBindings.findChildViewById(rootView, id);
      if (cmpButton == null) {
        break missingId;
      }

      id = R.id.copyright_button;
      TextView copyrightButton = ViewBindings.findChildViewById(rootView, id);
      if (copyrightButton == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }
      // The nav bar is found as a plain View and then bound on its own, so a failure inside its
      // layout is thrown from CloseTitleBinding.bind, not from the code below.
      CloseTitleBinding binding_navBar = CloseTitleBinding.bind(navBar);

      id = R.id.privacy_button;
      TextView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all four lookups have succeeded.
      return new FooterBinding((ConstraintLayout) rootView, cmpButton, copyrightButton,
          binding_navBar, privacyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
