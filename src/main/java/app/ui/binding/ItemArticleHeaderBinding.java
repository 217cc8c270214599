/*
 * Finds the eleven views of the article header item under a ConstraintLayout root and keeps them
 * in one immutable holder. They are a viewport view, two flex rows, the title, intro, label and
 * date texts with their separator dots, and a debug id text. inflate builds the layout and hands
 * its root to bind, which looks up each view by id in a fixed order and throws on the first one
 * missing. Callers then reach the views through the public fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import nl.fdmg.fd.R;

public final class ItemArticleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View articleHeaderViewport;

  @NonNull
  public final FlexboxLayout articleMetaDateFlex;

  @NonNull
  public final FlexboxLayout articleMetaFlex;

  @NonNull
  public final TextView articleMetaIntro;

  @NonNull
  public final TextView articleMetaLabel;

  @NonNull
  public final TextView articleMetaLabelDot;

  @NonNull
  public final TextView articleMetaPublicationDate;

  @NonNull
  public final TextView articleMetaTitle;

  @NonNull
  public final TextView articleMetaUpdateDate;

  @NonNull
  public final TextView articleMetaUpdateDot;

  @NonNull
  public final TextView debugArticleId;

  /**
   * Private, so instances come only from bind, which has confirmed that every argument was found.
   */
  private ItemArticleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View articleHeaderViewport, @NonNull FlexboxLayout articleMetaDateFlex,
      @NonNull FlexboxLayout articleMetaFlex, @NonNull TextView articleMetaIntro,
      @NonNull TextView articleMetaLabel, @NonNull TextView articleMetaLabelDot,
      @NonNull TextView articleMetaPublicationDate, @NonNull TextView articleMetaTitle,
      @NonNull TextView articleMetaUpdateDate, @NonNull TextView articleMetaUpdateDot,
      @NonNull TextView debugArticleId) {
    this.rootView = rootView;
    this.articleHeaderViewport = articleHeaderViewport;
    this.articleMetaDateFlex = articleMetaDateFlex;
    this.articleMetaFlex = articleMetaFlex;
    this.articleMetaIntro = articleMetaIntro;
    this.articleMetaLabel = articleMetaLabel;
    this.articleMetaLabelDot = articleMetaLabelDot;
    this.articleMetaPublicationDate = articleMetaPublicationDate;
    this.articleMetaTitle = articleMetaTitle;
    this.articleMetaUpdateDate = articleMetaUpdateDate;
    this.articleMetaUpdateDot = articleMetaUpdateDot;
    this.debugArticleId = debugArticleId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the item root itself rather than
    // the parent; bind needs that root.
    View root = inflater.inflate(R.layout.item_article_header, parent, false);
    // Attaching is done by hand afterwards; with attachToParent true the parent must be non-null,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout missing any required id fails here rather than
    // later.
    return bind(root);
  }

  @NonNull
  public static ItemArticleHeaderBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a failed lookup it names the missing view for
    // the exception.
    int id;
    // Each lookup that returns null breaks out of this labeled block, skipping the constructor
    // call.
    missingId: {
      id = R.id.article_header_viewport;
      // The lookup searches only rootView's descendants, so every listed id must sit below the
      // root.
      View articleHeaderViewport = ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderViewport == null) {
        break missingId;
      }

      id = R.id.article_meta_date_flex;
      FlexboxLayout articleMetaDateFlex = ViewBindings.findChildViewById(rootView, id);
      if (articleMetaDateFlex == null) {
        break missingId;
      }

      id = R.id.article_meta_flex;
      FlexboxLayout articleMetaFlex = ViewBindings.findChildViewById(rootView, id);
      if (articleMetaFlex == null) {
        break missingId;
      }

      id = R.id.article_meta_intro;
      TextView articleMetaIntro = ViewBindings.findChildViewById(rootView, id);
      if (articleMetaIntro == null) {
        break missingId;
      }

      id = R.id.article_meta_label;
      TextView articleMetaLabel = ViewBindings.findChildViewById(rootView, id);
      if (articleMetaLabel == null) {
        break missingId;
      }

      id = R.id.article_meta_label_dot;
      TextView articleMetaLabelDot = ViewBindings.findChildViewById(rootView, id);
      if (articleMetaLabelDot == null) {
        break missingId;
      }

      id = R.id.article_meta_publication_date;
      TextView articleMetaPublicationDate = ViewBindings.findChildViewById(rootView, id);
      if (articleMetaPublicationDate == null) {
        break missingId;
      }

      id = R.id.article_meta_title;
      TextView articleMetaTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleMetaTitle == null) {
        break missingId;
      }

      id = R.id.article_meta_update_date;
      TextView articleMetaUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (articleMetaUpdateDate == null) {
        break missingId;
      }

      id = R.id.article_meta_update_dot;
      TextView articleMetaUpdateDot = ViewBindings.findChildViewById(rootView, id);
      if (articleMetaUpdateDot == null) {
        break missingId;
      }

      // The debug id text is required like the others; a layout without it makes bind throw.
      id = R.id.debug_article_id;
      TextView debugArticleId = ViewBindings.findChildViewById(rootView, id);
      if (debugArticleId == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException when the
      // root is not a ConstraintLayout.
      return new ItemArticleHeaderBinding((ConstraintLayout) rootView, articleHeaderViewport,
          articleMetaDateFlex, articleMetaFlex, articleMetaIntro, articleMetaLabel,
          articleMetaLabelDot, articleMetaPublicationDate, articleMetaTitle, articleMetaUpdateDate,
          articleMetaUpdateDot, debugArticleId);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing title
    // produces a message naming the article_meta_title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
