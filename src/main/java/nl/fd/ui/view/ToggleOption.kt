/*
 * Names the two choices a toggle can hold: First and Second.
 */
package nl.fd.ui.view

enum class ToggleOption {
    First,
    Second
}
