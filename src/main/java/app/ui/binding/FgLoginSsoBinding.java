package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import nl.fd.ui.view.PrimaryButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

/**
 * View binding of fg_login_sso.xml.
 */
public final class FgLoginSsoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView infoMessage;

  @NonNull
  public final PrimaryButton loginSsoButton;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView changeUsernameText;

  @NonNull
  public final TextView errorMessage;

  private FgLoginSsoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView usernameText,
      @NonNull TextView infoMessage,
      @NonNull PrimaryButton loginSsoButton,
      @NonNull TextView loginButton,
      @NonNull TextView changeUsernameText,
      @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.usernameText = usernameText;
    this.infoMessage = infoMessage;
    this.loginSsoButton = loginSsoButton;
    this.loginButton = loginButton;
    this.changeUsernameText = changeUsernameText;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgLoginSsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgLoginSsoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fg_login_sso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgLoginSsoBinding bind(@NonNull View rootView) {
    // A missing view names its id in the exception, as generated bindings do.
    int id;
    missingId: {
      id = R.id.usernameText;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.infoMessage;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.loginSsoButton;
      PrimaryButton loginSsoButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSsoButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.changeUsernameText;
      TextView changeUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (changeUsernameText == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      return new FgLoginSsoBinding((LinearLayout) rootView, usernameText, infoMessage, loginSsoButton, loginButton, changeUsernameText, errorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
