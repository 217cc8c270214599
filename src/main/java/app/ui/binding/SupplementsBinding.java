/*
 * Binds the supplements layout, whose root ConstraintLayout is exposed both as root and through
 * getRoot and whose one required child is the supplements RecyclerView. bind throws with that
 * view's resource name when it is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class SupplementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView supplementsList;

  private SupplementsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull RecyclerView supplementsList) {
    this.rootView = rootView;
    this.root = root;
    this.supplementsList = supplementsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupplementsBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root that is not a ConstraintLayout throws ClassCastException
    // before the lookup.
    ConstraintLayout root = (ConstraintLayout) rootView;

    int missingId;
    missingId: {
      RecyclerView supplementsList = ViewBindings.findChildViewById(rootView, R.id.newspaper_supplements_recyclerview);
      if (supplementsList == null) {
        missingId = R.id.newspaper_supplements_recyclerview;
        break missingId;
      }

      return new SupplementsBinding((ConstraintLayout) rootView, root, supplementsList);
    }
    // Only one lookup can break out, so the message always names
    // newspaper_supplements_recyclerview in full package:type/entry form.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
