/*
 * Binds a newspaper screen root that holds an included error layout, exposed as toolbar, and two
 * fragment container views. Its only variable, an ActionItem view model, is forwarded to the
 * include during executeBindings. setViewModel marks bit 0x2 and requests a rebind. invalidateAll
 * sets bit 0x4 and invalidates the include as well. The include is executed after every pass, so
 * its own pending changes apply together with this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.support.ActionItem;
import nl.fdmg.fd.R;

public class NewspaperSupplementBinding extends AcNewspapersBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootContainer;

  // Bits of pending changes to the bound variable and the included layout.
  private long mDirtyFlags = -1L;

  static {
    // Four slots: 0 the root, 1 the included error layout, 2 and 3 the fragment containers, which
    // are located by their IDs through sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] { "error_layout" }, new int[] { 1 },
      new int[] { R.layout.error_layout });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.newspaper_fragment_container, 2);
    sViewsWithIds.put(R.id.supplement_container, 3);
  }

  public NewspaperSupplementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }

  private NewspaperSupplementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull Object[] objects) {
    // A field count of 1 reserves local field 0 for the error layout include, the only field
    // onFieldChange handles.
    super(bindingComponent, view, 1
        , (ErrorLayoutBinding) objects[1]
        , (FragmentContainerView) objects[2]
        , (FragmentContainerView) objects[3]
        );
    this.rootContainer = (ConstraintLayout) objects[0];
    this.rootContainer.setTag(null);
    // The error layout passed to the parent constructor is exposed as toolbar; registering it as
    // contained links it to this binding.
    setContainedBinding(this.toolbar);
    this.setRootTag(view);
    invalidateAll();
  }

  @Override
  public void setViewModel(ActionItem viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // The executeBindings mask 0x6 covers this bit and the full-invalidate bit 0x4.
      mDirtyFlags |= 0x2L;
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
    // The include is consulted after this binding's own bits, so pending work inside it also
    // counts.
    if (this.toolbar.hasPendingBindings()) {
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
        // 0x4 alone already satisfies the 0x6 mask, so assignment is enough for a full pass.
        mDirtyFlags = 0x4L;
    }
    this.toolbar.invalidateAll();
    requestRebind();
  }

  /**
   * Handles a change of an observed field; returns true if it was handled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    switch (localFieldId) {
      case 0 :
        return onChangeErrorLayout((ErrorLayoutBinding) variable, variableId);
    }
    return false;
  }
  /**
   * Only id 0 sets a bit; any other id returns false and schedules nothing.
   */
  private boolean onChangeErrorLayout(ErrorLayoutBinding ErrorLayout, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Main procedure to bind values to the view
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;

    // The bits are copied and zeroed under the lock so changes made during the pass are kept for
    // the next one.
    synchronized(this) {
      // capture the dirtyFlags for use in this main context
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ActionItem frameworkPropertyCardListViewModel = mViewModel;
    // Worked case: after setViewModel(x) the bits are 0x2, 0x2 & 0x6 is non-zero, and the include
    // receives x, including when x is null.
    if ((dirtyFlags & 0x6L) != 0) {
      // view model update
      toolbar.setViewModel(frameworkPropertyCardListViewModel);
    }
    // batch finished
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR id 15 is accepted; any other id returns false.
    if (15 == variableId) {
      setViewModel((ActionItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
