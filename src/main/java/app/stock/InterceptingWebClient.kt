/*
 * Routes WebView resource loads. URLs that WebLink classifies as external go to WebView's default
 * handling, and all others are answered by NewsApi.interceptRequest. The end of a page load, or a
 * load error, is reported through an optional SingleEmitter. That emitter has to be set with
 * setPageFinishedCallback before loading starts, or nothing is reported.
 */
package app.stock

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.analytics.NewsApi
import io.reactivex.SingleEmitter
import java.io.IOException
import nl.fd.data.entity.WebLink

class InterceptingWebClient(private val dataService: NewsApi) : WebViewClient() {

    /**
     * Stays null until set; while it is null, finish and error events are dropped.
     */
    private var pageFinishedCallback: SingleEmitter<Boolean>? = null

    fun setPageFinishedCallback(callback: SingleEmitter<Boolean>?) {
        this.pageFinishedCallback = callback
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val uri = request.url
        return if (WebLink.fromUrl(uri.toString()).isExternal())
            super.shouldInterceptRequest(view, request)
        else dataService.interceptRequest(request, uri)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // invoke callback
        pageFinishedCallback?.onSuccess(true)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)

        // A null error still yields a message, because Kotlin's toString on null returns the text
        // null.
        pageFinishedCallback?.onError(IOException(error.toString()))
    }
}
