/*
 * A fixed set of page states; each is a singleton object, so when-expressions over them can be
 * exhaustive.
 */
package app.ui.page

sealed class PageState {
    object Loading : PageState()
    object Empty : PageState()
    object Failed : PageState()
    object Idle : PageState()
    object Initial : PageState()
    object Paused : PageState()
    object Ready : PageState()
    object Resumed : PageState()
    object Scrolling : PageState()
    object Stopped : PageState()
}
