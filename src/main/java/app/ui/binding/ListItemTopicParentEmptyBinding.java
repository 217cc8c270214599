/*
 * Binds the empty topic-parent list row, whose LinearLayout root doubles as its container and
 * holds a separator view. inflate builds the row, and bind resolves the separator, throwing if it
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class ListItemTopicParentEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View separator;

  private ListItemTopicParentEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View separator) {
    this.rootView = rootView;
    this.container = container;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTopicParentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row root; with attachToParent true the parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.list_item_topic_parent_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTopicParentEmptyBinding bind(@NonNull View rootView) {
    // The container is the root itself, so it is cast rather than looked up; a root that is not a
    // LinearLayout throws ClassCastException here.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.list_item_topic_select_separator;
      // The separator is found by this id, which differs from the field name; it must appear below
      // the root for bind to succeed.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ListItemTopicParentEmptyBinding((LinearLayout) rootView, container, separator);
    }
    // The separator is the only lookup, so the message always names its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
