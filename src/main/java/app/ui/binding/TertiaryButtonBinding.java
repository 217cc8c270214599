/*
 * Binds a layout whose only required child is a label TextView. Unlike the other inflate helpers,
 * inflate adds the layout's content straight into the given parent and binds against that parent,
 * so getRoot returns the parent passed in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import nl.fdmg.fd.R;

public final class TertiaryButtonBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  /**
   * rootView is a plain View because bind accepts any view that contains the label.
   */
  private TertiaryButtonBinding(@NonNull View rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TertiaryButtonBinding bind(@NonNull View rootView) {
    // id is recorded before the lookup so the error below can name it.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new TertiaryButtonBinding(rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TertiaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null parent fails with the message "parent"
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Passing parent attaches the inflated content to it; the return value is ignored and the
    // label is then looked up inside parent.
    inflater.inflate(R.layout.view_tertiary_button, parent);
    return TertiaryButtonBinding.bind(parent);
  }
}
