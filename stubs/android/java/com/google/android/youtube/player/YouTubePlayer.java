package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served by a
 * registry): only the members the app calls. A player shows one clip at a time.
 */
public interface YouTubePlayer {

    /** Loads the clip without starting it. */
    void cueVideo(String videoId);

    void pause();

    void release();

    /** Where the player comes from. */
    interface Provider {
    }

    /** Told once a player is ready, or why it could not be made. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
