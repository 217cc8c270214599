/*
 * Three authentication error kinds, including a catch-all Unknown.
 */
package nl.fd.data.authentication

enum class AuthErrorType {
    InvalidGrant,
    UnauthorizedClient,
    Unknown
}
