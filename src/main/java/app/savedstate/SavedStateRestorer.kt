/*
 * Drives a SavedStateController for one owner. The controller must be attached while the owner is
 * still INITIALIZED, restored before the owner reaches STARTED, and saved on demand. restore
 * attaches on first use, so calling it during initialization is enough.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle

class SavedStateRestorer private constructor(
    private val owner: SavedStateOwner
) {
    /**
     * Set by attach so that restore attaches only when nothing has attached yet.
     */
    private var attached = false

    private val _controller = SavedStateController()
    val savedStateController: SavedStateController
        get() {
            return _controller
        }

    fun attach() {
        val lifecycle = owner.lifecycle
        // Attaching after initialization throws, because the observer and the controller must see
        // the lifecycle from its start.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException(
                "Restarter must be created only during owner's initialization stage"
            )
        }

        // The observer is registered before the controller attaches to the same lifecycle.
        lifecycle.addObserver(RestarterObserver(owner))
        _controller.performAttach(lifecycle)
        attached = true
    }

    fun restore(bundle: Bundle?) {
        if (!attached) {
            attach()
        }

        val lifecycle = owner.lifecycle
        // Restoring once the owner is STARTED or RESUMED fails with IllegalStateException.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }

        _controller.performRestore(bundle)
    }

    fun save(outBundle: Bundle) {
        _controller.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateRestorer {
            return SavedStateRestorer(owner)
        }
    }
}
