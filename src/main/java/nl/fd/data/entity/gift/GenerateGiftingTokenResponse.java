/*
 * A parcelable holder for a gifting token and an optional GiftingError, with Lombok accessors.
 */
package nl.fd.data.entity.gift;

import lombok.Data;

import org.parceler.Parcel;

@Parcel
@Data
public class GenerateGiftingTokenResponse {

    private String token;
    private GiftingError error;

}
