package com.google.android.youtube.player;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served by a
 * registry): only the members the app calls. The player is a WebView with YouTube's embed page for
 * the cued clip; the listener gets it once the fragment's view exists.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private WebView webView;
    private YouTubePlayer.OnInitializedListener pendingListener;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /** The developer key is not checked by this stand-in. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (webView != null) {
            listener.onInitializationSuccess(this, new WebViewPlayer(webView), false);
        } else {
            pendingListener = listener;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        if (pendingListener != null) {
            pendingListener.onInitializationSuccess(this, new WebViewPlayer(webView), false);
            pendingListener = null;
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        webView = null;
        super.onDestroyView();
    }

    private static final class WebViewPlayer implements YouTubePlayer {
        private final WebView webView;

        WebViewPlayer(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void cueVideo(String videoId) {
            webView.loadUrl("https://www.youtube.com/embed/" + videoId);
        }

        @Override
        public void pause() {
            webView.onPause();
        }

        @Override
        public void release() {
            webView.destroy();
        }
    }
}
