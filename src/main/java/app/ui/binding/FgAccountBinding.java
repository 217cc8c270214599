package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import nl.fd.ui.view.PrimaryButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

/**
 * View binding of fg_account.xml.
 */
public final class FgAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CloseTitleBinding navBar;

  @NonNull
  public final LinearLayout loggedInSection;

  @NonNull
  public final LinearLayout logoutSection;

  @NonNull
  public final PrimaryButton loginButton;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final ProgressBar logOutProgressBar;

  @NonNull
  public final TextView savedArticlesButton;

  @NonNull
  public final TextView alertSettingsButton;

  @NonNull
  public final TextView copyrightAndPrivacyButton;

  @NonNull
  public final TextView serviceButton;

  @NonNull
  public final TextView logoutButton;

  private FgAccountBinding(@NonNull LinearLayout rootView,
      @NonNull CloseTitleBinding navBar,
      @NonNull LinearLayout loggedInSection,
      @NonNull LinearLayout logoutSection,
      @NonNull PrimaryButton loginButton,
      @NonNull TextView userName,
      @NonNull TextView userEmail,
      @NonNull ProgressBar logOutProgressBar,
      @NonNull TextView savedArticlesButton,
      @NonNull TextView alertSettingsButton,
      @NonNull TextView copyrightAndPrivacyButton,
      @NonNull TextView serviceButton,
      @NonNull TextView logoutButton) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.loggedInSection = loggedInSection;
    this.logoutSection = logoutSection;
    this.loginButton = loginButton;
    this.userName = userName;
    this.userEmail = userEmail;
    this.logOutProgressBar = logOutProgressBar;
    this.savedArticlesButton = savedArticlesButton;
    this.alertSettingsButton = alertSettingsButton;
    this.copyrightAndPrivacyButton = copyrightAndPrivacyButton;
    this.serviceButton = serviceButton;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fg_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgAccountBinding bind(@NonNull View rootView) {
    // A missing view names its id in the exception, as generated bindings do.
    int id;
    missingId: {
      id = R.id.navBar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }
      CloseTitleBinding binding_navBar = CloseTitleBinding.bind(navBar);

      id = R.id.loggedInSection;
      LinearLayout loggedInSection = ViewBindings.findChildViewById(rootView, id);
      if (loggedInSection == null) {
        break missingId;
      }

      id = R.id.logoutSection;
      LinearLayout logoutSection = ViewBindings.findChildViewById(rootView, id);
      if (logoutSection == null) {
        break missingId;
      }

      id = R.id.loginButton;
      PrimaryButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.logOutProgressBar;
      ProgressBar logOutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (logOutProgressBar == null) {
        break missingId;
      }

      id = R.id.savedArticlesButton;
      TextView savedArticlesButton = ViewBindings.findChildViewById(rootView, id);
      if (savedArticlesButton == null) {
        break missingId;
      }

      id = R.id.alertSettingsButton;
      TextView alertSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (alertSettingsButton == null) {
        break missingId;
      }

      id = R.id.copyrightAndPrivacyButton;
      TextView copyrightAndPrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyrightAndPrivacyButton == null) {
        break missingId;
      }

      id = R.id.serviceButton;
      TextView serviceButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceButton == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      return new FgAccountBinding((LinearLayout) rootView, binding_navBar, loggedInSection, logoutSection, loginButton, userName, userEmail, logOutProgressBar, savedArticlesButton, alertSettingsButton, copyrightAndPrivacyButton, serviceButton, logoutButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
