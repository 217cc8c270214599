package app.ui.page

import app.glide.SingleUseValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Starts in Initial. No transition is guarded: any method may be called from any state, and the
 * last call wins.
 */
class PageStateHolder : AccountNavigator {

    // Hide mutability to external observers
    private val mutableState = MutableStateFlow<SingleUseValue<PageState>>(SingleUseValue(PageState.Initial))
    override val state: StateFlow<SingleUseValue<PageState>> = mutableState

    override fun toIdle() {
        // Each transition wraps the state in a fresh SingleUseValue rather than reusing one.
        mutableState.value = SingleUseValue(PageState.Idle)
    }

    override fun toStopped() {
        mutableState.value = SingleUseValue(PageState.Stopped)
    }

    override fun toResumed() {
        mutableState.value = SingleUseValue(PageState.Resumed)
    }

    override fun toReady() {
        mutableState.value = SingleUseValue(PageState.Ready)
    }

    override fun toScrolling() {
        mutableState.value = SingleUseValue(PageState.Scrolling)
    }

    override fun toEmpty() {
        mutableState.value = SingleUseValue(PageState.Empty)
    }

    override fun toLoading() {
        mutableState.value = SingleUseValue(PageState.Loading)
    }

    override fun toFailed() {
        mutableState.value = SingleUseValue(PageState.Failed)
    }

    override fun toPaused() {
        mutableState.value = SingleUseValue(PageState.Paused)
    }
}
