/*
 * View binding for the paragraph layout: inflate creates the view, and bind finds the required
 * paragraph TextView and wraps both in a new instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class ItemParagraphBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView paragraph;

  private ItemParagraphBinding(LinearLayout rootView, TextView paragraph) {
    this.rootView = rootView;
    this.paragraph = paragraph;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemParagraphBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so a null parent with
    // attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.item_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemParagraphBinding bind(View rootView) {
    int id;
    // The labeled block lets a missing view break out to one error path that names the absent id.
    missingId: {
      id = R.id.paragraph;
      TextView paragraph = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paragraph == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemParagraphBinding((LinearLayout) rootView, paragraph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
