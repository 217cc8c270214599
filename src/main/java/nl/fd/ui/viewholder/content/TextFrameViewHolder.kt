/*
 * Shows a text frame with an optional heading, an optional image and rich-text content. The
 * content width is worked out once, when the holder is made, from the parent's width minus this
 * item's horizontal margins, and is given to the image loader. bind sets the heading and image,
 * hides the parts that are absent, renders the content through TextRenderer, and then calls
 * setContentParagraphSpacing. That call adds a spacing span after every paragraph but the last and
 * sets the text again.
 */
package nl.fd.ui.viewholder.content

import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.articleview.ContentViewHolder
import app.support.ImageBinder
import app.ui.binding.TextFrameBinding
import spans.LineHeightSpan
import java.util.Optional
import nl.fd.app.util.LayoutTextSizes
import nl.fd.data.entity.article.FontScaling
import nl.fd.data.entity.article.TextFrame
import nl.fd.ui.pagetheme.PageTheme
import nl.fd.ui.richtext.TextRenderer
import nl.fd.ui.richtext.ParagraphMarker
import nl.fdmg.fd.R

class TextFrameViewHolder private constructor(
    private val binding: TextFrameBinding,
    viewGroup: ViewGroup,
    private val spansAdapter: TextRenderer
) : ContentViewHolder<TextFrame>(binding.root) {

    // Width of the parent minus the horizontal margins of this item.
    private val contentWidth: Int =
        viewGroup.width.let { width ->
            (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                // For example, a parent 1080 wide with margins of 32 and 32 gives 1016; without
                // MarginLayoutParams the full parent width is used.
                width - leftMargin - rightMargin
            } ?: width
        }

    /** The layout's size of the heading, which bind scales. */
    private val baseSizes = LayoutTextSizes(binding.textframeHeading)

    override fun bind(contentItem: TextFrame, pageTheme: PageTheme) {
        binding.apply {
            textframeHeading.text = contentItem.heading
            // Restored before applyFontScale, so each bind scales the heading from the layout's
            // size.
            baseSizes.restore()
            textframeHeading.setTextColor(pageTheme.pageAccent)
            FontScaling.applyFontScale(textframeHeading, true)
            // A null or empty heading hides both the heading and its separator.
            textframeHeading.visibility = if (TextUtils.isEmpty(contentItem.heading)) View.GONE else View.VISIBLE
            textframeSeperator.visibility = if (TextUtils.isEmpty(contentItem.heading)) View.GONE else View.VISIBLE
            textframeImage.visibility = if (contentItem.image != null) View.VISIBLE else View.GONE
            // Called even when the image is null; besides the view and the image, it receives
            // contentWidth and the page background colour.
            ImageBinder.loadFittedImage(
                binding.textframeImage,
                contentItem.image,
                contentWidth,
                pageTheme.pageBackground
            )
            // Must come before setContentParagraphSpacing: when the content is not null, that
            // call's setText replaces the text that render put into the view.
            spansAdapter.render(binding.textframeContent, contentItem.content, false, true, false,
                null, 0, 0, true)
            setContentParagraphSpacing(binding.textframeContent, contentItem)
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, contextAwareSpansBindingAdapter: TextRenderer): TextFrameViewHolder {
            val binding = TextFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TextFrameViewHolder(binding, parent, contextAwareSpansBindingAdapter)
        }

        /**
         * Works on the Editable from the content's edit(); nothing is set when the model or its
         * content is null.
         */
        fun setContentParagraphSpacing(textView: TextView, model: TextFrame?) {
            Optional.ofNullable(model)
                .map { frame -> frame.content }
                .map { it?.edit() }
                .ifPresent { content ->
                    if (containsParagraphMarkers(content)) {
                        val paragraphMarkers = content.getSpans(0, content.length, ParagraphMarker::class.java)
                        val res = textView.context.resources
                        for (i in paragraphMarkers.indices) {
                            val spanEnd = content.getSpanEnd(paragraphMarkers[i])
                            // Extra spacing after every paragraph but the last one.
                            if (i + 1 < paragraphMarkers.size) {
                                // Only the paragraph's last character is spanned; for example,
                                // markers ending at 10, 25 and 40 get spacing on 9..10 and 24..25,
                                // and the last paragraph gets none.
                                content.setSpan(
                                    LineHeightSpan(
                                        res.getDimensionPixelSize(R.dimen.textFrameContentItemVerticalSpacing)
                                    ),
                                    spanEnd - 1,
                                    spanEnd,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                    // Set even when there are no paragraph markers, so the content always ends up
                    // in the view when it is not null.
                    textView.setText(content, TextView.BufferType.SPANNABLE)
                }
        }

        private fun containsParagraphMarkers(text: Editable): Boolean {
            return text.getSpans(0, text.length, ParagraphMarker::class.java).isNotEmpty()
        }
    }
}
