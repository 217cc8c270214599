package com.selmemex.mobilesdk.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class AutoFitTextView : TextView {
    /**
     * Minimum in sp, converted to pixels with scaledDensity.
     */
    private var minTextSize = 6

    private var notifyListener: (() -> Unit)? = null
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Shrinks the font until the text fits the width of the view,
     * but not below the minimum text size.
     */
    private fun fitTextToWidth() {
        val text = text.toString()
        val textViewWidth = width - paddingLeft - paddingRight - 1
        // For example, scaledDensity 2 gives a 12 px floor.
        val scaledTextSize = minTextSize * context.resources.displayMetrics.scaledDensity
        val textPaint = Paint()
        // Starts from the current size and only steps down 1 px at a time, so repeated layouts
        // never grow the text back. Only applyTextSize can enlarge it.
        var size = textSize
        textPaint.textSize = size
        while (textPaint.measureText(text) > textViewWidth) {
            if (scaledTextSize >= size) {
                size = scaledTextSize
                break
            }
            size--
            textPaint.textSize = size
        }

        // Runs on every layout pass, before the final size is applied.
        notifyListener?.invoke()

        // This pixel size is applied last, and equals the floor when the floor was reached.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        fitTextToWidth()
    }

    fun setNotifyListener(unit: (() -> Unit)) {
        notifyListener = unit
    }

    /**
     * Sets the text size in pixels.
     */
    fun applyTextSize(targetTextSize: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize)
    }
}
