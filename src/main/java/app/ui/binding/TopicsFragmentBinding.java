/*
 * Concrete binding for the topics header and list. It shows or hides the topic items layout by
 * connectivity, forwards text and situation to the included offline-message binding, and applies
 * font scaling to the title. Setters, and change notifications from the observed situation, only
 * set dirty bits and request a rebind. executeBindings takes and clears those bits, runs each step
 * whose mask matches, and ends by executing the included binding.
 */
package app.ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.fd.data.entity.article.FontScaling;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fdmg.fd.R;

public class TopicsFragmentBinding extends ItemTopicsBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayoutBinding = new ViewDataBinding.IncludedLayouts(7);

  private static final SparseIntArray sparseIds;
  static {
    // Root view 0 includes offline_message_layout, whose binding fills slot 3; slots 4 to 6 come
    // from the ids below.
    includedLayoutBinding.setIncludes(0, new String[]{"offline_message_layout"}, new int[]{3}, new int[]{R.layout.offline_message_layout});
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.footer_viewport, 4);
    sparseIds.put(R.id.iv_divider, 5);
    sparseIds.put(R.id.topic_items_layout, 6);
  }

  /**
   * Bits: 0x1 offline message changed, 0x2 situation replaced, 0x8 text set, 0x10 situation
   * property 11 changed, 0x20 full invalidate.
   */
  private long dirtyFlags = -1L;

  public TopicsFragmentBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7,includedLayoutBinding, sparseIds));
  }

  private TopicsFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slot 4 (footer_viewport) becomes the divider parameter, stored as root; slot 6 becomes
    // topicItemsLayout and slot 1 topicItemsContainer, following the superclass's parameter order.
    super(bindingComponent, view, 2
        , (View) bindings[4]
        , (ImageView) bindings[5]
        , (ConnectivityItemBinding) bindings[3]
        , (LinearLayout) bindings[6]
        , (ConstraintLayout) bindings[1]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[2]
        );
    setContainedBinding(this.offlineMessage);
    this.topicItemsLayout.setTag(null);
    this.headerLayout.setTag(null);
    this.title.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ConnectivitySituation situation = this.situation;
    Spanned text = this.mText;

    int situationIsConnected1VISIBLE0GONE = 0;
    boolean situationIsConnected = false;

    // 0x32 is situation replaced, situation property changed or full invalidate. Example: a
    // connected situation sets topicItemsLayout to VISIBLE; a disconnected or null one sets it to
    // GONE.
    if ((dirtyFlags & 0x32L) != 0) {



      if (situation != null) {
        // read situation.isConnected
        situationIsConnected = situation.isConnected();
      }
      if((dirtyFlags & 0x32L) != 0) {
        if(situationIsConnected) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }


      situationIsConnected1VISIBLE0GONE = ((situationIsConnected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x28L) != 0) {

      ((ConnectivityItemBinding) this.offlineMessage).setText(text);
    }
    // 0x22: only a replaced situation or a full invalidate reaches the included binding; a
    // property change (0x10) does not.
    if ((dirtyFlags & 0x22L) != 0) {

      ((ConnectivityItemBinding) this.offlineMessage).setSituation(situation);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      this.topicItemsLayout.setVisibility(situationIsConnected1VISIBLE0GONE);
    }
    // 0x20 is set only by invalidateAll, so the title's font scale is applied in the first pass
    // after construction and after each full invalidate, not when text or situation change.
    if ((dirtyFlags & 0x20L) != 0) {

      FontScaling.applyFontScale(this.title, true);
    }
    ViewDataBinding.executeBindingsOn(this.offlineMessage);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (offlineMessage.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned, not ORed; 0x20 lies in every mask, so no pending step is lost.
        dirtyFlags = 0x20L;
    }
    // Invalidating the included binding too makes it rebind all its own views, not only the two
    // values forwarded here.
    offlineMessage.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    switch (localFieldId) {
        case 0 :
            return onChangeOfflineMessage((ConnectivityItemBinding) variable, variableId);
        case 1 :
            return onChangeSituation((ConnectivitySituation) variable, variableId);
    }
    return false;
  }
  // field id 0 stands for a change of all properties
  private boolean onChangeOfflineMessage(ConnectivityItemBinding OfflineMessage, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // 0x1 matches no mask, so an offline-message change only leaves this binding pending.
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeSituation(ConnectivitySituation Situation, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
      case 11: {
        synchronized(this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override

  public void setSituation(@Nullable ConnectivitySituation Situation) {
    // Moves the field-1 observer to the new situation first; passing null unregisters it.
    updateRegistration(1, Situation);
    this.situation = Situation;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override

  public void setText(@Nullable Spanned Text) {
    this.mText = Text;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (12 == variableId) {
      setSituation((ConnectivitySituation) variable);
    }
    else if (44 == variableId) {
      setText((Spanned) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
