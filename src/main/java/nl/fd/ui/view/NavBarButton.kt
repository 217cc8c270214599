/*
 * Names the two buttons of the simple navigation bar that can report a tap.
 */
package nl.fd.ui.view

enum class NavBarButton {
    BACK,
    TOGGLE_EDIT
}
