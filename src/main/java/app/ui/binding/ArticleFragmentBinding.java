/*
 * Holds typed references to four views of an article screen: a constraint content area, a frame
 * overlay, a fragment container and a navigation bar, on top of the data-binding base class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import nl.fd.ui.view.ArticleNavBarView;

public abstract class ArticleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ArticleNavBarView navBar;

  /**
   * A subclass passes in views it has already located; the constructor only stores them, so each
   * final field stays fixed for the life of the binding.
   */
  protected ArticleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, FrameLayout overlayLayout,
      FragmentContainerView fragmentContainer, ArticleNavBarView navBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.overlayLayout = overlayLayout;
    this.fragmentContainer = fragmentContainer;
    this.navBar = navBar;
  }
}
