/*
 * Binds the subheading item layout, a LinearLayout holding one TextView, using plain view lookups
 * and no data variables. inflate never attaches during inflation and instead adds the view itself;
 * bind resolves the subheading or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class ItemSubheadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subheading;

  private ItemSubheadingBinding(@NonNull LinearLayout rootView, @NonNull TextView subheading) {
    this.rootView = rootView;
    this.subheading = subheading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubheadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned root as the LinearLayout; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.item_subheading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubheadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id is assigned only on the failure path. The root must be a
      // LinearLayout or the cast on success throws ClassCastException.
      TextView subheading = ViewBindings.findChildViewById(rootView, R.id.subheading);
      if (subheading == null) {
        id = R.id.subheading;
        break missingId;
      }

      return new ItemSubheadingBinding((LinearLayout) rootView, subheading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
