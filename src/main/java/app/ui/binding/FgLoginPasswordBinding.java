package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import nl.fd.ui.view.PrimaryButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

/**
 * View binding of fg_login_password.xml.
 */
public final class FgLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView username;

  @NonNull
  public final EditText password;

  @NonNull
  public final PrimaryButton loginButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView changeUsername;

  @NonNull
  public final TextView forgotPassword;

  private FgLoginPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView username,
      @NonNull EditText password,
      @NonNull PrimaryButton loginButton,
      @NonNull TextView errorMessage,
      @NonNull TextView changeUsername,
      @NonNull TextView forgotPassword) {
    this.rootView = rootView;
    this.username = username;
    this.password = password;
    this.loginButton = loginButton;
    this.errorMessage = errorMessage;
    this.changeUsername = changeUsername;
    this.forgotPassword = forgotPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fg_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgLoginPasswordBinding bind(@NonNull View rootView) {
    // A missing view names its id in the exception, as generated bindings do.
    int id;
    missingId: {
      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.loginButton;
      PrimaryButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.changeUsername;
      TextView changeUsername = ViewBindings.findChildViewById(rootView, id);
      if (changeUsername == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      return new FgLoginPasswordBinding((LinearLayout) rootView, username, password, loginButton, errorMessage, changeUsername, forgotPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
