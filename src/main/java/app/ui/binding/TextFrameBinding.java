/*
 * Wraps the views of the text frame item layout in a view binding. inflate inflates detached and
 * adds the root to the parent only when asked, then calls bind. bind finds seven required children
 * by ID in a fixed order and builds the binding, or throws naming the first ID it could not find.
 * No child may be absent, so every layout variant must keep all seven IDs.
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

public final class TextFrameBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView borderBottom;

  public final ImageView borderTop;

  public final TextView textframeContent;

  public final TextView textframeHeading;

  public final ImageView textframeImage;

  public final ImageView textframeSeperator;

  public final View viewport;

  private TextFrameBinding(ConstraintLayout rootView, ImageView borderBottom,
      ImageView borderTop, TextView content, TextView heading,
      ImageView image, ImageView separator, View viewport) {
    this.rootView = rootView;
    this.borderBottom = borderBottom;
    this.borderTop = borderTop;
    this.textframeContent = content;
    this.textframeHeading = heading;
    this.textframeImage = image;
    this.textframeSeperator = separator;
    this.viewport = viewport;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextFrameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then calls addView, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_textframe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextFrameBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the failing ID in it for the message
    // below.
    missingId: {
      id = R.id.textframe_border_bottom;
      ImageView borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.textframe_border_top;
      ImageView borderTop = ViewBindings.findChildViewById(rootView, id);
      if (borderTop == null) {
        break missingId;
      }

      id = R.id.textframe_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.textframe_heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.textframe_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The view ID and the field both use the spelling seperator, so a layout must use exactly
      // textframe_seperator.
      id = R.id.textframe_seperator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textframe_viewport;
      View viewport = ViewBindings.findChildViewById(rootView, id);
      if (viewport == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all the lookups have succeeded.
      return new TextFrameBinding((ConstraintLayout) rootView, borderBottom, borderTop, content,
          heading, image, separator, viewport);
    }
    // For example, a layout lacking textframe_heading passes the first three lookups, breaks at
    // the fourth, and the message names textframe_heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
