/*
 * Holds typed references to the views of the article navigation bar: back, bookmark, comment,
 * font-scale, follow and share buttons with their icons, the page title, a barrier and two
 * viewport marker views. bind looks up each required child by id inside one labeled block and
 * builds the binding only when all sixteen are found; the first missing one aborts with a
 * NullPointerException naming that id. inflate adds the layout's views to the given parent and
 * then binds against the parent, so the parent itself becomes the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class NavbarArticleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final FrameLayout backNavigation;

  @NonNull
  public final FrameLayout bookmarkNavigation;

  @NonNull
  public final AppCompatImageView bookmarkIcon;

  @NonNull
  public final FrameLayout commentNavigation;

  @NonNull
  public final AppCompatImageView commentIcon;

  @NonNull
  public final AppCompatImageView fontScaleIcon;

  @NonNull
  public final FrameLayout fontScaleNavigation;

  @NonNull
  public final FrameLayout followNavigation;

  @NonNull
  public final AppCompatImageView followIcon;

  @NonNull
  public final FrameLayout shareNavigation;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final View viewportLeft;

  @NonNull
  public final View viewportRuler;

  /**
   * Parameters come in a different order from the field declarations, and many neighbours share a
   * type, so swapped arguments in bind would still compile and wire the wrong views.
   */
  private NavbarArticleBinding(@NonNull View rootView, @NonNull AppCompatImageView backIcon,
      @NonNull AppCompatImageView bookmarkIcon, @NonNull AppCompatImageView commentIcon,
      @NonNull AppCompatImageView fontScaleIcon, @NonNull FrameLayout backNavigation,
      @NonNull FrameLayout bookmarkNavigation, @NonNull FrameLayout commentNavigation,
      @NonNull FrameLayout followNavigation, @NonNull AppCompatImageView followIcon,
      @NonNull FrameLayout fontScaleNavigation, @NonNull FrameLayout shareNavigation,
      @NonNull AppCompatImageView shareIcon, @NonNull TextView pageTitle,
      @NonNull Barrier titleBarrier, @NonNull View viewportLeft, @NonNull View viewportRuler) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backNavigation = backNavigation;
    this.bookmarkNavigation = bookmarkNavigation;
    this.bookmarkIcon = bookmarkIcon;
    this.commentNavigation = commentNavigation;
    this.commentIcon = commentIcon;
    this.fontScaleIcon = fontScaleIcon;
    this.fontScaleNavigation = fontScaleNavigation;
    this.followNavigation = followNavigation;
    this.followIcon = followIcon;
    this.shareNavigation = shareNavigation;
    this.shareIcon = shareIcon;
    this.pageTitle = pageTitle;
    this.titleBarrier = titleBarrier;
    this.viewportLeft = viewportLeft;
    this.viewportRuler = viewportRuler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavbarArticleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected explicitly
    // before it reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag the inflater attaches the inflated views to
    // parent, so the lookups in bind search parent's subtree.
    inflater.inflate(R.layout.view_navbar_article, parent);
    return bind(parent);
  }

  @NonNull
  public static NavbarArticleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after a break, the error message can name
    // the view that was missing.
    int id;
    // Leaving this block with break skips the return and falls through to the throw below; only a
    // complete set of views reaches the constructor.
    missingId: {
      id = R.id.back_icon;
      // findChildViewById searches rootView's descendants; its result type is inferred from the
      // variable, so a view of another class with this id fails with a cast error rather than
      // giving null.
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bookmark_image_view;
      AppCompatImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIcon == null) {
        break missingId;
      }

      id = R.id.comment_image_view;
      AppCompatImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.fontScale_image_view;
      AppCompatImageView fontScaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (fontScaleIcon == null) {
        break missingId;
      }

      id = R.id.navigation_back;
      FrameLayout backNavigation = ViewBindings.findChildViewById(rootView, id);
      if (backNavigation == null) {
        break missingId;
      }

      id = R.id.navigation_bookmark;
      FrameLayout bookmarkNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkNavigation == null) {
        break missingId;
      }

      id = R.id.navigation_comment;
      FrameLayout commentNavigation = ViewBindings.findChildViewById(rootView, id);
      if (commentNavigation == null) {
        break missingId;
      }

      id = R.id.navigation_follow;
      FrameLayout followNavigation = ViewBindings.findChildViewById(rootView, id);
      if (followNavigation == null) {
        break missingId;
      }

      id = R.id.navigation_follow_icon;
      AppCompatImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.navigation_fontScale;
      FrameLayout fontScaleNavigation = ViewBindings.findChildViewById(rootView, id);
      if (fontScaleNavigation == null) {
        break missingId;
      }

      id = R.id.navigation_share;
      FrameLayout shareNavigation = ViewBindings.findChildViewById(rootView, id);
      if (shareNavigation == null) {
        break missingId;
      }

      id = R.id.navigation_share_icon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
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

      // Arguments follow the constructor's parameter order, for example backNavigation comes after
      // the four icons.
      return new NavbarArticleBinding(rootView, backIcon, bookmarkIcon, commentIcon, fontScaleIcon,
          backNavigation, bookmarkNavigation, commentNavigation, followNavigation, followIcon,
          fontScaleNavigation, shareNavigation, shareIcon, pageTitle, titleBarrier, viewportLeft,
          viewportRuler);
    }
    // getResourceName turns the last attempted id into its full resource name for the message; an
    // id unknown to the resources raises its own exception here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
