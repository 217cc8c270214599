/*
 * View binding for the podcast teaser card. inflate creates the card_teaser_podcast layout, and
 * bind looks up its six required child views by id and keeps them, with the ConstraintLayout root,
 * in final fields. There is no observable state and no rebinding; callers fill the views directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.fd.ui.view.PlayButtonView;
import nl.fdmg.fd.R;

public final class CardTeaserPodcastBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final PlayButtonView playButton;

  @NonNull
  public final TextView playButtonInfo;

  @NonNull
  public final TextView podcastTitle;

  private CardTeaserPodcastBinding(ConstraintLayout rootLayout, TextView description,
      TextView episodeTitle, ImageView image, PlayButtonView playButton,
      TextView playButtonInfo, TextView podcastTitle) {
    this.rootLayout = rootLayout;
    this.description = description;
    this.episodeTitle = episodeTitle;
    this.image = image;
    this.playButton = playButton;
    this.playButtonInfo = playButtonInfo;
    this.podcastTitle = podcastTitle;
  }

  /** Returns the root view of this binding. */
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Looks up the children in a fixed order: description, episode_title, image, playButton,
   * playButtonInfo, podcastTitle. id always holds the id being looked up, so the first absent view
   * is the one reported. rootView itself must be a ConstraintLayout, or the final cast throws
   * ClassCastException.
   */
  public static CardTeaserPodcastBinding bind(View rootView) {
    int id;
    // Labelled block: each break skips the return and goes to the error path, with id still set to
    // the missing view.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.episode_title;
      TextView episodeTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.playButton;
      PlayButtonView playButton = (PlayButtonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playButtonInfo;
      TextView playButtonInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playButtonInfo == null) {
        break missingId;
      }

      id = R.id.podcastTitle;
      TextView podcastTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (podcastTitle == null) {
        break missingId;
      }

      return new CardTeaserPodcastBinding((ConstraintLayout) rootView, description, episodeTitle,
          image, playButton, playButtonInfo, podcastTitle);
    }
    // Reached only after a lookup returned null; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CardTeaserPodcastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so inflate returns the card's own root rather than the
    // parent, which is what bind needs. The parent still supplies layout parameters, and the view
    // is added to it by hand below.
    View root = inflater.inflate(R.layout.card_teaser_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
