/*
 * Holds typed references to the six required views of a login form whose root is a ScrollView.
 * bind looks up each child by id in a fixed order and builds the binding only when all of them are
 * found; the first missing one ends the search and becomes a NullPointerException naming that id's
 * resource. Fields are final and set once, so the binding reflects the view tree at the moment
 * bind ran.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

import nl.fd.ui.view.PrimaryButton;
import nl.fdmg.fd.R;

public final class LoginFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView changeUsername;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final PrimaryButton loginButton;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextView username;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LoginFormBinding(@NonNull ScrollView rootView, @NonNull TextView changeUsername,
      @NonNull TextView errorMessage, @NonNull TextView forgotPassword,
      @NonNull PrimaryButton loginButton, @NonNull TextInputEditText password,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.changeUsername = changeUsername;
    this.errorMessage = errorMessage;
    this.forgotPassword = forgotPassword;
    this.loginButton = loginButton;
    this.password = password;
    this.username = username;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it still names the view that was
    // not found.
    int id;
    // The labeled block gives a single exit for failure: every failed lookup breaks to the error
    // path after it, and only full success returns from inside.
    missingId: {
      id = R.id.change_username;
      TextView changeUsername = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (changeUsername == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.forgotPaswordButton;
      TextView forgotPassword = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.loginButton;
      PrimaryButton loginButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind is not a ScrollView.
      return new LoginFormBinding((ScrollView) rootView, changeUsername, errorMessage,
          forgotPassword, loginButton, password, username);
    }
    // getResourceName turns the numeric id into its full resource name, e.g. a missing password
    // field reports the name of R.id.password instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
