/*
 * Finds the three required children of the overview layout by id and keeps them, with the root,
 * for the activity. bind checks the nav bar, the overview container and the mini player container
 * in that order and stops at the first missing one, throwing a NullPointerException that names its
 * resource. inflate builds the layout without a parent and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fd.ui.view.NavBarView;
import nl.fdmg.fd.R;

/**
 * View binding for ac_article_overview: the nav bar, the container of the overview fragment and
 * the mini player container.
 */
public final class ArticleOverviewBinding implements ViewBinding {

    /**
     * Exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final NavBarView navigationLayout;

    public final FrameLayout categoryOverviewLayout;

    public final FragmentContainerView miniPlayerFragmentContainer;

    private ArticleOverviewBinding(ConstraintLayout rootView, NavBarView navigationLayout,
            FrameLayout categoryOverviewLayout, FragmentContainerView miniPlayerFragmentContainer) {
        this.rootView = rootView;
        this.navigationLayout = navigationLayout;
        this.categoryOverviewLayout = categoryOverviewLayout;
        this.miniPlayerFragmentContainer = miniPlayerFragmentContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ArticleOverviewBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root has no layout params from a parent until
        // the caller adds it, for example as content view.
        return bind(inflater.inflate(R.layout.ac_article_overview, null, false));
    }

    public static ArticleOverviewBinding bind(View rootView) {
        // Holds the id last looked up, so after a break it names the view that was missing.
        int id;
        // A break from this block skips the return and falls through to the throw.
        missingId: {
            id = R.id.navigation_layout;
            NavBarView navigationLayout = ViewBindings.findChildViewById(rootView, id);
            if (navigationLayout == null) {
                break missingId;
            }
            id = R.id.category_overview_layout;
            FrameLayout categoryOverviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (categoryOverviewLayout == null) {
                break missingId;
            }
            id = R.id.mini_player_fragment_container;
            FragmentContainerView miniPlayerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (miniPlayerFragmentContainer == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ArticleOverviewBinding((ConstraintLayout) rootView, navigationLayout,
                    categoryOverviewLayout, miniPlayerFragmentContainer);
        }
        // getResourceName gives the full package:type/entry name, so the message shows which view
        // is missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
