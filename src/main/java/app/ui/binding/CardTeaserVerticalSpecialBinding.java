/*
 * Binds a vertical teaser card: a CardView root holding title, tag and reading-time texts, an
 * image, a Flow helper and a Guideline, each exposed as a final field. inflate creates the card
 * without attaching it and adds it to the parent only when asked, then bind resolves the six
 * children by ID in a fixed order. The first lookup that returns null stops the search, and bind
 * throws a NullPointerException naming that ID, so a partly filled holder is never built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class CardTeaserVerticalSpecialBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView basicTeaserTitle;

  @NonNull
  public final Guideline leftMarginBarrier;

  @NonNull
  public final ImageView teaserImage;

  @NonNull
  public final TextView teaserReadingTime;

  @NonNull
  public final TextView teaserTag;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references; here it is only
   * looked up, like any other child.
   */
  @NonNull
  public final Flow teaserTopFlow;

  private CardTeaserVerticalSpecialBinding(@NonNull CardView rootView,
      @NonNull TextView basicTeaserTitle, @NonNull Guideline leftMarginBarrier,
      @NonNull ImageView teaserImage, @NonNull TextView teaserReadingTime,
      @NonNull TextView teaserTag, @NonNull Flow teaserTopFlow) {
    this.rootView = rootView;
    this.basicTeaserTitle = basicTeaserTitle;
    this.leftMarginBarrier = leftMarginBarrier;
    this.teaserImage = teaserImage;
    this.teaserReadingTime = teaserReadingTime;
    this.teaserTag = teaserTag;
    this.teaserTopFlow = teaserTopFlow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTeaserVerticalSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the card itself; with true, inflate would return
    // the parent and the CardView cast in bind would fail.
    View root = inflater.inflate(R.layout.card_teaser_vertical_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTeaserVerticalSpecialBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, with id set before each one. For example, if teaser_image is
    // missing, the title and guideline are found, the image lookup breaks out, and the exception
    // names teaser_image.
    missingId: {
      id = R.id.basic_teaser_title;
      TextView basicTeaserTitle = ViewBindings.findChildViewById(rootView, id);
      if (basicTeaserTitle == null) {
        break missingId;
      }

      id = R.id.left_margin_barrier;
      Guideline leftMarginBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginBarrier == null) {
        break missingId;
      }

      id = R.id.teaser_image;
      ImageView teaserImage = ViewBindings.findChildViewById(rootView, id);
      if (teaserImage == null) {
        break missingId;
      }

      id = R.id.teaser_reading_time;
      TextView teaserReadingTime = ViewBindings.findChildViewById(rootView, id);
      if (teaserReadingTime == null) {
        break missingId;
      }

      id = R.id.teaser_tag;
      TextView teaserTag = ViewBindings.findChildViewById(rootView, id);
      if (teaserTag == null) {
        break missingId;
      }

      id = R.id.teaser_top_flow;
      Flow teaserTopFlow = ViewBindings.findChildViewById(rootView, id);
      if (teaserTopFlow == null) {
        break missingId;
      }

      // bind needs a CardView root; any other view type fails this cast even when all six children
      // are present.
      return new CardTeaserVerticalSpecialBinding((CardView) rootView, basicTeaserTitle,
          leftMarginBarrier, teaserImage, teaserReadingTime, teaserTag, teaserTopFlow);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message shows a
    // readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
