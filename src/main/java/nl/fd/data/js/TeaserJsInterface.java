/*
 * Collects teaser links posted as JSON from page script and passes them to the PageWebViewClient.
 * Each entry of the teaserList array needs url and title, and openInBrowser defaults to false. A
 * bad entry is logged and skipped. A malformed message or a missing array is logged, leaving
 * whatever was gathered so far, possibly nothing. The list is always delivered, through a Handler,
 * so setTeaserLinks runs on the thread that created this object and not on the script thread.
 */
package nl.fd.data.js;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import logging.LoggerFactory;

import lombok.NonNull;

import web.PageWebViewClient;

import nl.fd.data.entity.WebLink;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeaserJsInterface {

    private static final Logger LOG = LoggerFactory.getLogger(TeaserJsInterface.class);
    private final PageWebViewClient client;
    private final Handler handler = new Handler();

    public TeaserJsInterface(@NonNull PageWebViewClient fdWebViewClient) {
        this.client = fdWebViewClient;
    }

    private void sendTeasers(List links) {
        client.setTeaserLinks(links);
    }

    private WebLink parseLink(JSONObject firstLevelJson) throws JSONException {
        return WebLink.builder(firstLevelJson.getString("url"))
                .title(firstLevelJson.getString("title"))
                .openInBrowser(firstLevelJson.optBoolean("openInBrowser"))
                .build();
    }

    /**
     * Catching each entry on its own keeps one bad teaser from dropping the rest.
     */
    private void addLinkFrom(List<WebLink> links, JSONObject firstLevelJson) {
        try {
            WebLink webLink = parseLink(firstLevelJson);
            links.add(webLink);
        } catch (Exception e) {
            LOG.warnWithArgs("Unable to create link from {}", firstLevelJson, e);
        }
    }

    @JavascriptInterface
    public void postMessage(String message) {
        List<WebLink> links = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(message);
            // Example: a teaserList holding one entry with url and title, and a second entry with
            // only url, yields one link, because the second entry lacks title.
            JSONArray jsonArray = json.getJSONArray("teaserList");
            for (int i = 0; i < jsonArray.length(); i++) {
                // An element that is not an object throws here and ends the loop; the links added
                // before it are still sent.
                JSONObject firstLevelJson = jsonArray.getJSONObject(i);
                addLinkFrom(links, firstLevelJson);
            }
        } catch (JSONException e) {
            LOG.warnWithArgs("Unable to parse json message {}", message, e);
        } catch (Exception e) {
            LOG.warnWithArgs("Unable to process all links from {}", message, e);
        }
        // This also runs after a failure, so the client can receive an empty list.
        handler.post(() -> sendTeasers(links));
    }

}
