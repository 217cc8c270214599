/*
 * Wraps the list_item_interest_overview layout, a ConstraintLayout root with a checkbox image, a
 * gradient view, a topic image and two text views for the title and the unseen count. bind looks
 * the five children up in order and returns a binding only when every one is found; otherwise it
 * throws, naming the first missing id. inflate creates the view and funnels into bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class ListItemInterestOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkbox;

  @NonNull
  public final View imageGradient;

  @NonNull
  public final ImageView topicImage;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final TextView topicUnseenCount;

  private ListItemInterestOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkbox, @NonNull View imageGradient,
      @NonNull ImageView topicImage, @NonNull TextView topicTitle,
      @NonNull TextView topicUnseenCount) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imageGradient = imageGradient;
    this.topicImage = topicImage;
    this.topicTitle = topicTitle;
    this.topicUnseenCount = topicUnseenCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInterestOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent supplies layout params only. The view is added below only
    // when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_interest_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInterestOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first, so the break leaves it naming the view that failed: if
    // image_gradient is missing, the checkbox was already found, id is R.id.image_gradient, and
    // the three later ids are not searched.
    missingId: {
      id = R.id.checkbox;
      AppCompatImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.image_gradient;
      View imageGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageGradient == null) {
        break missingId;
      }

      id = R.id.topic_image;
      ImageView topicImage = ViewBindings.findChildViewById(rootView, id);
      if (topicImage == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      id = R.id.topic_unseen_count;
      TextView topicUnseenCount = ViewBindings.findChildViewById(rootView, id);
      if (topicUnseenCount == null) {
        break missingId;
      }

      return new ListItemInterestOverviewBinding((ConstraintLayout) rootView, checkbox,
          imageGradient, topicImage, topicTitle, topicUnseenCount);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
