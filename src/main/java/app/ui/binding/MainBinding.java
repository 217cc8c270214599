/*
 * Declares four view fields of a layout, a ConstraintLayout, an ArticleNavBarView, a
 * FragmentContainerView and a ViewPager2, for subclasses to fill through the constructor. It has
 * no variables and no inflate method, so instances come only from a concrete subclass such as
 * MainBindingImpl.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import nl.fd.ui.view.ArticleNavBarView;

public abstract class MainBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout navigationLayout;
    @NonNull
    public final ArticleNavBarView articleNavBar;
    @NonNull
    public final FragmentContainerView miniPlayerFragmentContainer;

    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Parameter order differs from field order; subclasses must pass the fragment container before
     * the nav bar.
     */
    protected MainBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout navigationLayout
        , FragmentContainerView miniPlayerFragmentContainer
        , ArticleNavBarView articleNavBar
        , ViewPager2 viewPager
        ) {

        super(bindingComponent, root, localFieldCount);
        this.navigationLayout = navigationLayout;
        this.articleNavBar = articleNavBar;
        this.miniPlayerFragmentContainer = miniPlayerFragmentContainer;
        this.viewPager = viewPager;

    }
}
