/*
 * Enumerates message types; Default is the only constant it defines.
 */
package nl.fd.ui.fragment

enum class OfflineMessageType {
        Default
}
