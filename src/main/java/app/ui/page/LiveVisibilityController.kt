/*
 * Publishes page visibility through LiveData, wrapping each change in a new SingleUseValue.
 */
package app.ui.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.glide.SingleUseValue

class LiveVisibilityController : PageVisibilityController {

    // Hide mutability to external observers
    private val mutableState = MutableLiveData<SingleUseValue<PageVisibility>>()
    override val state: LiveData<SingleUseValue<PageVisibility>> = mutableState

    override fun show() {
        // LiveData setValue must run on the main thread. It notifies active observers even when
        // the visibility is unchanged.
        mutableState.value = SingleUseValue(PageVisibility.Shown)
    }

    override fun hide() {
        mutableState.value = SingleUseValue(PageVisibility.Hidden)
    }
}
