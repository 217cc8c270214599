/*
 * Concrete binding for the page thumbnail layout: it maps the thumbnail image to slot 1 and the
 * root container to slot 0, and binds no data. invalidateAll sets one dirty bit and
 * executeBindings only clears it, so a rebind does no view work, and setVariable rejects every
 * variable id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

@SuppressWarnings("unused")
public class PageThumbnailBinding extends ThumbnailBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 must match the ImageView cast in the constructor; slot 0 is the root.
    sViewsWithIds.put(R.id.pageThumbnailImage, 1);
  }
  
  /**
   * Starts with every bit set, so pending work is reported until the first executeBindings.
   */
  private long mDirtyFlags = -1L;
  
  public PageThumbnailBinding(final DataBindingComponent bindingComponent,
      final View root) {
    // Two slots: the root and the thumbnail image.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  
  private PageThumbnailBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.container.setTag(null);
    setRootTag(root);
    // Sets bit 0x1, so hasPendingBindings stays true until executeBindings clears it.
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      default: 
        return false;
    }
  }
  
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is reported as not set.
    return false;
  }
}
