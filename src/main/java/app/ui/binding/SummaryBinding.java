/*
 * Wraps the views of the summary item layout in a view binding. inflate always inflates detached
 * and then adds the root to the parent itself. bind looks up each required child by ID and either
 * returns the filled binding or throws at the first missing view. The root ConstraintLayout also
 * serves as summaryContainer, so both fields hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class SummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as summaryContainer once bind has run.
   */
  private final ConstraintLayout rootView;

  public final ImageView borderBottom;

  public final ImageView borderMiddle;

  public final ImageView borderTop;

  public final TextView summaryContent;

  public final ConstraintLayout summaryContainer;

  public final TextView summaryTitle;

  public final View summaryViewport;

  private SummaryBinding(ConstraintLayout rootView, ImageView borderBottom,
      ImageView borderMiddle, ImageView borderTop, TextView summaryContent,
      ConstraintLayout summaryContainer, TextView summaryTitle,
      View summaryViewport) {
    this.rootView = rootView;
    this.borderBottom = borderBottom;
    this.borderMiddle = borderMiddle;
    this.borderTop = borderTop;
    this.summaryContent = summaryContent;
    this.summaryContainer = summaryContainer;
    this.summaryTitle = summaryTitle;
    this.summaryViewport = summaryViewport;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView below keeps inflation and attachment separate. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SummaryBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried, and the
    // code after the block turns that ID into the error message.
    missingId: {
      id = R.id.borderBottom;
      ImageView borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.borderMiddle;
      ImageView borderMiddle = ViewBindings.findChildViewById(rootView, id);
      if (borderMiddle == null) {
        break missingId;
      }

      id = R.id.borderTop;
      ImageView borderTop = ViewBindings.findChildViewById(rootView, id);
      if (borderTop == null) {
        break missingId;
      }

      id = R.id.summaryContent;
      TextView summaryContent = ViewBindings.findChildViewById(rootView, id);
      if (summaryContent == null) {
        break missingId;
      }

      // Not looked up, because the root itself is the container. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout summaryContainer = (ConstraintLayout) rootView;

      id = R.id.summaryTitle;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      id = R.id.summaryViewport;
      View summaryViewport = ViewBindings.findChildViewById(rootView, id);
      if (summaryViewport == null) {
        break missingId;
      }

      return new SummaryBinding((ConstraintLayout) rootView, borderBottom, borderMiddle, borderTop,
          summaryContent, summaryContainer, summaryTitle, summaryViewport);
    }
    // For example, if summaryTitle is absent, id holds R.id.summaryTitle here, and the exception
    // names that resource instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
