/*
 * Joins observable playback state and playback commands into one interface.
 */
package app.playback

interface PlaybackHost : PlaybackStateProvider, PlaybackCommands
