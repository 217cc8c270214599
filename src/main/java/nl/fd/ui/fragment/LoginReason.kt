/*
 * Two login reasons: a default one and a refresh-failed one.
 */
package nl.fd.ui.fragment

enum class LoginReason {
    Default, RefreshFailed,
}
