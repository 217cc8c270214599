/*
 * Error types paired with the exact strings used to match them in JSON.
 */
package nl.fd.data.authentication

enum class AuthErrorTypeResponse(val value: String) {
    InvalidGrant("invalid_grant"),
    UnauthorizedClient("unauthorized_client"),
    Unknown("unknown")
}
