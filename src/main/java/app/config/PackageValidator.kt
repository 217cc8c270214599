package app.config

/**
 * Decides whether a controller (package and uid) may connect to the media service.
 */
interface PackageValidator {
    fun validate(packageName: String, uid: Int): Boolean
}
