/*
 * The two page visibility values, emitted through PageVisibilityController state.
 */
package app.ui.page

sealed class PageVisibility {
    object Hidden : PageVisibility()
    object Shown : PageVisibility()
}
