package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served by a
 * registry): why a player could not be made.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR
}
