/*
 * Gives typed access to six views of the fg_login_sso layout under a ScrollView root. inflate
 * builds the layout without attaching it, adds it to parent only on request, and passes the root
 * to bind. bind looks up each view by id in a fixed order and either returns a binding holding all
 * six or throws. Callers therefore get every field non-null or no binding at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import nl.fd.ui.view.PrimaryButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

/**
 * Login through single sign-on, fg_login_sso: the e-mail address with a link to change it, an info and an error message, and the sign-on and password login buttons.
 */
public final class FgLoginSsoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView changeUsernameText;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView infoMessage;

  @NonNull
  public final PrimaryButton loginButton;

  @NonNull
  public final PrimaryButton loginSsoButton;

  @NonNull
  public final TextView usernameText;

  /**
   * Private, so instances come only from bind, after every lookup has found its view.
   */
  private FgLoginSsoBinding(@NonNull ScrollView rootView, @NonNull TextView changeUsernameText, @NonNull TextView errorMessage, @NonNull TextView infoMessage, @NonNull PrimaryButton loginButton, @NonNull PrimaryButton loginSsoButton, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.changeUsernameText = changeUsernameText;
    this.errorMessage = errorMessage;
    this.infoMessage = infoMessage;
    this.loginButton = loginButton;
    this.loginSsoButton = loginSsoButton;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FgLoginSsoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because otherwise addView is called on
    // it.
    View root = inflater.inflate(R.layout.fg_login_sso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgLoginSsoBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it naming the first view not found.
    int id;
    missingId: {
      id = R.id.change_username_text;
      TextView changeUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (changeUsernameText == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.info_message;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.login_button;
      PrimaryButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_sso_button;
      PrimaryButton loginSsoButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSsoButton == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a ScrollView.
      return new FgLoginSsoBinding((ScrollView) rootView, changeUsernameText, errorMessage, infoMessage, loginButton, loginSsoButton, usernameText);
    }
    // Reached only by a break. For example, if change_username_text and error_message are present
    // but info_message is absent, id holds R.id.info_message and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
