/*
 * Exposes the views of the search screen layout: a back button, a search field with a clear
 * button, a result container, a mini player container and two plain views. The only inflate path
 * gives no parent, so the returned root is never attached and the caller must place it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import nl.fdmg.fd.R;

public abstract class SearchBinding extends ViewDataBinding {

  /**
   * The layout root itself, the same view the binding reports as its root.
   */
  public final ConstraintLayout constraintRoot;

  public final FragmentContainerView miniPlayerContainer;

  public final FrameLayout navigationBack;

  public final ConstraintLayout navigationLayout;

  public final FrameLayout searchClear;

  public final FrameLayout searchResultContainer;

  public final EditText searchTerm;

  public final View viewportLeft;

  public final View viewportRuler;

  protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintRoot, FragmentContainerView miniPlayerContainer,
      FrameLayout navigationBack, ConstraintLayout navigationLayout, FrameLayout searchClear,
      FrameLayout searchResultContainer, EditText searchTerm, View viewportLeft,
      View viewportRuler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRoot = constraintRoot;
    this.miniPlayerContainer = miniPlayerContainer;
    this.navigationBack = navigationBack;
    this.navigationLayout = navigationLayout;
    this.searchClear = searchClear;
    this.searchResultContainer = searchResultContainer;
    this.searchTerm = searchTerm;
    this.viewportLeft = viewportLeft;
    this.viewportRuler = viewportRuler;
  }

  public static SearchBinding inflate(LayoutInflater inflater) {
    // Uses the library's default binding component, then inflates the search layout with no parent
    // and with attachment off.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.ac_search, null, false, component);
  }
}
