/*
 * Carries gift counters, a limit on article reads, a renewal date with its display text and an
 * optional GiftingError, with Lombok getters and constructors.
 */
package nl.fd.data.entity.gift;

import android.text.TextUtils;

import app.article.view.DateFormatter;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.joda.time.LocalDate;
import org.parceler.Parcel;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Parcel
public class GiftingDetails {

    private int totalGifts;
    private int remainingGifts;
    private int expirationDays;
    private int maxArticleReads;
    private LocalDate renewalDate;
    private String renewalDateFormatted;
    private GiftingError error;

    /**
     * Formats renewalDate lazily and caches the result in the field. A null or empty string is
     * replaced on the first call, and later calls return the stored value.
     */
    public String getRenewalDateFormatted() {
        if (TextUtils.isEmpty(renewalDateFormatted)) {
            renewalDateFormatted = DateFormatter.INSTANCE.formatLocalDate(renewalDate);
        }
        return renewalDateFormatted;
    }

}
