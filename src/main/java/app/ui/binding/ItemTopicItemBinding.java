/*
 * Abstract data-binding base for the topic item layout, with visibility flags, two click listeners
 * and an AlertSubscription as variables. Only two views are passed in; the other two view fields
 * are aliases of those same objects. inflate loads item_topic_item through the data-binding
 * runtime, which supplies the concrete subclass that implements the setters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.data.entity.article.AlertSubscription;
import nl.fdmg.fd.R;

@SuppressWarnings("unused")
public abstract class ItemTopicItemBinding extends ViewDataBinding {
  /**
   * Boxed Booleans, so these may be null as well as true or false.
   */
  protected Boolean mShowTitle;

  protected Boolean mShowDate;

  protected View.OnClickListener mOnClickTopic;

  protected View.OnClickListener mOnClickItem;

  protected AlertSubscription mArticle;

  public final TextView subtitle;

  public final TextView title;

  public final TextView followButton;

  public final TextView topicTitle;

  protected ItemTopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitle = subtitle;
    this.title = title;
    // followButton and topicTitle get the same view objects as subtitle and title, so each pair
    // refers to one view and a change through either name affects both.
    this.followButton = subtitle;
    this.topicTitle = title;
  }

  public abstract void setShowTitle(Boolean showTitle);

  /**
   * Returns the stored value as is, which may be null.
   */
  public Boolean getShowTitle() {
    return mShowTitle;
  }

  public abstract void setShowDate(Boolean showDate);

  public static ItemTopicItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopicItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_topic_item, root, attachToRoot, component);
  }

  public abstract void setOnClickTopic(View.OnClickListener onClickTopic);

  public abstract void setOnClickItem(View.OnClickListener onClickItem);

  public abstract void setArticle(AlertSubscription article);
}
