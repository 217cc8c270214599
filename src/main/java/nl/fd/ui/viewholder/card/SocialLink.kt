/*
 * Fixed set of social contact links; each kind holds its own target and gives the base its string
 * resource label.
 */
package nl.fd.ui.viewholder.card

import androidx.annotation.StringRes
import nl.fdmg.fd.R

sealed class SocialLink(@StringRes val resourceId: Int) {

    data class Twitter(val username: String) : SocialLink(R.string.twitter)

    data class LinkedIn(val url: String) : SocialLink(R.string.linked_in)

    data class Email(val email: String) : SocialLink(R.string.email)
}
