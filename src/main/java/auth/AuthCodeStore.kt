package auth

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AuthCodeStore : AuthCodeSource {

	/**
	 * Starts at null until a redirect is handled.
	 */
	private val _code: MutableStateFlow<String?> = MutableStateFlow(null)
	override val code: StateFlow<String?> = _code

	override fun handleRedirect(uri: Uri) {
		// Parse the URI to extract the code parameter
		val code = uri.extractCodeParameter()
		// A redirect without a code stores null and drops any earlier code; an equal code triggers
		// no new emission.
		_code.value = code
	}

	override fun clear() {
		_code.value = null
	}

	/**
	 * Extracts the `code` parameter from the URI.
	 *
	 * The query is read first and then the fragment, so a code passed in the fragment
	 * (#code=XXX) is read as a query parameter as well.
	 */
	private fun Uri.extractCodeParameter(): String? {
		return getQueryParameter("code")
			?: encodedFragment?.let { Uri.parse("?$it").getQueryParameter("code") }
	}
}
