/*
 * Immutable set of theme colors with a name. @Value makes the fields private and final and adds
 * getters, equals and hashCode over all of them, while @NonFinal keeps the class open for
 * subclassing. toString shows only themeName. @Parcel pairs it with PageThemeImpl$$Parcelable,
 * whose read calls this constructor.
 */
package nl.fd.ui.pagetheme;

import lombok.Builder;
import lombok.ToString;
import lombok.Value;
import lombok.experimental.NonFinal;

import org.parceler.Parcel;

@Parcel
@Value
@NonFinal
@ToString(of = "themeName")
public class PageThemeImpl implements PageTheme {
    String themeName;
    int pageBackground;
    int pageAccent;
    int linkColor;
    int navigationBackground;
    int navigationAccent;
    int navigationIcon;

    @Builder
    public PageThemeImpl(String themeName, int pageBackground, int pageAccent, int linkColor, int navigationBackground,
            int navigationIcon, int navigationAccent) {
        this.themeName = themeName;
        this.pageBackground = pageBackground;
        this.pageAccent = pageAccent;
        this.linkColor = linkColor;
        this.navigationBackground = navigationBackground;
        this.navigationIcon = navigationIcon;
        this.navigationAccent = navigationAccent;
    }
}
