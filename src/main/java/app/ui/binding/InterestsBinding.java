/*
 * View binding for a frame layout that holds an app bar, two included layouts, a tab toggle and a
 * ViewPager2. bind looks each child up by id in a fixed order and wraps the two included views in
 * their own bindings. It then returns a binding that holds all of them, or throws an exception
 * naming the first id that was missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import nl.fd.ui.view.TabToggle;
import nl.fdmg.fd.R;

public final class InterestsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final OverlayCardBinding interestSuggestions;
    @NonNull
    public final NoTopicsBinding noInterests;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TabToggle tabToggle;
    @NonNull
    public final ViewPager2 viewPager;

    private InterestsBinding(@NonNull FrameLayout rootView2, @NonNull AppBarLayout appBarLayout, @NonNull OverlayCardBinding interestSuggestions2, @NonNull NoTopicsBinding noInterests2, @NonNull TabToggle tabToggle2, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView2;
        this.appBar = appBarLayout;
        this.interestSuggestions = interestSuggestions2;
        this.noInterests = noInterests2;
        this.tabToggle = tabToggle2;
        this.viewPager = viewPager2;
    }

    @NonNull
    public static InterestsBinding bind(@NonNull View rootView2) {
        // id always holds the id being looked up, so after the nested checks it names the first
        // missing view; e.g. a missing tabToggle leaves id as R.id.tabToggle.
        int id = R.id.app_bar;
        AppBarLayout appBarLayout2 = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, R.id.app_bar);
        if (appBarLayout2 != null) {
            int id2 = R.id.interest_suggestions_layout;
            View interestSuggestionsView = androidx.viewbinding.ViewBindings.findChildViewById(rootView2, R.id.interest_suggestions_layout);
            if (interestSuggestionsView != null) {
                // Included layouts are bound from the root view found for them; a failure inside
                // these bind calls is not caught here.
                OverlayCardBinding bind = OverlayCardBinding.bind(interestSuggestionsView);
                int id3 = R.id.no_interests_layout;
                View noInterestsView = androidx.viewbinding.ViewBindings.findChildViewById(rootView2, R.id.no_interests_layout);
                if (noInterestsView != null) {
                    NoTopicsBinding bind2 = NoTopicsBinding.bind(noInterestsView);
                    int id4 = R.id.tabToggle;
                    TabToggle tabToggle = (TabToggle) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, R.id.tabToggle);
                    if (tabToggle != null) {
                        int id5 = R.id.view_pager;
                        ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, R.id.view_pager);
                        if (viewPager != null) {
                            // The root must itself be a FrameLayout, or this cast throws.
                            return new InterestsBinding((FrameLayout) rootView2, appBarLayout2, bind, bind2, tabToggle, viewPager);
                        }
                        id = id5;
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    @NonNull
    public FrameLayout getRoot() {
        // Returns the view that was passed to bind, as a FrameLayout.
        return this.rootView;
    }
}
