/*
 * Binds the short article layout to typed fields for its texts, two constraint barriers and its
 * container layouts. inflate builds the view and hands it to bind. bind looks up each of eight
 * required children in a fixed order and either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.fdmg.fd.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShortArticleBinding implements ViewBinding {

  /**
   * The layout root, expected to be a LinearLayout because bind casts to it.
   */
  private final LinearLayout rootView;

  public final TextView introText;

  public final TextView titleText;

  public final Barrier labelsBarrierBottom;

  public final Barrier leftMarginBarrier;

  public final ConstraintLayout shortArticleLayout;

  public final LinearLayout contentLayout;

  public final TextView publicationDate;

  public final TextView tagText;

  private ShortArticleBinding(LinearLayout rootView, TextView introText,
      TextView titleText, Barrier labelsBarrierBottom,
      Barrier leftMarginBarrier, ConstraintLayout shortArticleLayout,
      LinearLayout contentLayout, TextView publicationDate,
      TextView tagText) {
    this.rootView = rootView;
    this.introText = introText;
    this.titleText = titleText;
    this.labelsBarrierBottom = labelsBarrierBottom;
    this.leftMarginBarrier = leftMarginBarrier;
    this.shortArticleLayout = shortArticleLayout;
    this.contentLayout = contentLayout;
    this.publicationDate = publicationDate;
    this.tagText = tagText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ShortArticleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent so layout params are resolved, but never lets the inflater attach;
    // attaching happens once below, and only on request.
    View root = inflater.inflate(R.layout.short_article, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShortArticleBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // Each failed check breaks out of this block to the error path, leaving id set to the missing
    // view. For example, if the title is absent, the message names the basic_teaser_title resource
    // and the later lookups are skipped.
    missingId: {
      id = R.id.basic_teaser_intro;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.basic_teaser_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.labels_barrier_bottom;
      Barrier labelsBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (labelsBarrierBottom == null) {
        break missingId;
      }

      id = R.id.left_margin_barrier;
      Barrier leftMarginBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginBarrier == null) {
        break missingId;
      }

      id = R.id.short_article_constraint_layout;
      ConstraintLayout shortArticleLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortArticleLayout == null) {
        break missingId;
      }

      id = R.id.short_article_content_linear_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.teaser_publication_date;
      TextView publicationDate = ViewBindings.findChildViewById(rootView, id);
      if (publicationDate == null) {
        break missingId;
      }

      id = R.id.teaser_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Reached only when all eight views were found; a root that is not a LinearLayout fails on
      // this cast.
      return new ShortArticleBinding((LinearLayout) rootView, introText, titleText,
          labelsBarrierBottom, leftMarginBarrier, shortArticleLayout, contentLayout,
          publicationDate, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
