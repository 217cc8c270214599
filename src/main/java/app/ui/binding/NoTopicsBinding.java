/*
 * Gives typed access to the button under a given root view. bind looks the button up once by id
 * and keeps it with the root for the binding's lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

/**
 * The "no interests yet" block of the interests screen (no_interests_layout): its button opens the
 * topic selection.
 */
public final class NoTopicsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView button;

  private NoTopicsBinding(@NonNull View rootView, @NonNull TextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoTopicsBinding bind(@NonNull View rootView) {
    TextView button = ViewBindings.findChildViewById(rootView, R.id.button);
    // A layout without the button fails here, at bind time, with the id's resource name, not later
    // with a null view.
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.button)));
    }
    return new NoTopicsBinding(rootView, button);
  }
}
