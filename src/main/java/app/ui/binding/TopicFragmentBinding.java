/*
 * Concrete binding for the topic fragment layout; its root includes error_layout as the nested
 * binding profileSection and holds a fragment container. The nested binding is registered as
 * contained, and invalidateAll and hasPendingBindings also act on it. executeBindings passes
 * mViewModel to it when the relevant bits are set, then runs its bindings in the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.support.ActionItem;
import nl.fdmg.fd.R;

@SuppressWarnings("unused")
public class TopicFragmentBinding extends PersonalizationBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  static {
    // The root at slot 0 includes one layout, tagged error_layout, placed in slot 1 and inflated
    // from R.layout.error_layout; the view with id topic_fragment_container fills slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
                new String[] {"error_layout"},
                new int[] {1},
                new int[] {R.layout.error_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topic_fragment_container, 2);
  }
  
  private long mDirtyFlags = -1L;
  
  public TopicFragmentBinding(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  private TopicFragmentBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Local field count 1: slot 0 tracks profileSection as an observable, which is why
    // onFieldChange handles localFieldId 0.
    super(bindingComponent, root, 1
        , (app.ui.binding.ErrorLayoutBinding) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.fragment.app.FragmentContainerView) bindings[2]
        );
    // Registers the included binding as contained in this one before the first invalidateAll,
    // which also invalidates it.
    setContainedBinding(this.profileSection);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending here, so callers waiting on this
    // binding also wait for it.
    if (profileSection.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // Invalidates the nested layout as well, so a full rebind refreshes both.
    profileSection.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((app.ui.binding.ErrorLayoutBinding) object, fieldId);
    }
    return false;
  }
  
  private boolean onChangeViewModel(final app.ui.binding.ErrorLayoutBinding ViewModel,
      final int fieldId) {
    // Field id 0 marks bit 0x1 and reports the change as handled; any other field id is ignored.
    // Bit 0x1 is outside the mask 0x6 in executeBindings, so on its own it does not cause a
    // setViewModel call.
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
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final ActionItem viewModel = mViewModel;
    // Mask 0x6 contains the full-rebind bit 0x4, so after invalidateAll the view model is always
    // passed on: 0x4 & 0x6 = 0x4.
    if ((dirtyFlags & 0x6L) != 0) {
      this.profileSection.setViewModel(viewModel);
    }
    // Runs the included binding's pending work after its view model has been set, in the same
    // pass.
    executeBindingsOn(profileSection);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are accepted through this generic path, so mViewModel is never set here.
    return false;
  }
}
