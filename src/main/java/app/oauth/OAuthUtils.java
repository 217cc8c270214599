/*
 * Static helpers for query strings and OAuth-style percent-encoding. parseQuery turns a raw query
 * into a key-sorted TreeMap, optionally URL-decoding both sides, and parseUriQuery feeds it a
 * URI's still-encoded query. oauthEncode post-processes urlEncode's output; urlEncode and
 * urlDecode map null to "" and rethrow charset errors as unchecked exceptions.
 */
package app.oauth;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.TreeMap;

public final class OAuthUtils {

    public static TreeMap<String, String> parseQuery(String input, boolean decode) {
        TreeMap<String, String> params = new TreeMap<>();
        if (input == null) {
            return params;
        }
        // Pairs are split on "&" and then on "="; a repeated key keeps its last value, and null
        // input gives an empty map.
        for (String pair : input.split("&")) {
            String[] kv = pair.split("=");
            if (kv.length == 2) {
                if (decode) {
                    params.put(urlDecode(kv[0]), urlDecode(kv[1]));
                } else {
                    params.put(kv[0], kv[1]);
                }
            } else if (!TextUtils.isEmpty(kv[0])) {
                if (decode) {
                    params.put(urlDecode(kv[0]), "");
                } else {
                    params.put(kv[0], "");
                }
            }
        }
        return params;
    }

    public static TreeMap<String, String> parseUriQuery(URI uri, boolean decode) {
        return parseQuery(uri.getRawQuery(), decode);
    }

    // Percent-encodes like URLEncoder, but with "*" as %2A, spaces as %20 and "~" left as is.
    public static String oauthEncode(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        String encoded = urlEncode(value);
        int length = encoded.length();
        int i = 0;
        while (i < length) {
            char c = encoded.charAt(i);
            if (c == '*') {
                builder.append("%2A");
            } else if (c == '+') {
                builder.append("%20");
            } else if (c == '%' && i + 2 < length && encoded.charAt(i + 1) == '7' && encoded.charAt(i + 2) == 'E') {
                builder.append('~');
                i += 2;
            } else {
                builder.append(c);
            }
            i++;
        }
        return builder.toString();
    }

    public static String urlDecode(String input) {
        if (input == null) {
            return "";
        }
        try {
            return URLDecoder.decode(input, "UTF8");
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF8");
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }
}
