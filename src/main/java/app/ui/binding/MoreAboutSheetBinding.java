/*
 * Collects the views of a sheet whose root is a LinearLayout: a close icon, a top bar, a scroll
 * view, a title text, a guideline view and two included layouts wrapped in their own bindings.
 * bind resolves each id in a fixed order and stops at the first missing one, so the
 * NullPointerException names that id and no partial holder is created. Each nested holder is built
 * as soon as its root is found, so a failure inside its own bind happens before any later id is
 * checked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import nl.fdmg.fd.R;

public final class MoreAboutSheetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final InfoBinding contentBottom;

  @NonNull
  public final PodcastPlayerBinding contentTop;

  @NonNull
  public final View guidelineBottom;

  @NonNull
  public final TextView moreAbout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout topBar;

  private MoreAboutSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull InfoBinding contentBottom, @NonNull PodcastPlayerBinding contentTop,
      @NonNull View guidelineBottom, @NonNull TextView moreAbout,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout topBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentBottom = contentBottom;
    this.contentTop = contentTop;
    this.guidelineBottom = guidelineBottom;
    this.moreAbout = moreAbout;
    this.scrollView = scrollView;
    this.topBar = topBar;
  }

  @NonNull
  public static MoreAboutSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The view with id close is stored in the closeButton field.
      id = R.id.close;
      ImageView close = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_bottom;
      View contentBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentBottom == null) {
        break missingId;
      }
      // The nested holder is built at once, so its own lookups run before content_top is searched.
      InfoBinding binding_contentBottom = InfoBinding.bind(contentBottom);

      id = R.id.content_top;
      View contentTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentTop == null) {
        break missingId;
      }
      // A failure inside this nested bind leaves guidelineBottom and the later ids unchecked.
      PodcastPlayerBinding binding_contentTop = PodcastPlayerBinding.bind(contentTop);

      id = R.id.guidelineBottom;
      View guidelineBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.moreAbout;
      TextView moreAbout = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreAbout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topBar;
      FrameLayout topBar = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails for any other view type after all lookups
      // have passed.
      return new MoreAboutSheetBinding((LinearLayout) rootView, close, binding_contentBottom,
          binding_contentTop, guidelineBottom, moreAbout, scrollView, topBar);
    }
    // id still holds the last value tried, which is the missing view's id, and getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
