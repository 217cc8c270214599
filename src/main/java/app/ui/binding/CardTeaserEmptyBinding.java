/*
 * Binds the empty-state teaser card: a CardView holding three shimmer placeholders for image,
 * label and title, with no data variables. inflate always inflates unattached and then optionally
 * adds the view to the parent. bind looks up each placeholder by id and fails fast, naming the
 * missing id's resource, if any one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class CardTeaserEmptyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShimmerFrameLayout emptyImage;

  @NonNull
  public final ShimmerFrameLayout emptyLabel;

  @NonNull
  public final ShimmerFrameLayout emptyTitle;

  private CardTeaserEmptyBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ShimmerFrameLayout emptyImage, @NonNull ShimmerFrameLayout emptyLabel,
      @NonNull ShimmerFrameLayout emptyTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.emptyImage = emptyImage;
    this.emptyLabel = emptyLabel;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTeaserEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards makes the returned root the card itself
    // rather than the parent. With attachToParent true and a null parent, the call fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.card_teaser_empty_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTeaserEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on break, it names the view that was not found;
    // leaving the block by return means all three lookups succeeded.
    missingId: {
      // The root doubles as cardView; a root of any other type throws ClassCastException here,
      // before any lookup.
      CardView cardView = (CardView) rootView;

      id = R.id.empty_image;
      ShimmerFrameLayout emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_label;
      ShimmerFrameLayout emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.empty_title;
      ShimmerFrameLayout emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      return new CardTeaserEmptyBinding((CardView) rootView, cardView, emptyImage, emptyLabel,
          emptyTitle);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, e.g. the
    // entry for empty_label, so the error names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
