/*
 * Plays a YouTube clip in a player fragment placed into the holder's container. The constructor
 * creates the fragment and builds playerSingle, whose source initializes the fragment with a
 * YouTubeInitializedListener given this holder and the emitter. onAttach adds the fragment to the
 * container at most once per holder. bind subscribes to playerSingle and passes the clip's id to
 * the player it delivers. destroy and onPause act on youTubePlayer only when it has been set.
 */
package nl.fd.ui.viewholder.content;

import app.articleview.ContentViewHolder;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.ui.binding.BaseOfflineMessageBinding;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import io.reactivex.disposables.a;
import io.reactivex.v;
import io.reactivex.w;

import nl.fd.data.entity.article.YouTubeClip;
import nl.fd.ui.adapter.Recyclable;
import nl.fd.ui.pagetheme.PageTheme;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Displays an embedded YouTube clip
 */
public class YouTubeClipViewHolder extends ContentViewHolder<YouTubeClip> implements LifecycleObserver, Recyclable {

  static final Logger LOGGER = LoggerFactory.getLogger(YouTubeClipViewHolder.class);
  private final FrameLayout container;
  private final FragmentManager fragmentManager;
  private final YouTubePlayerSupportFragment playerFragment;
  private final v<YouTubePlayer> playerSingle;
  /**
   * Set after the first add, so repeated attaches do not add the fragment again.
   */
  private boolean fragmentAdded;
  private a disposables;
  /**
   * Package-visible and initially null; while it is null, destroy and onPause leave the player
   * alone.
   */
  YouTubePlayer youTubePlayer;

  private YouTubeClipViewHolder(BaseOfflineMessageBinding binding, FragmentManager fragmentManager) {
    super(binding.getRoot());
    container = binding.youTubeContainer;
    this.fragmentManager = fragmentManager;
    disposables = new a();

    playerFragment = YouTubePlayerSupportFragment.newInstance();
    this.playerSingle = v.a((w<YouTubePlayer> emitter) -> {
      LOGGER.debug("Initializing youTubePlayerView");
      playerFragment.initialize("YOUR_YOUTUBE_API_KEY", new YouTubeInitializedListener(this, emitter));
    })
        .a(io.reactivex.a0.b.a.a())
        .b(io.reactivex.a0.b.a.a())
        .c();
  }

  @Override
  public void onAttach() {
    // The transaction targets the container by its view id, so the container needs an id the
    // fragment manager can find.
    if (!fragmentAdded) {
      FragmentTransaction transaction = fragmentManager.b();
      transaction.a(container.getId(), playerFragment);
      transaction.a();
      fragmentAdded = true;
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void destroy() {
    LOGGER.debug("onDestroy");
    if (youTubePlayer != null) {
      youTubePlayer.release();
    }
    disposables.dispose();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onPause() {
    LOGGER.debug("onPause");
    if (youTubePlayer != null) {
      youTubePlayer.pause();
    }
  }

  /**
   * factory method
   *
   * @param parent           The container for this view
   * @param fragmentManager  Used to add views
   * @return An instance of {@link YouTubeClipViewHolder}
   */
  public static YouTubeClipViewHolder create(ViewGroup parent, FragmentManager fragmentManager) {
    BaseOfflineMessageBinding binding = BaseOfflineMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new YouTubeClipViewHolder(binding, fragmentManager);
  }

  @Override
  public void bind(YouTubeClip content, PageTheme pageTheme) {
    // Each bind adds a new subscription to disposables. Errors are only logged, and the id is
    // passed on only after a player arrives.
    disposables.b(playerSingle.a(
        (YouTubePlayer player) -> {
          LOGGER.debug("Got initialized YouTubePlayer");
          player.a(content.getYoutubeId());
        },
        (Throwable t) -> {
          LOGGER.error("Unable to get initialized YouTubePlayer", t);
        }));
  }

  /**
   * Detaching is handled exactly like a lifecycle pause.
   */
  @Override
  public void onDetach() {
    onPause();
  }

  /**
   * Recycling does nothing; the player is released only in destroy.
   */
  @Override
  public void onRecycle() {
  }
}
