/*
 * Keeps gift tokens per article, persisted in the giftingTokens preference as a map from decimal
 * article id to token and cached in memory the first time any public method needs it. storeToken
 * takes the token from a link's URL and saves it; getGiftToken prefers a saved token over the
 * link's own; appendGiftToken adds a saved token to a URL. After the first load the cache is not
 * reread from preferences.
 */
package nl.fd.data.service;

import java.util.HashMap;

import nl.fd.data.entity.ArticleSource;
import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.WebLinkMetadata;

public class ArticleRepository {
    private final AppServices preferences;
    private HashMap<String, String> tokenCache = null;

    public ArticleRepository(AppServices preferences) {
        this.preferences = preferences;
    }

    private String getCachedToken(long articleId) {
        if (tokenCache == null) {
            tokenCache = preferences.giftingTokens.get();
        }

        // Keys are decimal strings, e.g. article 123 looks up "123"; an unknown article gives
        // null.
        return tokenCache.get(Long.toString(articleId));
    }

    private String extractGiftToken(WebLink webLink) {
        String giftToken = null;
        String url = webLink.getUrl();
        if (url != null) {
            giftToken = parseGiftParam(giftToken, url);
        }

        return giftToken;
    }

    private String parseGiftParam(String giftToken, String url) {
        int startIndex = url.indexOf("gift=");
        if (startIndex >= 0) {
            // Searching from the match stops an earlier & from ending the token:
            // a?p=1&gift=abc&q=2 gives abc, and with no later & the rest of the URL is taken.
            int endIndex = url.indexOf('&', startIndex);
            if (endIndex > 0) {
                giftToken = url.substring(startIndex + 5, endIndex);
            } else {
                giftToken = url.substring(startIndex + 5);
            }
        }
        return giftToken;
    }

    public String appendGiftToken(String url, WebLinkMetadata metaData) {
        // The metadata id must be a decimal long; any other text throws NumberFormatException.
        String giftToken = getCachedToken(Long.parseLong(metaData.getId()));

        StringBuilder builder = new StringBuilder(url);
        if (giftToken != null) {
            // Picks the separator: a becomes a?gift=t and a?x=1 becomes a?x=1&gift=t; without a
            // saved token the URL is returned unchanged.
            if (builder.indexOf("?") < 0) {
                builder.append("?");
            } else {
                builder.append("&");
            }
            builder.append("gift=");
            builder.append(giftToken);
        }

        return builder.toString();
    }

    public ArticleSource getGiftToken(WebLink webLink) {
        // Ends up true only when the token came from the saved map rather than the link.
        boolean isRevisit = false;
        String token = getCachedToken(webLink.getArticleId());

        // Not in cache, check current webLink for token.
        if (token == null) {
            token = extractGiftToken(webLink);
            isRevisit = false;
        } else {
            isRevisit = true;
        }

        // We have a current token.
        if (token != null) {
            return new ArticleSource(token, isRevisit);
        }

        return null;
    }

    public void storeToken(WebLink webLink) {
        // Loads tokenCache from preferences if no earlier getGiftToken, appendGiftToken or hasToken
        // call has loaded it. The whole map is written back on every store.
        if (extractGiftToken(webLink) != null) {
            if (tokenCache == null) {
                tokenCache = preferences.giftingTokens.get();
            }
            tokenCache.put(Long.toString(webLink.getArticleId()), extractGiftToken(webLink));
            preferences.giftingTokens.set(tokenCache);
        }
    }

    public boolean hasToken(long articleId) {
        if (tokenCache == null) {
            tokenCache = preferences.giftingTokens.get();
        }

        return tokenCache.containsKey(Long.toString(articleId));
    }
}
