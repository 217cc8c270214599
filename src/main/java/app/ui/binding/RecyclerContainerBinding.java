/*
 * Binds a frame that holds a recycler (articleList) and an included error layout, both driven by
 * an ActionItem view model. setViewModel records bit 0x1 and requests a rebind. invalidateAll sets
 * 0x2 and also invalidates the include. executeBindings takes and clears the bits. When either bit
 * is set, it sets the list visibility from whether the view model is null and forwards the view
 * model to the error layout. It then executes the include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ActionItem;
import nl.fdmg.fd.R;

public class RecyclerContainerBinding extends FgNativeArticleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout frameContainer;

  @NonNull
  private final ErrorLayoutBinding errorLayout;

  // Bits of pending changes to the bound variable.
  private long mDirtyFlags = -1L;

  static {
    // Three slots: 0 the frame, 1 the recycler, 2 the included error layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] { "error_layout" }, new int[] { 2 },
      new int[] { R.layout.error_layout });
    sViewsWithIds = null;
  }

  public RecyclerContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  private RecyclerContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull Object[] objects) {
    // Zero observed fields, so no field-change callbacks reach onFieldChange.
    super(bindingComponent, view, 0, 
        (RecyclerView) objects[1]
        );
    this.articleList.setTag(null);
    this.frameContainer = (FrameLayout) objects[0];
    this.frameContainer.setTag(null);
    this.errorLayout = (ErrorLayoutBinding) objects[2];
    setContainedBinding(this.errorLayout);
    this.setRootTag(view);
    invalidateAll();
  }

  @Override
  public void setViewModel(ActionItem viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Here the view model bit is 0x1; the mask 0x3 in executeBindings covers it and the
      // full-invalidate bit 0x2.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  /**
   * Returns whether this binding or the included layout still has changes to apply.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.errorLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Marks everything as changed, including the included layout.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x2 alone satisfies the 0x3 mask, so assignment is enough for a full pass.
        mDirtyFlags = 0x2L;
    }
    this.errorLayout.invalidateAll();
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
    long dirtyFlags = 0;
    int articleListVisibility = 0;
    boolean frameworkPropertyViewModelNull = false;

    // The bits are copied and cleared under the lock so setters running during the pass record
    // bits for the next pass.
    synchronized(this) {
      // capture the dirtyFlags for use in this main context
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ActionItem frameworkPropertyViewModel = mViewModel;
    // Worked case: setViewModel(null) gives 0x1, 0x1 & 0x3 is non-zero, null gives VISIBLE and the
    // error layout receives null; a non-null item gives GONE.
    if ((dirtyFlags & 0x3L) != 0) {
      if (frameworkPropertyViewModel == null) {
        frameworkPropertyViewModelNull = true;
      } else {
        frameworkPropertyViewModelNull = false;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (frameworkPropertyViewModelNull) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      // the list is only shown while there is no view model
      articleListVisibility = (frameworkPropertyViewModelNull) ? View.VISIBLE : View.GONE;
    }

    // The list visibility and the error layout's view model change under the same mask, so both
    // are updated in one pass.
    if ((dirtyFlags & 0x3L) != 0) {
      this.articleList.setVisibility(articleListVisibility);
      // view model update
      errorLayout.setViewModel(frameworkPropertyViewModel);
    }
    // batch finished
    ViewDataBinding.executeBindingsOn(this.errorLayout);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR id 15 is accepted; any other id returns false with nothing set.
    if (15 == variableId) {
      setViewModel((ActionItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
