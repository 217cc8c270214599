/*
 * Binds the navigation bar views that view_navbar adds into a parent supplied by the caller.
 * inflate requires a parent, inflates the layout straight into it and then binds the parent
 * itself, so getRoot returns that parent rather than a view the layout created. bind looks up
 * eight children by id in a fixed order and throws a NullPointerException naming the first one
 * that is missing.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;

import nl.fdmg.fd.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, which passes a found view for every field.
 */
public final class NavbarBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever bind received; after inflate, it is the parent.
     */
    private final View rootView;

    public final AppCompatImageView backIcon;

    public final AppCompatImageView navigationEditIcon;

    public final FrameLayout navigationBackButton;

    public final FrameLayout navigationEditButton;

    public final TextView pageTitle;

    public final Barrier titleBarrier;

    /**
     * viewportLeft and viewportRuler are plain Views, so bind accepts any view class under their
     * ids.
     */
    public final View viewportLeft;

    public final View viewportRuler;

    private NavbarBinding(View rootView, AppCompatImageView backIcon,
                          AppCompatImageView navigationEditIcon,
                          FrameLayout navigationBackButton,
                          FrameLayout navigationEditButton, TextView pageTitle,
                          Barrier titleBarrier, View viewportLeft,
                          View viewportRuler) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.navigationEditIcon = navigationEditIcon;
        this.navigationBackButton = navigationBackButton;
        this.navigationEditButton = navigationEditButton;
        this.pageTitle = pageTitle;
        this.titleBarrier = titleBarrier;
        this.viewportLeft = viewportLeft;
        this.viewportRuler = viewportRuler;
    }

    /**
     * A null parent is rejected up front with an exception whose message is "parent", because the
     * layout is attached into parent and parent then becomes the root passed to bind.
     */
    public static NavbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent. Its return value is not
        // kept, because bind searches from parent.
        inflater.inflate(R.layout.view_navbar, parent);
        return bind(parent);
    }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    /**
     * Lookups run over rootView's children in the order shown, and a view of the wrong class under
     * a matching id throws ClassCastException at its cast. rootView itself is never cast, so any
     * view may be passed.
     */
    public static NavbarBinding bind(View rootView) {
        // Stops at the first missing view, leaving its id in id for the error below.
        int id;
        missingId: {
            id = R.id.back_icon;
            AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.iv_navigation_edit;
            AppCompatImageView navigationEditIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (navigationEditIcon == null) {
                break missingId;
            }

            id = R.id.navigation_back;
            FrameLayout navigationBackButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (navigationBackButton == null) {
                break missingId;
            }

            id = R.id.navigation_edit;
            FrameLayout navigationEditButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (navigationEditButton == null) {
                break missingId;
            }

            id = R.id.page_title;
            TextView pageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            id = R.id.title_barrier;
            Barrier titleBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (titleBarrier == null) {
                break missingId;
            }

            id = R.id.viewport_left;
            View viewportLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewportLeft == null) {
                break missingId;
            }

            id = R.id.viewport_ruler;
            View viewportRuler = ViewBindings.findChildViewById(rootView, id);
            if (viewportRuler == null) {
                break missingId;
            }

            // Reached only when all eight lookups return non-null.
            return new NavbarBinding(rootView, backIcon, navigationEditIcon, navigationBackButton,
                    navigationEditButton, pageTitle, titleBarrier, viewportLeft, viewportRuler);
        }
        // For example, if navigation_edit is absent, the lookups stop after back_icon,
        // iv_navigation_edit and navigation_back, and the message names navigation_edit's
        // resource; page_title and the lookups after it are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
