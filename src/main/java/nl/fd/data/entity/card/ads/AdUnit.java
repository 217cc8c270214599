/*
 * Card model for one ad slot, holding its id, the accepted ad sizes, a caption flag and the screen
 * sizes it targets, with Lombok generating accessors and both constructors.
 */
package nl.fd.data.entity.card.ads;

import com.google.android.gms.ads.AdSize;

import app.home.Card;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import com.google.gson.annotations.Expose;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AdUnit implements Card {

    public enum ScreenSize {
        SMALL,
        MEDIUM,
        LARGE
    }

    @Expose private String id;
    @Expose private AdSize sizes[];
    @Expose private boolean showCaption;
    @Expose private ScreenSize[] screenSizes;

    @Override
    public long cardKey() {
        // The int hash of the id is widened to long, so keys stay in int range; a null id throws
        // NullPointerException.
        return id.hashCode();
    }
}
