/*
 * Plain value of a track's title, subtitle and image url.
 */
package app.audio

data class Track(val title: String, val subtitle: String, val imageUrl: String)
