/*
 * Maps a JSON string to an AuthErrorTypeResponse by comparing it with each constant's wire value.
 * For example, "invalid_grant" gives InvalidGrant.
 */
package nl.fd.data.authentication

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AuthErrorTypeDeserializer : JsonDeserializer<AuthErrorTypeResponse> {
    @Throws(ClassCastException::class, IllegalStateException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): AuthErrorTypeResponse {
        // Any unmatched string falls to Unknown, including "unknown" and differently cased
        // variants. Non-string JSON may throw from asString.
        return when (json.asString) {
            AuthErrorTypeResponse.InvalidGrant.value -> AuthErrorTypeResponse.InvalidGrant
            AuthErrorTypeResponse.UnauthorizedClient.value -> AuthErrorTypeResponse.UnauthorizedClient
            else -> AuthErrorTypeResponse.Unknown
        }
    }
}
