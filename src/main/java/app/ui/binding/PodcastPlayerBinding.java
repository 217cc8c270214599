/*
 * Gives typed access to ten child views of a layout rooted in a ConstraintLayout: text labels,
 * images, a PlayButtonView and a Slider. bind is the only way to build it; it checks each id in
 * turn and, at the first child it cannot find, throws a NullPointerException carrying that id's
 * resource name. No inflate method is declared here, so callers inflate the layout themselves and
 * pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import nl.fd.ui.view.PlayButtonView;
import nl.fdmg.fd.R;

public final class PodcastPlayerBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and handed out through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final PlayButtonView playButton;

  @NonNull
  public final TextView playbackSpeed;

  @NonNull
  public final TextView podcastTitle;

  @NonNull
  public final ImageView seekBack;

  @NonNull
  public final ImageView seekForward;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView timePlayed;

  /**
   * Private so that only bind, after verifying every view exists, can create an instance.
   */
  private PodcastPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView episodeTitle, @NonNull ImageView image,
      @NonNull PlayButtonView playButton, @NonNull TextView playbackSpeed,
      @NonNull TextView podcastTitle, @NonNull ImageView seekBack, @NonNull ImageView seekForward,
      @NonNull Slider slider, @NonNull TextView timeLeft, @NonNull TextView timePlayed) {
    this.rootView = rootView;
    this.episodeTitle = episodeTitle;
    this.image = image;
    this.playButton = playButton;
    this.playbackSpeed = playbackSpeed;
    this.podcastTitle = podcastTitle;
    this.seekBack = seekBack;
    this.seekForward = seekForward;
    this.slider = slider;
    this.timeLeft = timeLeft;
    this.timePlayed = timePlayed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastPlayerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path after the block can report exactly which
    // view was missing.
    int id;
    // Lookups run in a fixed order; if several views are missing, only the first in this order is
    // reported, e.g. episode_title before image.
    missingId: {
      id = R.id.episode_title;
      TextView episodeTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.playButton;
      // findChildViewById is generic, so the result is typed by the assignment; a view of an
      // unexpected class under this id fails with ClassCastException rather than the missing-view
      // exception.
      PlayButtonView playButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playbackSpeed;
      TextView playbackSpeed = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeed == null) {
        break missingId;
      }

      id = R.id.podcast_title;
      TextView podcastTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (podcastTitle == null) {
        break missingId;
      }

      id = R.id.seekBack;
      ImageView seekBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seekBack == null) {
        break missingId;
      }

      id = R.id.seekForward;
      ImageView seekForward = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seekForward == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.timeLeft;
      TextView timeLeft = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.timePlayed;
      TextView timePlayed = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timePlayed == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast throws ClassCastException if
      // the passed view is not a ConstraintLayout.
      return new PodcastPlayerBinding((ConstraintLayout) rootView, episodeTitle, image, playButton,
          playbackSpeed, podcastTitle, seekBack, seekForward, slider, timeLeft, timePlayed);
    }
    // Converts the last attempted id into its resource name, so the message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
