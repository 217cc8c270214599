/*
 * Abstract data-binding base for the item_topics layout. It stores seven view references, one of
 * them an included ConnectivityItemBinding, and two protected values, situation and mText. The
 * abstract setters fill these values, and a subclass reads them when it executes its bindings.
 * inflate goes through the library, so the concrete binding for that layout is returned.
 */
package app.ui.binding;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import nl.fd.ui.misc.ConnectivitySituation;
import nl.fdmg.fd.R;

public abstract class ItemTopicsBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setSituation and read back on each rebind; null is allowed.
   */
  protected ConnectivitySituation situation;

  protected Spanned mText;

  /**
   * Parameter order differs from field order: topicItemsLayout comes before topicItemsContainer,
   * and a subclass must pass views in this parameter order.
   */
  protected ItemTopicsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView icon, ConnectivityItemBinding offlineMessage,
      LinearLayout topicItemsLayout, ConstraintLayout topicItemsContainer,
      LinearLayout headerLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view passed as divider is stored in the field named root, which is not the layout root.
    this.root = divider;
    this.icon = icon;
    this.offlineMessage = offlineMessage;
    this.topicItemsContainer = topicItemsContainer;
    this.topicItemsLayout = topicItemsLayout;
    this.headerLayout = headerLayout;
    this.title = title;
  }

  public final View root;

  public final ImageView icon;

  public final ConnectivityItemBinding offlineMessage;

  public final ConstraintLayout topicItemsContainer;

  public final LinearLayout topicItemsLayout;

  public final LinearLayout headerLayout;

  public final TextView title;

  /**
   * Sets the situation to be used in rendering.
   *
   * @param situation situation to be used in rendering.
   */
  public abstract void setSituation(@Nullable ConnectivitySituation situation);

  /**
   * Sets the text to be used in rendering.
   *
   * @param text text to be used in rendering.
   */
  public abstract void setText(@Nullable Spanned text);

  @NonNull
  public static ItemTopicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemTopicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // ClassCastException here means the binding created for item_topics does not extend this
    // class.
    return ((ItemTopicsBinding)inflateInternal(inflater, R.layout.item_topics, root, attachToRoot, component));
  }
}
