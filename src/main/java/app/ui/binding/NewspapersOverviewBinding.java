/*
 * Binds the newspapers overview layout, whose root ConstraintLayout is exposed both as root and
 * through getRoot. bind throws with the recycler view's resource name when that view is absent. It
 * accepts a layout without a swipe-refresh view and then leaves swipeRefresh null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class NewspapersOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView overviewRecycler;

  /**
   * Callers must null-check this field, since bind stores the lookup result as it is.
   */
  @Nullable
  public final SwipeRefreshLayout swipeRefresh;

  private NewspapersOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull RecyclerView overviewRecycler,
      @Nullable SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.root = root;
    this.overviewRecycler = overviewRecycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewspapersOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.newspapers_overview_recycler_view;
      RecyclerView overviewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (overviewRecycler == null) {
        break missingId;
      }

      // the swipe layout is optional in this layout
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);

      return new NewspapersOverviewBinding((ConstraintLayout) rootView, root, overviewRecycler,
          swipeRefresh);
    }
    // Only the recycler lookup can break out, so id here always names
    // newspapers_overview_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
