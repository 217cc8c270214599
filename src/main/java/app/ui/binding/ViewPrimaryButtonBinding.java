/*
 * Binds the primary button's child views (a finished icon, a label and a progress bar) into one
 * holder whose root is the parent view they were inflated into. inflate adds the button layout
 * directly to the given parent and then binds from that parent, so getRoot returns the parent
 * itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class ViewPrimaryButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView finishedIcon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar progressBar;

  private ViewPrimaryButtonBinding(@NonNull View rootView, @NonNull ImageView finishedIcon,
      @NonNull TextView label, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.finishedIcon = finishedIcon;
    this.label = label;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is caught here with a plain
    // message before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the views are then
    // found by searching from parent.
    inflater.inflate(R.layout.view_primary_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPrimaryButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out on null, leaving id set to the first missing view for the message
    // below.
    missingId: {
      id = R.id.finishedIcon;
      ImageView finishedIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishedIcon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any view type can serve as the root here.
      return new ViewPrimaryButtonBinding(rootView, finishedIcon, label, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
