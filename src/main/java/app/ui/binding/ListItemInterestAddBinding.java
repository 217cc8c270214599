/*
 * Wraps the list_item_interest_overview_add layout, a ConstraintLayout root holding a background
 * view, a plus icon and a text label. bind looks up the three children in a fixed order and builds
 * the binding only when all are present. inflate creates the view and funnels into bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class ListItemInterestAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View topicAddBackground;

  @NonNull
  public final ImageView topicAddPlus;

  @NonNull
  public final TextView topicAddText;

  private ListItemInterestAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull View topicAddBackground, @NonNull ImageView topicAddPlus,
      @NonNull TextView topicAddText) {
    this.rootView = rootView;
    this.topicAddBackground = topicAddBackground;
    this.topicAddPlus = topicAddPlus;
    this.topicAddText = topicAddText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInterestAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent supplies layout params but does not receive the view;
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.list_item_interest_overview_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInterestAddBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on the first miss the break leaves it naming that
    // view: if topic_add_plus is absent, id is R.id.topic_add_plus and topic_add_text is never
    // searched.
    missingId: {
      id = R.id.topic_add_background;
      View topicAddBackground = ViewBindings.findChildViewById(rootView, id);
      if (topicAddBackground == null) {
        break missingId;
      }

      id = R.id.topic_add_plus;
      ImageView topicAddPlus = ViewBindings.findChildViewById(rootView, id);
      if (topicAddPlus == null) {
        break missingId;
      }

      id = R.id.topic_add_text;
      TextView topicAddText = ViewBindings.findChildViewById(rootView, id);
      if (topicAddText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a ConstraintLayout.
      return new ListItemInterestAddBinding((ConstraintLayout) rootView, topicAddBackground,
          topicAddPlus, topicAddText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
