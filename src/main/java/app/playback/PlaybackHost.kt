package app.playback

/**
 * Combines state reading and commands so one object serves both roles.
 */
internal interface PlaybackHost : PlaybackStateProvider, PlaybackCommands
