package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

/**
 * View binding of fg_copyright_privacy.xml.
 */
public final class FgCopyrightPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CloseTitleBinding navBar;

  @NonNull
  public final TextView cmpButton;

  @NonNull
  public final TextView copyrightButton;

  @NonNull
  public final TextView privacyButton;

  private FgCopyrightPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull CloseTitleBinding navBar,
      @NonNull TextView cmpButton,
      @NonNull TextView copyrightButton,
      @NonNull TextView privacyButton) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.cmpButton = cmpButton;
    this.copyrightButton = copyrightButton;
    this.privacyButton = privacyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgCopyrightPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgCopyrightPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fg_copyright_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgCopyrightPrivacyBinding bind(@NonNull View rootView) {
    // A missing view names its id in the exception, as generated bindings do.
    int id;
    missingId: {
      id = R.id.navBar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }
      CloseTitleBinding binding_navBar = CloseTitleBinding.bind(navBar);

      id = R.id.cmpButton;
      TextView cmpButton = ViewBindings.findChildViewById(rootView, id);
      if (cmpButton == null) {
        break missingId;
      }

      id = R.id.copyrightButton;
      TextView copyrightButton = ViewBindings.findChildViewById(rootView, id);
      if (copyrightButton == null) {
        break missingId;
      }

      id = R.id.privacyButton;
      TextView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      return new FgCopyrightPrivacyBinding((LinearLayout) rootView, binding_navBar, cmpButton, copyrightButton, privacyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
