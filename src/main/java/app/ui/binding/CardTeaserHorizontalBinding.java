/*
 * Holds direct references to the views of the horizontal teaser card layout, looked up once by id
 * so callers need no repeated searches. inflate creates the layout and hands its root to bind,
 * which resolves each required child in turn and builds the holder. No data is bound here; callers
 * set the view contents themselves. When a child is missing, the lookup stops with an exception
 * naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.fdmg.fd.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class CardTeaserHorizontalBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView basicTeaserTitle;

  public final FrameLayout deleteFrame;

  public final AppCompatImageView deleteIcon;

  public final ImageView fdLogo;

  public final Barrier imageBarrier;

  public final Barrier sectionBarrier;

  public final ConstraintLayout teaserContainer;

  public final ImageView teaserImage;

  public final TextView teaserPublicationDate;

  public final TextView teaserTag;

  public final Flow teaserTopFlow;

  public final View textHeightRuler;

  /**
   * Private: only bind creates instances, and only after every view has been found non-null.
   */
  private CardTeaserHorizontalBinding(ConstraintLayout rootView, TextView basicTeaserTitle,
      FrameLayout deleteFrame, AppCompatImageView deleteIcon, ImageView fdLogo,
      Barrier imageBarrier, Barrier sectionBarrier, ConstraintLayout teaserContainer,
      ImageView teaserImage, TextView teaserPublicationDate, TextView teaserTag,
      Flow teaserTopFlow, View textHeightRuler) {
    this.rootView = rootView;
    this.basicTeaserTitle = basicTeaserTitle;
    this.deleteFrame = deleteFrame;
    this.deleteIcon = deleteIcon;
    this.fdLogo = fdLogo;
    this.imageBarrier = imageBarrier;
    this.sectionBarrier = sectionBarrier;
    this.teaserContainer = teaserContainer;
    this.teaserImage = teaserImage;
    this.teaserPublicationDate = teaserPublicationDate;
    this.teaserTag = teaserTag;
    this.teaserTopFlow = teaserTopFlow;
    this.textHeightRuler = textHeightRuler;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardTeaserHorizontalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so that bind receives the layout's own root rather than
    // the parent; attaching is then done with addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_teaser_horizontal_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardTeaserHorizontalBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id names the first view not
    // found. The block ends in a return, so the code after it runs only when a lookup fails.
    missingId: {
      id = R.id.basic_teaser_title;
      // findChildViewById searches the descendants of rootView for the given id.
      TextView basicTeaserTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (basicTeaserTitle == null) {
        break missingId;
      }

      id = R.id.delete_frame;
      FrameLayout deleteFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteFrame == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      AppCompatImageView deleteIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.fd_logo;
      ImageView fdLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fdLogo == null) {
        break missingId;
      }

      id = R.id.image_barrier;
      Barrier imageBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      id = R.id.section_barrier;
      Barrier sectionBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (sectionBarrier == null) {
        break missingId;
      }

      id = R.id.teaser_container;
      ConstraintLayout teaserContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (teaserContainer == null) {
        break missingId;
      }

      id = R.id.teaser_image;
      ImageView teaserImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (teaserImage == null) {
        break missingId;
      }

      id = R.id.teaser_publication_date;
      TextView teaserPublicationDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teaserPublicationDate == null) {
        break missingId;
      }

      id = R.id.teaser_tag;
      TextView teaserTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teaserTag == null) {
        break missingId;
      }

      id = R.id.teaser_top_flow;
      Flow teaserTopFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (teaserTopFlow == null) {
        break missingId;
      }

      id = R.id.text_height_ruler;
      // Kept as a plain View, so no cast is needed.
      View textHeightRuler = ViewBindings.findChildViewById(rootView, id);
      if (textHeightRuler == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so bind throws ClassCastException if it is given a
      // root of another type.
      return new CardTeaserHorizontalBinding((ConstraintLayout) rootView, basicTeaserTitle,
          deleteFrame, deleteIcon, fdLogo, imageBarrier, sectionBarrier, teaserContainer,
          teaserImage, teaserPublicationDate, teaserTag, teaserTopFlow, textHeightRuler);
    }
    // Example: if teaser_tag is absent, id equals R.id.teaser_tag and the message ends with that
    // id's full resource name as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
