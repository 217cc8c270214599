/*
 * Opens a share of a URL and a title when page script posts a message. A non-empty JSON object
 * must carry url and may carry title. An empty object falls back to the metadata last given
 * through setMetadata, and does nothing if none has been set.
 */
package nl.fd.data.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import app.support.ShareUtils;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.data.entity.WebLinkMetadata;

import org.json.JSONObject;

public class ShareJsInterface {

    private static final Logger LOG = LoggerFactory.getLogger(ShareJsInterface.class);
    private final Context context;
    private WebLinkMetadata metadata;

    public ShareJsInterface(Context context) {
        this.context = context;
    }

    public void setMetadata(WebLinkMetadata metadata) {
        this.metadata = metadata;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        try {
            JSONObject messageJson = new JSONObject(message);
            // Any key makes the object non-empty. An object without url therefore throws and is
            // only logged, with no fallback to the metadata.
            if (messageJson.length() > 0) {
                String url = messageJson.getString("url");
                String title = messageJson.optString("title");
                ShareUtils.shareText(context, url, title);
            } else if (metadata != null) {
                ShareUtils.shareText(context, metadata.getShareUrl(), metadata.getShareTitle());
            }
        } catch (Exception e) {
            LOG.warnWithArgs("Unable to process posted message {}", message, e);
        }
    }

}
