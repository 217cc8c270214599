/*
 * Exposes the views of the comments screen layout: a title, an input box with a send icon, a login
 * hint, an empty-state text, a pull-to-refresh list of comments and a progress overlay. inflate
 * reads that layout and returns the binding, and its public fields let screen code reach each view
 * without lookups. The class keeps no data of its own and declares no variables to set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nl.fdmg.fd.R;

public abstract class CommentsBinding extends ViewDataBinding {

  public final TextView titleText;

  public final EditText commentInput;

  public final TextView emptyText;

  public final RecyclerView commentsRecycler;

  public final TextView loginHint;

  public final AppCompatImageView sendIcon;

  public final FrameLayout progressContainer;

  /**
   * A constraint helper from the layout; it shows no content itself but gives other views a shared
   * edge to align to.
   */
  public final Barrier commentsBarrier;

  public final SwipeRefreshLayout swipeRefresh;

  protected CommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, EditText commentInput, TextView emptyText, RecyclerView commentsRecycler,
      TextView loginHint, AppCompatImageView sendIcon, FrameLayout progressContainer,
      Barrier commentsBarrier, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.commentInput = commentInput;
    this.emptyText = emptyText;
    this.commentsRecycler = commentsRecycler;
    this.loginHint = loginHint;
    this.sendIcon = sendIcon;
    this.progressContainer = progressContainer;
    this.commentsBarrier = commentsBarrier;
    this.swipeRefresh = swipeRefresh;
  }

  public static CommentsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the library's default binding component, so
    // both entry points inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fg_comments, root, attachToRoot,
        component);
  }
}
