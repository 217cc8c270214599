/*
 * Callback that receives the new theme whenever the current page theme changes.
 */
package nl.fd.ui.pagetheme;

public interface PageThemeListener {
    void onThemeChanged(PageTheme newTheme);
}
