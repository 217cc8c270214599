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
 * View binding of fg_login_username.xml.
 */
public final class FgLoginUsernameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText username;

  @NonNull
  public final PrimaryButton submitUsernameButton;

  @NonNull
  public final TextView errorMessage;

  private FgLoginUsernameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText username,
      @NonNull PrimaryButton submitUsernameButton,
      @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.username = username;
    this.submitUsernameButton = submitUsernameButton;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgLoginUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgLoginUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fg_login_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgLoginUsernameBinding bind(@NonNull View rootView) {
    // A missing view names its id in the exception, as generated bindings do.
    int id;
    missingId: {
      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.submitUsernameButton;
      PrimaryButton submitUsernameButton = ViewBindings.findChildViewById(rootView, id);
      if (submitUsernameButton == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      return new FgLoginUsernameBinding((LinearLayout) rootView, username, submitUsernameButton, errorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
