/*
 * Lets OkHttp share cookies with Android's WebView through the process-wide CookieManager.
 * loadForRequest turns the manager's cookie string for a URL into parsed Cookie objects.
 * saveFromResponse writes each response cookie back under the request URL.
 */
package app.di;

import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class WebViewCookieJar implements CookieJar {

    private CookieManager cookieManager;

    public WebViewCookieJar() {
        cookieManager = CookieManager.getInstance();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        String urlString = url.toString();
        String cookiesString = cookieManager.getCookie(urlString);

        // A null or empty string means the manager holds no cookies for this URL, so an empty
        // immutable list is returned.
        if (cookiesString != null && !cookiesString.isEmpty()) {
            // The cookie manager hands back all cookies for the url as one ';'-separated string
            String[] cookieHeaders = cookiesString.split(";");
            List<Cookie> cookies = new ArrayList<>(cookieHeaders.length);

            for (String header : cookieHeaders) {
                // Cookie.parse returns null for entries it rejects, and those are skipped, so the
                // result may hold fewer cookies than the split produced.
                Cookie cookie = Cookie.parse(url, header);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }

            return cookies;
        }

        return Collections.emptyList();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        String urlString = url.toString();

        for (Cookie cookie : cookies) {
            // cookie.toString() gives the Set-Cookie form, so attributes such as path and expiry
            // reach the manager along with the name and value.
            cookieManager.setCookie(urlString, cookie.toString());
        }
    }
}
