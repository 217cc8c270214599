package auth

import android.net.Uri
import kotlinx.coroutines.flow.StateFlow

/**
 * One code is held at a time; each redirect replaces it, and clear resets it to null.
 */
interface AuthCodeSource {
	/**
	 * Observable flow of the code.
	 * Emits the code extracted from a handled redirect, or null when cleared.
	 */
	val code: StateFlow<String?>

	/**
	 * Process a redirect URI and store the code.
	 * The implementation should extract the `code` parameter from the URI.
	 *
	 * @param uri The redirect URI
	 */
	fun handleRedirect(uri: Uri)

	/**
	 * Clear the stored code.
	 */
	fun clear()
}
