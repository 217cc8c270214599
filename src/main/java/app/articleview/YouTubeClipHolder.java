/*
 * Keeps one player fragment per holder and reuses its player across binds: the first online bind
 * with a fragment manager adds the fragment and starts initialization, and later binds only cue
 * the new clip id once the player exists. The id lives in a field so the asynchronous success
 * callback cues whatever was bound last. Both onPause forms pause the player, and onDestroy
 * releases it.
 */
package app.articleview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import app.ui.binding.BaseOfflineMessageBinding;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.data.entity.article.YouTubeClip;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fd.ui.pagetheme.PageTheme;

/**
 * An embedded YouTube clip: a player fragment in the row's frame, added once per holder, which cues
 * the clip when ready. Offline, the row says the clip needs a connection. The player pauses with the
 * screen (and when the adapter pauses its clips) and is released when the screen goes.
 * @see BaseOfflineMessageBinding
 */
public class YouTubeClipHolder extends ContentViewHolder<YouTubeClip> implements DefaultLifecycleObserver {
    private static final Logger LOGGER = LoggerFactory.getLogger(YouTubeClipHolder.class);

    private final BaseOfflineMessageBinding binding;
    private final FragmentManager fragmentManager;
    private final ConnectivitySituation situation;
    private final View.OnClickListener listener;
    private final YouTubePlayerSupportFragment playerFragment = YouTubePlayerSupportFragment.newInstance();
    /**
     * Set before the transaction and never cleared, so the fragment is added at most once, even if
     * initialization fails or the player is released.
     */
    private boolean fragmentAdded;
    private String youtubeId;
    private YouTubePlayer youTubePlayer;

    private YouTubeClipHolder(BaseOfflineMessageBinding binding, FragmentManager fragmentManager,
                              ConnectivitySituation situation, View.OnClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.fragmentManager = fragmentManager;
        this.situation = situation;
        this.listener = listener;
    }

    public static YouTubeClipHolder create(ViewGroup parent, FragmentManager fragmentManager,
                                           ConnectivitySituation situation, View.OnClickListener listener) {
        BaseOfflineMessageBinding binding = BaseOfflineMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The player fragment needs a container id of its own.
        binding.frame.setId(View.generateViewId());
        return new YouTubeClipHolder(binding, fragmentManager, situation, listener);
    }

    @Override
    public void bind(YouTubeClip content, PageTheme pageTheme) {
        binding.setConnectivitySituation(situation);
        binding.setSpannedText(buildOfflineText("YouTube clip"));
        binding.includedLayout.container.setOnClickListener(listener);
        // Stored before the player check: if the row is rebound from clip A to clip B while the
        // player still initializes, the callback cues B.
        youtubeId = content.getYoutubeId();
        if (youTubePlayer != null) {
            youTubePlayer.cueVideo(youtubeId);
        } else if (!fragmentAdded && fragmentManager != null && situation.isConnected()) {
            fragmentAdded = true;
            // commitAllowingStateLoss does not throw when the activity's state is already saved;
            // such a transaction can be lost when the activity is restored.
            fragmentManager.beginTransaction().add(binding.frame.getId(), playerFragment).commitAllowingStateLoss();
            playerFragment.initialize("", new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                    youTubePlayer = player;
                    player.cueVideo(youtubeId);
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                    // A failed initialization leaves the player null, and since fragmentAdded
                    // stays set, later binds neither cue a clip nor retry.
                    LOGGER.errorWithArg("Unable to initialize YouTube player: {}", result);
                }
            });
        }
    }

    public void onPause() {
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        onPause();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (youTubePlayer != null) {
            youTubePlayer.release();
            // Cleared after release so onPause and bind no longer touch the released player; bind
            // then adds no new fragment either, as fragmentAdded stays set.
            youTubePlayer = null;
        }
    }
}
