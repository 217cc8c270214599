/*
 * Lists the four looks a PrimaryButton can take through setState.
 */
package nl.fd.ui.view

enum class PrimaryButtonState {
    Enabled, Disabled, Loading, Finished
}
