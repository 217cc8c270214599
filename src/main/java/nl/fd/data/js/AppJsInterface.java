/*
 * Gives page script a postMessage entry that accepts messages and ignores them.
 */
package nl.fd.data.js;

import android.webkit.JavascriptInterface;

public class AppJsInterface {

    @JavascriptInterface
    public void postMessage(String message) {
        // Not implemented
    }

}
