package app.observers

/**
 * Mirrors the media browser's player state into the player states.
 */
interface PlayerStateObserver
