/*
 * Opens links requested by page JavaScript: each JSON message is parsed on a handler thread and
 * passed as a WebLink to the page's WebView client, and any failure is logged with the raw
 * message.
 */
package nl.fd.data.js

import android.os.Handler
import android.webkit.JavascriptInterface
import logging.Logger
import logging.LoggerFactory
import web.PageWebViewClient
import nl.fd.data.entity.WebLink
import org.json.JSONObject

class NavigationJsInterface(private val webViewClient: PageWebViewClient) {

    /**
     * Without an explicit looper this handler binds to the looper of the constructing thread, so
     * the object must be created on a thread that has one.
     */
    private val handler = Handler()

    @JavascriptInterface
    fun postMessage(jsonString: String) {
        handler.post {
            try {
                val jsonObject = JSONObject(jsonString)

                // A missing "url" makes getString throw, which lands in the catch below. Title and
                // openInBrowser are optional and fall back to the JSON library defaults.
                webViewClient.open(
                    WebLink.builder(jsonObject.getString("url"))
                        .title(jsonObject.optString("title"))
                        .openInBrowser(jsonObject.optBoolean("openInBrowser"))
                        .build()
                )
            } catch (e: Exception) {
                logger.warn("Unable to open link from message {}", jsonString, e)
            }
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(this::class.java)
    }
}
