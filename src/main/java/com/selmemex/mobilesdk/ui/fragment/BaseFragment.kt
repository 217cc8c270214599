/*
 * Base for the manager's fragments. It keeps the host activity as purposeVendorCallback and builds
 * each view from the subclass's getLayout.
 */
package com.selmemex.mobilesdk.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selmemex.mobilesdk.callback.PurposeListener
import com.selmemex.mobilesdk.callback.PurposeVendorCallback
import com.selmemex.mobilesdk.extension.applyStyle

abstract class BaseFragment : Fragment() {
    /**
     * Assigned only when the host implements PurposeVendorCallback; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var purposeVendorCallback: PurposeVendorCallback
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is PurposeListener) {
            val purposeListener: PurposeListener = context
        }

        if (context is PurposeVendorCallback) {
            purposeVendorCallback = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        container?.applyStyle(getLayout())?.also {
            // Returning true consumes every touch on the root, so touches do not reach views
            // behind the fragment. With a null container, no view is created.
            it.setOnTouchListener { _, _ -> true }
        }

    abstract fun getLayout(): Int

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
