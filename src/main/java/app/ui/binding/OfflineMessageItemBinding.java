/*
 * Wraps the offline message list item. inflate builds the layout and passes it to bind, which
 * checks that the more-info TextView exists before returning a holder for it and the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

@SuppressWarnings("all")
public final class OfflineMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moreInfo;

  private OfflineMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moreInfo) {
    this.rootView = rootView;
    this.moreInfo = moreInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view only when asked. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_offline_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view break out to one shared error path. That path throws
    // NullPointerException with the resource name of the missing id.
    missingId: {
      id = R.id.offline_message_more_info;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new OfflineMessageItemBinding((ConstraintLayout) rootView, moreInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
