/*
 * Plays a Vimeo clip in a WebView handled by the base class, with the URL built from the clip's
 * id. create sizes the video container to a 16:9 height from its width before the holder exists.
 * bind lets the base class place the WebView, then fills in the connectivity state, the offline
 * text and the play button's click listener.
 */
package app.articleview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleObserver;

import java.util.Map;

import nl.fd.data.entity.article.VimeoClip;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

import app.ui.binding.ItemVimeoBinding;

/**
 * @see ItemVimeoBinding
 * @see VimeoClip
 */
public class VimeoClipHolder extends WebViewHolder<VimeoClip> implements LifecycleObserver {
    private final ItemVimeoBinding binding;
    private final ConnectivitySituation situation;
    private final View.OnClickListener listener;

    private VimeoClipHolder(ItemVimeoBinding binding,
                                   Map<String, WebView> cache,
                                   ConnectivitySituation situation,
                                   View.OnClickListener listener) {
        super(binding.getRoot(), binding.playerContainer, cache);
        this.binding = binding;
        this.situation = situation;
        this.listener = listener;
    }

    public static VimeoClipHolder create(ViewGroup parent,
                                         Map<String, WebView> cache,
                                         ConnectivitySituation situation,
                                         View.OnClickListener listener) {
        final ItemVimeoBinding bindingInflator =
            ItemVimeoBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,
                /* attachToParent */ false);
        final View view = bindingInflator.getRoot();
        final View videoContainer = view.findViewById(R.id.vimeoContainer);
        final ViewGroup.LayoutParams videoContainerParams = videoContainer.getLayoutParams();
        // The width is the container's layout width in pixels; for example, 1080 gives a height of
        // 1080 / 1.7777778, truncated to 607.
        int specificWidth = videoContainerParams.width;
        // A MATCH_PARENT width has no pixel value, so the parent's current width is used; before
        // the parent is laid out that width is 0, which gives a height of 0.
        if (specificWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            specificWidth = parent.getWidth();
        }
        // 16:9
        videoContainerParams.height = (int) (specificWidth / 1.7777778f);

        return new VimeoClipHolder(bindingInflator, cache, situation, listener);
    }

    @Override
    String buildUrl(VimeoClip content, PageTheme theme) {
        // The id is placed into the player URL path, with the badge and autopause parameters set
        // to 0; the result is also the WebView cache key, so equal ids share one WebView.
        return String.format("https://player.vimeo.com/video/%s?badge=0&autopause=0", content.getVimeoId());
    }


    @Override
    public void bind(VimeoClip stuff, PageTheme theme) {
        super.bind(stuff, theme);
        this.binding.setConnectivitySituation(situation);
        this.binding.setText(this.buildOfflineText("Vimeo clip"));
        // The listener is set again on the play button's container on every bind.
        this.binding.playButton.container.setOnClickListener(this.listener);
    }
}
