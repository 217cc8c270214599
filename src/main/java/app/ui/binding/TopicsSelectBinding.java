/*
 * Binds the topic selection layout, whose ConstraintLayout root is both getRoot's result and
 * contentLayout, and whose one required child is the RecyclerView under
 * topics_select_recycler_view; bind throws a NullPointerException naming that id when the list is
 * missing.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import nl.fdmg.fd.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopicsSelectBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    public final RecyclerView topicsRecyclerView;

    private TopicsSelectBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
                                RecyclerView topicsRecyclerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.topicsRecyclerView = topicsRecyclerView;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

    public static TopicsSelectBinding bind(View rootView) {
        // The cast comes before the lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when the list is present.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        int id = R.id.topics_select_recycler_view;
        RecyclerView topicsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (topicsRecyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new TopicsSelectBinding((ConstraintLayout) rootView, contentLayout, topicsRecyclerView);
    }
}
