/*
 * Holds the views of the comment item layout, its author name and comment text, plus a Comment for
 * them. inflate builds an instance from that layout, and a subclass supplies setComment to carry a
 * comment into the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.comments.Comment;
import nl.fdmg.fd.R;

public abstract class CommentItemBinding extends ViewDataBinding {

  public final TextView authorName;

  public final TextView commentText;

  /**
   * Holds the bound comment for subclasses; nothing in this class assigns it.
   */
  protected Comment mComment;

  protected CommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorName, TextView commentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorName = authorName;
    this.commentText = commentText;
  }

  public static CommentItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the library's default binding component, so
    // both paths inflate the same item layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_comment, root, attachToRoot,
        component);
  }

  public abstract void setComment(Comment comment);
}
