/*
 * Collects nine child views of a playable card under a ConstraintLayout root: an image, a title
 * and subtitle, a play button and a close button each inside its own frame container, a divider
 * and a linear progress indicator. bind looks up the children by id in a fixed order and stops at
 * the first missing one, throwing a NullPointerException that names that id. A holder is built
 * only when every lookup succeeds, so none of its fields is ever null. The order of checks decides
 * which id is reported when several views are missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import nl.fd.ui.view.PlayButtonView;
import nl.fdmg.fd.R;

public final class PlayableCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout closeButtonContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final PlayButtonView playButton;

  @NonNull
  public final FrameLayout playButtonContainer;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private PlayableCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull FrameLayout closeButtonContainer, @NonNull View divider, @NonNull ImageView image,
      @NonNull PlayButtonView playButton, @NonNull FrameLayout playButtonContainer,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeButtonContainer = closeButtonContainer;
    this.divider = divider;
    this.image = image;
    this.playButton = playButton;
    this.playButtonContainer = playButtonContainer;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static PlayableCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Example: if both closeButton and title are absent, control leaves the block here and only
      // closeButton is named in the exception.
      id = R.id.closeButton;
      ImageView closeButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeButtonContainer;
      FrameLayout closeButtonContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButtonContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is kept as a plain View, so any view type with this id is accepted. The typed
      // lookups instead fail with a ClassCastException when the found view has another type.
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.playButton;
      // The layout must declare this id on a PlayButtonView or a subclass of it, or the cast
      // fails.
      PlayButtonView playButton = (PlayButtonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playButtonContainer;
      FrameLayout playButtonContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playButtonContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The progress indicator is the last typed view before the two text views; a missing
      // subtitle or title is only detected after it has been found.
      LinearProgressIndicator progressBar = (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other type fails this cast after all nine
      // lookups have passed.
      return new PlayableCardBinding((ConstraintLayout) rootView, closeButton, closeButtonContainer,
          divider, image, playButton, playButtonContainer, progressBar, subtitle, title);
    }
    // id holds the last id tried, which is the missing one, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
