/*
 * The contract for exposing visibility as LiveData and requesting show or hide.
 */
package app.ui.page

import androidx.lifecycle.LiveData
import app.glide.SingleUseValue

interface PageVisibilityController {
    val state: LiveData<SingleUseValue<PageVisibility>>
    fun show()
    fun hide()
}
