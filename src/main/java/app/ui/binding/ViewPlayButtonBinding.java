/*
 * Binds a play button made of a background circle, an icon and a progress bar. Unlike the other
 * inflaters, inflate adds the layout's children straight into the given parent and then binds the
 * parent itself, so the parent becomes the binding root. bind looks up the three children by ID in
 * order and throws a NullPointerException naming the first one it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class ViewPlayButtonBinding implements ViewBinding {
  /**
   * Held as a plain View, so bind accepts any view type as the root without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View backgroundCircle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  private ViewPlayButtonBinding(@NonNull View rootView, @NonNull View backgroundCircle,
      @NonNull ImageView icon, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backgroundCircle = backgroundCircle;
    this.icon = icon;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both the inflate target and the binding root, so a null parent is rejected at
    // once.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated content to that
    // parent, which is why no attach flag is taken.
    inflater.inflate(R.layout.view_play_button, parent);
    // Children are looked up under the parent, so a parent that already holds views with these IDs
    // could return those views instead.
    return bind(parent);
  }

  @NonNull
  public static ViewPlayButtonBinding bind(@NonNull View rootView) {
    int id;
    // For example, if the icon is missing, backgroundCircle is found first and then the exception
    // names the icon ID.
    missingId: {
      id = R.id.backgroundCircle;
      View backgroundCircle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCircle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ViewPlayButtonBinding(rootView, backgroundCircle, icon, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
