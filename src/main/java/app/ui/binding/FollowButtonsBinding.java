/*
 * Binds one string into the message view of a constraint-layout dialog that also exposes a button
 * row and three text buttons. setText, or setVariable with id 67, stores the value, sets bit 0x1
 * and requests a rebind. executeBindings later takes and clears the flags and writes the text when
 * either the text bit or the full-rebind bit 0x2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public class FollowButtonsBinding extends FollowingDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These are the views with ids but no expressions, in slots 2 to 5; slot 1, the message view,
    // is the only bound child.
    sViewsWithIds.put(R.id.layout_buttons, 2);
    sViewsWithIds.put(R.id.alerts_on_button, 3);
    sViewsWithIds.put(R.id.alerts_off_button, 4);
    sViewsWithIds.put(R.id.unfollow_button, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * The bits are 0x1 for a text change and 0x2 for a full rebind; -1 holds only until
   * invalidateAll narrows it in the constructor.
   */
  private long mDirtyFlags = -1L;

  public FollowButtonsBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FollowButtonsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0, so no observable is watched; the slot numbers, not the parameter
    // order, decide which view fills each field.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.messageView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No observable fields are registered, so there is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String text = mText;

    // Mask 0x3 covers the text or a full rebind. Example: after setText only, the flags are 0x1
    // and the text is written, with a null text passed to the adapter as is.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, text);
    }
  }

  @Override
  public void setText(@Nullable java.lang.String Text) {
    this.mText = Text;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(67);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 67 is the same id that setText notifies with; any other id is rejected.
    if (67 == variableId) {
      setText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
