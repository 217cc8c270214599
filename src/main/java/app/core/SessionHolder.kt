package app.core

import androidx.media3.session.a_2
import androidx.media3.session.mf_2
import app.config.SessionConfig
import app.media.MediaComponent

/**
 * Einzige Instanz, die die [MediaComponent] hält.
 */
object SessionHolder: SessionConfig {
    /**
     * Created when the object is first used, so every caller shares this one session.
     */
    override val session: MediaComponent = a_2(mf_2())
}
