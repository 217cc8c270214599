/*
 * Holds one alert subscription read through Gson, exposing the private followed flag only through
 * the read-only isFollowed property.
 */
package nl.fd.data.entity.article

import com.google.gson.annotations.Expose

class AlertSubscription(
    @field:Expose val id: Long,
    @field:Expose val value: String,
    @field:Expose private val followed: Boolean,
    @field:Expose val alertType: AlertType?
) {
    val isFollowed: Boolean
        get() {
            return followed
        }
}
