/*
 * Holds references to the views of a download list item without binding any variables. Seven child
 * views are found by ID into slots 1 to 7, with the root ConstraintLayout in slot 0, and handed to
 * the parent constructor. executeBindings only clears the dirty flag, so hasPendingBindings
 * reports true only until the first pass after invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.fdmg.fd.R;

public class DownloadItemBinding extends ProgressListBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Each ID fixes the array slot that the constructor casts, so changing a slot number here
    // requires changing the matching cast.
    viewIdMap.put(R.id.loading, 1);
    viewIdMap.put(R.id.date, 2);
    viewIdMap.put(R.id.supplementIcon, 3);
    viewIdMap.put(R.id.download_barrier, 4);
    viewIdMap.put(R.id.downloadIcon, 5);
    viewIdMap.put(R.id.downloadSpinner, 6);
    viewIdMap.put(R.id.thumbnailImage, 7);
  }

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;

  public DownloadItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
  }

  private DownloadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent receives null for its sixth view argument, since no slot is mapped for it.
    super(bindingComponent, root, 0, (TextView)bindings[2], (Barrier)bindings[4], (ImageView)bindings[5], (CircularProgressIndicator)bindings[6], (FrameLayout)bindings[1], null, (ImageView)bindings[3], (ImageView)bindings[7]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // No observable fields exist, so there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist here, so every id is rejected.
    return false;
  }
}
