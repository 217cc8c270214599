/*
 * Binds a card list screen: a frame holding a swipe-refresh container with a recycler, an included
 * update notifier and an included error layout. Two variables drive it: an ActionItem view model
 * and an observed ItemCounter. Setters and field-change callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and pushes
 * only the affected values into the views and the two includes. The includes are invalidated and
 * executed together with this binding, so the whole tree is updated in the same pass.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.support.ActionItem;
import app.support.BindingAdapters;
import app.support.ItemCounter;
import nl.fdmg.fd.R;

public class CardListBinding extends FgCardlistBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout frameContainer;

  @NonNull
  private final ContentBinding vgUpdateNotifier;

  @NonNull
  private final ErrorLayoutBinding errorLayout;

  // Bits of pending changes to the bound variables and included layouts.
  private long mDirtyFlags = -1L;

  static {
    // Five slots are mapped: 0 the root frame, 1 the swipe refresh, 2 the recycler, 3 and 4 the
    // two includes, which are declared here under the root at index 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] { "vg_update_notifier", "error_layout" }, new int[] { 3, 4 },
      new int[] { R.layout.vg_update_notifier, R.layout.error_layout });
    sViewsWithIds = null;
  }

  public CardListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // mapBindings walks the view tree once and returns the views and included bindings in slot
    // order; the private constructor casts them by index.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
  }

  private CardListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull Object[] objects) {
    // The 1 passed up is the number of observed local fields; only the ItemCounter at field 0 is
    // watched.
    super(bindingComponent, view, 1, 
        (RecyclerView) objects[2],
        (SwipeRefreshLayout) objects[1]
        );
    this.recyclerView.setTag(null);
    this.frameContainer = (FrameLayout) objects[0];
    this.frameContainer.setTag(null);
    this.vgUpdateNotifier = (ContentBinding) objects[3];
    // Registering each include as a contained binding links it to this parent binding.
    setContainedBinding(this.vgUpdateNotifier);
    this.errorLayout = (ErrorLayoutBinding) objects[4];
    setContainedBinding(this.errorLayout);
    this.swipeRefresh.setTag(null);
    this.setRootTag(view);
    // Setting the full-bind bit and scheduling a pass here populates the views even if no setter
    // is ever called.
    invalidateAll();
  }

  @Override
  public void setViewModel(ActionItem viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit map: 0x1 list view model, 0x2 view model, 0x4 full invalidate. executeBindings tests
      // this bit through the 0x6 mask.
      mDirtyFlags |= 0x2L;
    }
    // 15 is the BR id for the view model, the same id setVariable dispatches on.
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setListViewModel(ItemCounter listViewModel) {
    // Registering on local field 0 moves observation to the new ItemCounter, so its later property
    // changes arrive through onFieldChange with localFieldId 0.
    updateRegistration(0, listViewModel);
    this.mListViewModel = listViewModel;
    synchronized (this) {
      // Tested through the 0x5 mask together with the full-invalidate bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(81);
    super.requestRebind();
  }

  /**
   * Returns whether this binding or an included layout still has changes to apply.
   */
  @Override
  public boolean hasPendingBindings() {
    // Own bits are checked first under the lock, then each include, so the result is true if any
    // part of the tree has work left.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.vgUpdateNotifier.hasPendingBindings()) {
      return true;
    }
    if (this.errorLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Marks everything as changed, including the included layouts.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Assignment instead of OR is enough, because 0x4 alone satisfies every mask in
        // executeBindings (0x4 & 0x5 and 0x4 & 0x6 are both non-zero).
        mDirtyFlags = 0x4L;
    }
    this.vgUpdateNotifier.invalidateAll();
    this.errorLayout.invalidateAll();
    requestRebind();
  }

  /**
   * Handles a change of an observed field; returns true if it was handled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int id) {
    switch (localFieldId) {
      case 0 :
        return onChangeUpdateState((ItemCounter) variable, id);
    }
    return false;
  }
  /**
   * Only property id 0, a change of the whole object, marks the list bit. Any other id returns
   * false, and no rebind is scheduled.
   */
  private boolean onChangeUpdateState(ItemCounter UpdateState, int id) {
    switch (id) {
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
    int swipeRefreshVisibility = 0;
    boolean frameworkPropertyViewModelNull = false;

    // Copying and zeroing the bits under the lock lets setters that run during this pass record
    // fresh bits for the next pass rather than lose them.
    synchronized(this) {
      // capture the dirtyFlags for use in this main context
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemCounter frameworkPropertyCardListViewModel = mListViewModel;
    ActionItem frameworkPropertyViewModel = mViewModel;
    // Worked case: setViewModel(null) leaves 0x2, 0x2 & 0x6 is non-zero, the null check gives true
    // and swipeRefreshVisibility becomes VISIBLE; a non-null item gives GONE.
    if ((dirtyFlags & 0x6L) != 0) {
      if (frameworkPropertyViewModel == null) {
        frameworkPropertyViewModelNull = true;
      } else {
        frameworkPropertyViewModelNull = false;
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (frameworkPropertyViewModelNull) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
      // the list is only shown while there is no view model
      swipeRefreshVisibility = (frameworkPropertyViewModelNull) ? View.VISIBLE : View.GONE;
    }

    // Test tags are constant, so they are set only on a full invalidate.
    if ((dirtyFlags & 0x4L) != 0) {
      BindingAdapters.setTestTag(this.recyclerView, "fg_cardlist:content_view_recyclerview");
      BindingAdapters.setTestTag(this.swipeRefresh, "fg_cardlist:content_view_swipe_refresh");
    }
    // 0x5 combines the list view model bit 0x1 with the full invalidate 0x4; a view model change
    // alone does not touch the notifier.
    if ((dirtyFlags & 0x5L) != 0) {
      // view model update
      vgUpdateNotifier.setViewModel(frameworkPropertyCardListViewModel);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // view model update
      errorLayout.setViewModel(frameworkPropertyViewModel);
      this.swipeRefresh.setVisibility(swipeRefreshVisibility);
    }
    // batch finished
    ViewDataBinding.executeBindingsOn(this.vgUpdateNotifier);
    // Both includes are executed on every pass, even when this binding had no bits, so their own
    // pending changes are applied here too.
    ViewDataBinding.executeBindingsOn(this.errorLayout);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true only for ids 15 and 81; for any other id nothing is set and it returns false. A
    // value of the wrong type fails at the cast.
    boolean variableSet = true;
    if (15 == variableId) {
      setViewModel((ActionItem) variable);
    }
    else if (81 == variableId) {
      setListViewModel((ItemCounter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
