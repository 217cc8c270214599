package app.config

import androidx.media3.common.util.BitmapLoader

/**
 * The bitmap loader the media session uses for artwork.
 */
interface DataSourceConfig {
    val session: BitmapLoader
}
