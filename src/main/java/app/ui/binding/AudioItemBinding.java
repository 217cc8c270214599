/*
 * Gives typed access to the six child views of an audio_item layout. inflate builds the layout
 * detached from any parent, attaches it only on request, and passes the root to bind. bind looks
 * each view up by id in a fixed order and either returns a binding holding all of them or throws,
 * so no partly filled binding is made. The fields are final and set once in the private
 * constructor, which only bind calls.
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

/**
 * View binding for audio_item, the audio block of an article: podcast and episode titles, date, image,
 * play button and its duration text.
 */
public final class AudioItemBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final PlayButtonView playButton;

  @NonNull
  public final TextView playButtonInfoText;

  @NonNull
  public final TextView podcastTitle;

  /**
   * Private, so bind is the only path that creates an instance, and only once every lookup has
   * succeeded.
   */
  private AudioItemBinding(ConstraintLayout rootLayout, TextView dateTime, TextView episodeTitle,
      ImageView image, PlayButtonView playButton, TextView playButtonInfoText, TextView podcastTitle) {
    this.rootLayout = rootLayout;
    this.dateTime = dateTime;
    this.episodeTitle = episodeTitle;
    this.image = image;
    this.playButton = playButton;
    this.playButtonInfoText = playButtonInfoText;
    this.podcastTitle = podcastTitle;
  }

  /** Returns the root view of this binding. */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AudioItemBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.dateTime;
      TextView dateTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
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

      id = R.id.playButtonInfoText;
      TextView playButtonInfoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playButtonInfoText == null) {
        break missingId;
      }

      id = R.id.podcastTitle;
      TextView podcastTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (podcastTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new AudioItemBinding((ConstraintLayout) rootView, dateTime, episodeTitle, image, playButton,
          playButtonInfoText, podcastTitle);
    }
    // Reached only by a break. For example, if dateTime is found but episode_title is not, id
    // still holds R.id.episode_title and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params without adding the view. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
