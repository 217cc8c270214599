/*
 * Wraps a layout whose root is a single text view and exposes that view both as the root and as
 * text. inflate always inflates without attaching, then adds the view to the parent itself when
 * asked and hands the result to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.fdmg.fd.R;

public final class ListItemCopyrightBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ListItemCopyrightBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated view rather than the parent, which bind
    // needs. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCopyrightBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, so a null root fails with a message naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the text view.
    TextView text = (TextView) rootView;
    return new ListItemCopyrightBinding((TextView) rootView, text);
  }
}
