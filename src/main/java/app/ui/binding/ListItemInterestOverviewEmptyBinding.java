/*
 * Base binding for an empty interest-overview list item, exposing its shimmer layout. Both inflate
 * overloads end in inflateInternal with the list_item_interest_overview_empty layout; the
 * three-argument form passes DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import nl.fdmg.fd.R;

public abstract class ListItemInterestOverviewEmptyBinding extends ViewDataBinding {

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  protected ListItemInterestOverviewEmptyBinding(@Nullable Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static ListItemInterestOverviewEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemInterestOverviewEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding the library creates for this layout; with attachToRoot
    // true the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_interest_overview_empty, root, attachToRoot, component);
  }
}
