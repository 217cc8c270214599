/*
 * Binds the card_teaser_empty layout: a CardView holding four ShimmerFrameLayout placeholders for
 * image, intro, label and title. inflate builds the view tree and passes it to bind. bind finds
 * the placeholders in a fixed order and throws with the resource name of the first one missing.
 * root and getRoot return the same CardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import nl.fdmg.fd.R;

public final class ShimmerCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView root;

  @NonNull
  public final ShimmerFrameLayout emptyImage;

  @NonNull
  public final ShimmerFrameLayout emptyIntro;

  @NonNull
  public final ShimmerFrameLayout emptyLabel;

  @NonNull
  public final ShimmerFrameLayout emptyTitle;

  private ShimmerCardBinding(@NonNull CardView rootView, @NonNull CardView root,
      @NonNull ShimmerFrameLayout emptyImage, @NonNull ShimmerFrameLayout emptyIntro,
      @NonNull ShimmerFrameLayout emptyLabel, @NonNull ShimmerFrameLayout emptyTitle) {
    this.rootView = rootView;
    this.root = root;
    this.emptyImage = emptyImage;
    this.emptyIntro = emptyIntro;
    this.emptyLabel = emptyLabel;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still lets it supply layout params; the view
    // is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.card_teaser_empty, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerCardBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView throws ClassCastException
    // instead of the missing-view error.
    CardView root = (CardView) rootView;

    int missingId;
    missingId: {
      ShimmerFrameLayout emptyImage = ViewBindings.findChildViewById(rootView, R.id.empty_image);
      if (emptyImage == null) {
        // missingId is set only on failure, and the throw below reads it, so Java's
        // definite-assignment rule requires each branch to assign it before breaking.
        missingId = R.id.empty_image;
        break missingId;
      }

      ShimmerFrameLayout emptyIntro = ViewBindings.findChildViewById(rootView, R.id.empty_intro);
      if (emptyIntro == null) {
        missingId = R.id.empty_intro;
        break missingId;
      }

      ShimmerFrameLayout emptyLabel = ViewBindings.findChildViewById(rootView, R.id.empty_label);
      if (emptyLabel == null) {
        missingId = R.id.empty_label;
        break missingId;
      }

      ShimmerFrameLayout emptyTitle = ViewBindings.findChildViewById(rootView, R.id.empty_title);
      if (emptyTitle == null) {
        missingId = R.id.empty_title;
        break missingId;
      }

      return new ShimmerCardBinding((CardView) rootView, root, emptyImage, emptyIntro, emptyLabel,
          emptyTitle);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
