/*
 * Gives typed access to three views of the fg_login_username layout under a ScrollView root.
 * inflate creates the layout detached, attaches it to parent only when asked, and hands the root
 * to bind. bind resolves the views in a fixed order and either returns a complete binding or
 * throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import nl.fd.ui.view.PrimaryButton;
import com.google.android.material.textfield.TextInputEditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

/**
 * Login step one, fg_login_username: the e-mail address, its submit button and an error message.
 */
public final class FgLoginUsernameBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final PrimaryButton submitUsernameButton;

  @NonNull
  public final TextInputEditText username;

  private FgLoginUsernameBinding(@NonNull ScrollView rootView, @NonNull TextView errorMessage, @NonNull PrimaryButton submitUsernameButton, @NonNull TextInputEditText username) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.submitUsernameButton = submitUsernameButton;
    this.username = username;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FgLoginUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false takes layout params from parent. parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.fg_login_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgLoginUsernameBinding bind(@NonNull View rootView) {
    // id holds the current lookup, so a break leaves the missing view's id in it.
    int id;
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.submit_username_button;
      PrimaryButton submitUsernameButton = ViewBindings.findChildViewById(rootView, id);
      if (submitUsernameButton == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the root is another type.
      return new FgLoginUsernameBinding((ScrollView) rootView, errorMessage, submitUsernameButton, username);
    }
    // For example, if error_message resolves but submit_username_button does not, the message
    // names submit_username_button's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
