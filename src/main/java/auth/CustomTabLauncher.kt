/*
 * Opens a URI in a Custom Tab whose default toolbar color is the app's light background color,
 * resolved from the given context.
 */
package auth

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import nl.fdmg.fd.R

object CustomTabLauncher {
fun launch(context: Context, uri: Uri) {
	val intent = CustomTabsIntent.Builder()
		.setDefaultColorSchemeParams(
			CustomTabColorSchemeParams.Builder()
				.setToolbarColor(context.getColor(R.color.background_light))
				.build(),
		)
		.build()
	// The same context is also used to start the tab.
	intent.launchUrl(context, uri)
}
}
