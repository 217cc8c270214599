/*
 * Holds one BitmapLoader for the whole process: a SimpleBitmapLoader wrapped in media3's
 * CacheBitmapLoader, handed out through DataSourceConfig.
 */
package app.core

import androidx.media3.session.CacheBitmapLoader
import androidx.media3.session.SimpleBitmapLoader
import app.config.DataSourceConfig
import androidx.media3.common.util.BitmapLoader

/**
 * Einzige Instanz, die die [BitmapLoader] hält.
 */
object SessionHolder: DataSourceConfig {
    override val session: BitmapLoader = CacheBitmapLoader(SimpleBitmapLoader())
}
