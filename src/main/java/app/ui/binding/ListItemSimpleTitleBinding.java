/*
 * View binding for list_item_simple_title, whose root is itself the title text view, so getRoot
 * and title refer to the same TextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.fdmg.fd.R;

public final class ListItemSimpleTitleBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ListItemSimpleTitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  /** Returns the root view of this binding. */
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSimpleTitleBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException naming the parameter; a root that is not a TextView
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView title = (TextView) rootView;
    return new ListItemSimpleTitleBinding((TextView) rootView, title);
  }

  @NonNull
  public static ListItemSimpleTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the TextView itself, then added to parent only
    // when asked.
    View root = inflater.inflate(R.layout.list_item_simple_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
