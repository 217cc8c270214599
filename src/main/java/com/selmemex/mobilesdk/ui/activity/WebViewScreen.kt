/*
 * Opens the URL passed in the "privacy_url" extra inside a WebView, with JavaScript and DOM
 * storage turned on.
 */
package com.selmemex.mobilesdk.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.selmemex.mobilesdk.LayoutIds
import com.selmemex.mobilesdk.ViewIds

class WebViewScreen:AppCompatActivity() {
    private lateinit var pageUrl:String
    private fun loadPage(s: String) {
        findViewById<WebView>(ViewIds.pmWebView)!!.loadUrl(s)
    }
    /**
     * The WebViewClient keeps link navigation inside this view instead of handing it to a browser.
     * Overview mode with a wide viewport fits the page to the screen width.
     */
    @SuppressLint("SetJavaScriptEnabled")

    private fun configureWebView(){
        findViewById<WebView>(ViewIds.pmWebView)!!.webViewClient= WebViewClient()
        findViewById<WebView>(ViewIds.pmWebView)!!.settings.javaScriptEnabled=true
        findViewById<WebView>(ViewIds.pmWebView)!!.settings.loadWithOverviewMode=true
        findViewById<WebView>(ViewIds.pmWebView)!!.settings.useWideViewPort=true
        findViewById<WebView>(ViewIds.pmWebView)!!.settings.domStorageEnabled=true
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.lr_privacy_manager_webview_screen)
        intent?.apply {
            // A missing extra throws NullPointerException here, before the page loads.
            pageUrl = getStringExtra("privacy_url")!!
        }
        configureWebView()
        loadPage(pageUrl)
    }
}
