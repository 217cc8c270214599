/*
 * Navigation-area colors as color ints: background, icon tint and accent.
 */
package nl.fd.ui.pagetheme;

public interface NavigationTheme {
    int getNavigationBackground();

    int getNavigationIcon();

    int getNavigationAccent();
}
