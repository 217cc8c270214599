/*
 * Wires the search layout into SearchBinding and binds no data: it takes no variables and observes
 * no fields. Its single binding puts the test tag "navbar_back" on the back button icon.
 * mapBindings fills ten slots: eight are found through viewIdMap, and two, the root and the icon,
 * are found without it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.support.BindingAdapters;
import nl.fdmg.fd.R;

public class SearchBindingImpl extends SearchBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.navigation_layout, 2);
    viewIdMap.put(R.id.navigation_back, 3);
    viewIdMap.put(R.id.search_term, 4);
    viewIdMap.put(R.id.search_clear, 5);
    viewIdMap.put(R.id.viewport_ruler, 6);
    viewIdMap.put(R.id.viewport_left, 7);
    viewIdMap.put(R.id.search_result_container, 8);
    viewIdMap.put(R.id.mini_player_fragment_container, 9);
  }

  private final AppCompatImageView backButtonIcon;

  /**
   * Only bit 0x1 is used, and only invalidateAll sets it; the constructor's call makes the first
   * pass apply the tag.
   */
  private long dirtyFlags = -1L;

  public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
  }

  private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing here is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (FragmentContainerView) bindings[9]
        , (FrameLayout) bindings[3]
        , (ConstraintLayout) bindings[2]
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[8]
        , (EditText) bindings[4]
        , (View) bindings[7]
        , (View) bindings[6]
        );
    this.constraintRoot.setTag(null);
    this.backButtonIcon = (AppCompatImageView) bindings[1];
    this.backButtonIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }
  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock; since no setter marks bits, the tag is
    // applied again only after another invalidateAll.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      BindingAdapters.setTestTag(this.backButtonIcon
              , "navbar_back");
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is rejected.
    return false;
  }
}
