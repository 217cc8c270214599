/*
 * Binds a static loading placeholder: a constraint layout holding a shimmer frame, with no
 * variables and no observed fields. Its constructor casts the mapped views and passes the shimmer
 * frame to the base class. invalidateAll sets the only dirty bit and executeBindings just clears
 * it, so after a pass hasPendingBindings returns false until the next invalidate. setVariable
 * rejects every id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import nl.fdmg.fd.R;

public class ShimmerGradientBinding extends ListItemInterestOverviewEmptyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout gradientContainer;

  // Bits of pending changes; this layout has no bound variables.
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // image_gradient is mapped by ID to slot 1, the view cast to ShimmerFrameLayout for the base
    // class; slot 0 is the root container.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_gradient, 1);
  }

  public ShimmerGradientBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // Two slots: the root container and the shimmer frame.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }

  private ShimmerGradientBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull Object[] objects) {
    super(bindingComponent, view, 0
        , (ShimmerFrameLayout) objects[1]
        );
    this.gradientContainer = (ConstraintLayout) objects[0];
    this.gradientContainer.setTag(null);
    this.setRootTag(view);
    invalidateAll();
  }

  /**
   * Returns whether there are changes left to apply.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Marks everything as changed.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
        // There is only one bit, so a full invalidate is just 0x1.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * No observed fields; always returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int id) {
    return false;
  }

  /**
   * Main procedure to bind values to the view
   */
  @Override
  protected void executeBindings() {
    // There are no values to push and no includes to run, so a pass only clears the bits under the
    // lock.
    synchronized(this) {
      mDirtyFlags = 0;
    }

    // batch finished
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is rejected.
    return false;
  }
}
