package nl.fd.app.util

import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.fd.data.entity.article.FontScaling
import nl.fd.ui.misc.LinkHandler
import nl.fdmg.fd.R

/**
 * Util method to render an html string resource into a TextView.
 */
fun TextView.setHtmlTextFromResource(@StringRes htmlTextRes: Int) {
    val htmlText = resources.getString(htmlTextRes)
    setHtmlTextWithLinks(htmlText)
}

/**
 * Util method to render an html string into a TextView and let [LinkHandler] handle its links.
 */
fun TextView.setHtmlTextWithLinks(html: String?) {
    // Null leaves the current text unchanged.
    if (html == null) {
        return
    }

    // Convert html string into a CharSequence
    val text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    // SPANNABLE keeps the text editable as spans after it is set.
    setText(text, TextView.BufferType.SPANNABLE)

    LinkHandler.styleLinks(this, true, null)
}

/**
 * Compensates for font scaling values inside an Application.
 */
fun TextView.scaleTextToSystemFont() {
    // Divides out the system font scale and applies FontScaling's factor instead: 30px with factor
    // 1.2 and system scale 1.5 becomes 24px.
    setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        textSize * FontScaling.getFontScale().toFloat() / FontScaling.readFontScale(
            context.contentResolver
        ).toFloat()
    )
}

/**
 * The layout's text sizes of a holder's views, which each bind restores before scaling them again:
 * FontScaling.applyFontScale and scaleTextToSystemFont multiply the current size, so a rebind (a font
 * scale change, a row scrolled back) would otherwise grow them.
 */
class LayoutTextSizes(vararg views: TextView) {
    private val sizes = views.associateWith { it.textSize }

    fun restore() = sizes.forEach { (view, size) -> view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size) }
}

fun TextView.setTextWithAutoScroll(scrollableText: String) {

    // Keep all text on a single line
    this.isSingleLine = true

    // Make the TextView auto scroll its text indefinitely.
    this.ellipsize = TextUtils.TruncateAt.MARQUEE
    // -1 repeats the marquee forever.
    this.marqueeRepeatLimit = -1
    this.isHorizontalFadingEdgeEnabled = true
    this.setHorizontallyScrolling(true)

    // Actually set the text
    this.text = scrollableText

    // The pending start job is kept in a view tag, so calling this again cancels the earlier one.
    var scrollJob = getTag(R.id.tag_text_view_scroll_job) as? Job
    val tienMeneer = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val attachingCallback = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removed at once so the job is launched on the first attach only.
            this@setTextWithAutoScroll.removeOnAttachStateChangeListener(this)

            scrollJob?.cancel()
            scrollJob = tienMeneer.launch {
                delay(2500L)
                // The marquee only scrolls while the view is selected, so selecting it after 2.5
                // seconds starts the scroll.
                this@setTextWithAutoScroll.isSelected = true
            }

            setTag(R.id.tag_text_view_scroll_job, scrollJob)
        }

        override fun onViewDetachedFromWindow(v: View?) {}
    }

    if (isAttachedToWindow) {
        scrollJob?.cancel()
        scrollJob = tienMeneer.launch {
            delay(2500L)
            this@setTextWithAutoScroll.isSelected = true
        }

        setTag(R.id.tag_text_view_scroll_job, scrollJob)
    } else {
        this.addOnAttachStateChangeListener(attachingCallback)
    }

    if (this.isAttachedToWindow.not()) {
        scrollJob?.cancel()

    } else {
        // One-shot listener that cancels the pending start when the view is detached.
        val detachingCallback = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {}

            override fun onViewDetachedFromWindow(v: View) {
                this@setTextWithAutoScroll.removeOnAttachStateChangeListener(this)
                scrollJob?.cancel()
            }
        }
        this.addOnAttachStateChangeListener(detachingCallback)
        // The listener is dropped once its job ends, including when a later call cancels it.
        scrollJob?.invokeOnCompletion {
            this@setTextWithAutoScroll.removeOnAttachStateChangeListener(detachingCallback)
        }
    }
}
