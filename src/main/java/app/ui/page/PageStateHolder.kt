/*
 * Holds the current page state in a StateFlow that outside code can only read. Each to* method
 * replaces the value with the named state wrapped in a new SingleUseValue. No transition is
 * checked, so any state can follow any other.
 */
package app.ui.page

import app.glide.SingleUseValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PageStateHolder {

    // Hide mutability to external observers
    private val mutableState = MutableStateFlow<SingleUseValue<PageState>>(SingleUseValue(PageState.Initial))
    val state: StateFlow<SingleUseValue<PageState>> = mutableState

    fun toIdle() {
        mutableState.value = SingleUseValue(PageState.Idle)
    }

    fun toStopped() {
        mutableState.value = SingleUseValue(PageState.Stopped)
    }

    fun toResumed() {
        mutableState.value = SingleUseValue(PageState.Resumed)
    }

    fun toReady() {
        mutableState.value = SingleUseValue(PageState.Ready)
    }

    fun toScrolling() {
        mutableState.value = SingleUseValue(PageState.Scrolling)
    }

    fun toEmpty() {
        mutableState.value = SingleUseValue(PageState.Empty)
    }

    fun toLoading() {
        mutableState.value = SingleUseValue(PageState.Loading)
    }

    fun toFailed() {
        mutableState.value = SingleUseValue(PageState.Failed)
    }

    fun toPaused() {
        mutableState.value = SingleUseValue(PageState.Paused)
    }
}
