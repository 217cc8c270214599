package nl.selsaren.pinchplayer3.config.defaultimpl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import app.config.PackageValidator

/**
 * Lets in this app, the system and packages allowed to control media sessions.
 */
class DefaultPackageValidator(private val context: Context) : PackageValidator {
    override fun validate(packageName: String, uid: Int): Boolean =
        uid == Process.myUid() || uid == Process.SYSTEM_UID ||
            context.packageManager.checkPermission(Manifest.permission.MEDIA_CONTENT_CONTROL, packageName) == PackageManager.PERMISSION_GRANTED
}
