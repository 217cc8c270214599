/*
 * Adds page background, page accent and link color ints to the navigation colors.
 */
package nl.fd.ui.pagetheme;

public interface PageTheme extends NavigationTheme {
    int getPageBackground();

    int getPageAccent();

    int getLinkColor();
}
