/*
 * The three states of a gifting flow, each carrying the web link metadata when it is known, or
 * null.
 */
package nl.fd.ui.activity

import nl.fd.data.entity.WebLinkMetadata
import nl.fd.data.entity.gift.GiftingDetails

sealed class GiftingState {

    object GiftingIdle : GiftingState()

    data class GiftingDetailsReceived(
        val giftingDetails: GiftingDetails,
        val webLinkMetadata: WebLinkMetadata?,
    ) : GiftingState()

    data class GiftingFailed(
        val webLinkMetadata: WebLinkMetadata?,
    ) : GiftingState()
}
