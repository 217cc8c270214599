/*
 * Binds two values into a section header: the title into the section link text view, and an
 * optional description into a second text view that is hidden when the description is null.
 * Setters store the value, set a dirty bit (0x1 for the description, 0x2 for the title) and
 * request a rebind. executeBindings takes and clears the bits under the lock and updates only the
 * views whose bits, or the full-rebind bit 0x4, are set. The divider and the teaser list come from
 * the id table and are not written here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public class SectionTitleTeaserBinding extends SectionBlockBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These views have ids but no expressions and fill slots 3 and 4; slots 0 to 2 are the bound
    // views whose tags the constructor clears.
    sViewsWithIds.put(R.id.section_title_divider, 3);
    sViewsWithIds.put(R.id.teaser_list, 4);
  }

  @NonNull
  private final TextView mboundView2;

  /**
   * The bits are 0x1 for the description, 0x2 for the title and 0x4 for a full rebind; the
   * constructor replaces the initial -1 with 0x4.
   */
  private long mDirtyFlags = -1L;

  public SectionTitleTeaserBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SectionTitleTeaserBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0, the root, serves as the top divider, slot 1 is the section link, and slots 3 and 4
    // come from the id table. The local field count is 0, so no observable is watched.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    // Slot 2, the description view, is held here rather than in the superclass.
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.topDivider.setTag(null);
    this.sectionLink.setTag(null);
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
        // 0x4 is in both masks used by executeBindings, so a full rebind writes the title, the
        // description and the visibility.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setter that runs during the rest of
    // this pass marks work for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence sectionDescription = mSectionDescription;
    java.lang.String sectionTitle = mSectionTitle;
    int androidxDatabindingViewDataBindingSafeUnboxSectionDescriptionNull0 = 0;
    boolean sectionDescriptionNotNull = false;

    if ((dirtyFlags & 0x5L) != 0) {

      // is sectionDescription != null
      sectionDescriptionNotNull = (sectionDescription) != (null);
      if ((dirtyFlags & 0x5L) != 0) {
        if (sectionDescriptionNotNull) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }

      // Example: a null description gives GONE, while an empty string gives VISIBLE, because only
      // null is tested.
      androidxDatabindingViewDataBindingSafeUnboxSectionDescriptionNull0 = ((sectionDescriptionNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    // Text and visibility are written together under mask 0x5 (description or full rebind), so the
    // view never stays visible with a stale description.
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, sectionDescription);
        this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSectionDescriptionNull0);
    }
    // Mask 0x6 covers the title or a full rebind. Example: after setSectionTitle only, the flags
    // are 0x2, so the 0x5 check fails and only this title write runs.
    if ((dirtyFlags & 0x6L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionLink, sectionTitle);
    }
  }

  @Override
  public void setSectionDescription(@Nullable java.lang.CharSequence sectionDescription) {
    this.mSectionDescription = sectionDescription;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }
  @Override
  public void setSectionTitle(@Nullable java.lang.String sectionTitle) {
    this.mSectionTitle = sectionTitle;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(67);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 37 and 67 match the notifyPropertyChanged calls in the two setters; other ids return
    // false and change nothing.
    boolean variableSet = true;
    if (37 == variableId) {
      setSectionDescription((java.lang.CharSequence) variable);
    }
    else if (67 == variableId) {
      setSectionTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
