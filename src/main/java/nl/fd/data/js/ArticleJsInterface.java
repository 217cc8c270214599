/*
 * Turns article metadata posted as JSON from page script into a WebLinkMetadata and hands it to
 * the WebPageFragment. Only id is required. bookmarked defaults to false, and shareUrl and
 * shareTitle default to empty. A share URL without an http or https scheme is resolved against the
 * site URL.
 */
package nl.fd.data.js;

import android.webkit.JavascriptInterface;

import app.glide.Urls;
import app.support.PathUtils;

import logging.Logger;
import logging.LoggerFactory;

import lombok.NonNull;

import nl.fd.data.entity.WebLinkMetadata;
import nl.fd.ui.fragment.WebPageFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleJsInterface {

    private static final Logger LOG = LoggerFactory.getLogger(ArticleJsInterface.class);
    @NonNull
    private final WebPageFragment fragment;

    public ArticleJsInterface(@NonNull WebPageFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    private String toAbsoluteUrl(String url) {
        // A relative or empty value, such as an absent shareUrl, is appended to Urls.siteUrl after
        // stripLeadingSlash. Absolute http and https values pass through unchanged.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return Urls.siteUrl + PathUtils.stripLeadingSlash(url);
        } else {
            return url;
        }
    }

    private WebLinkMetadata parseMetadata(String message) throws JSONException {
        JSONObject messageJson = new JSONObject(message);
        return WebLinkMetadata.newBuilder()
                .setId(messageJson.getString("id"))
                .setBookmark(messageJson.optBoolean("bookmarked"))
                .setShareUrl(toAbsoluteUrl(messageJson.optString("shareUrl")))
                .setShareTitle(messageJson.optString("shareTitle"))
                .build();
    }

    @JavascriptInterface
    public void postMessage(String message) {
        try {
            WebLinkMetadata metadata = parseMetadata(message);
            fragment.setMetadata(metadata);
        } catch (Exception e) {
            // Invalid JSON or a missing id is only logged, and the fragment keeps whatever
            // metadata it already had.
            LOG.warnWithArgs("Unable to process posted message {}", message, e);
        }
    }

}
