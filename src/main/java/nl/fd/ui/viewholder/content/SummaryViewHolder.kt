/*
 * Shows an article summary as a titled list. bind restores the text sizes, colours the title with
 * the page accent, hides the title and the middle border when the title is empty, and passes the
 * text to setSummaryItems. setSummaryItems works on the Editable from the summary item's edit().
 * When that text has ParagraphMarker spans and no BulletSpan, each marked paragraph gets a tinted
 * bullet and a line height, and each paragraph but the last gets extra spacing. It then sets the
 * text on the view and, if asked, swaps underlined links for themed ones.
 */
package nl.fd.ui.viewholder.content

import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.articleview.ContentViewHolder
import app.ui.binding.SummaryBinding
import spans.BulletSpan
import spans.LineHeightSpan
import java.util.Optional
import nl.fd.app.util.LayoutTextSizes
import nl.fd.data.entity.article.FontScaling
import nl.fd.data.entity.article.Summary
import nl.fd.ui.misc.LinkHandler
import nl.fd.ui.pagetheme.PageTheme
import nl.fd.ui.richtext.ParagraphMarker
import nl.fdmg.fd.R

class SummaryViewHolder private constructor(
    private val binding: SummaryBinding
) : ContentViewHolder<Summary>(binding.root) {

    /** The layout's sizes of the texts that bind scales. */
    private val baseSizes = LayoutTextSizes(binding.summaryTitle, binding.summaryContent)

    override fun bind(contentItem: Summary, pageTheme: PageTheme) {
        // Restored before applyFontScale, so the scaling starts from the layout's sizes on each
        // bind, also for a recycled holder.
        baseSizes.restore()
        binding.summaryTitle.text = contentItem.title
        binding.summaryTitle.setTextColor(pageTheme.pageAccent)
        binding.summaryTitle.visibility =
            if (TextUtils.isEmpty(contentItem.title)) View.GONE else View.VISIBLE
        FontScaling.applyFontScale(binding.summaryTitle, true)
        binding.borderMiddle.visibility =
            if (TextUtils.isEmpty(contentItem.title)) View.GONE else View.VISIBLE
        // Cleared first because setSummaryItems sets nothing when the item is null, which would
        // otherwise leave the text of a previously bound summary.
        binding.summaryContent.text = null
        setSummaryItems(binding.summaryContent, contentItem, pageTheme, true)
        FontScaling.applyFontScale(binding.summaryContent, true)
    }

    companion object {

        @JvmStatic
        fun create(parent: ViewGroup): SummaryViewHolder {
            val overviewBindingAdapter = SummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SummaryViewHolder(overviewBindingAdapter)
        }

        /**
         * Does nothing when summary or its item is null, because the Optional is then empty and
         * ifPresent never runs.
         */
        fun setSummaryItems(
            textView: TextView,
            summary: Summary?,
            pageTheme: PageTheme,
            handleLinks: Boolean
        ) {
            Optional.ofNullable(summary)
                .map { summ -> summ.item }
                .map { it?.edit() }
                .ifPresent { text ->
                    if (checkBulletEligibility(text)) {
                        val paragraphMarkers = text.getSpans(
                            0,
                            text.length,
                            ParagraphMarker::class.java
                        )
                        val context = textView.context
                        // mutate() gives this drawable its own state, so the tint does not reach
                        // other drawables loaded from the same resource; if the drawable is null,
                        // the bullets are still added, without a drawable.
                        val drawable = ContextCompat.getDrawable(
                            textView.context,
                            R.drawable.summary_bullet
                        )?.mutate()
                        if (drawable != null) {
                            DrawableCompat.setTint(drawable, pageTheme.pageAccent)
                        }
                        val res = context.resources
                        for (i in paragraphMarkers.indices) {
                            val spanStart = text.getSpanStart(paragraphMarkers[i])
                            val spanEnd = text.getSpanEnd(paragraphMarkers[i])
                            // SPAN_EXCLUSIVE_INCLUSIVE makes the bullet and the line height also
                            // cover text later inserted at the end of the paragraph.
                            text.setSpan(
                                BulletSpan(
                                    drawable,
                                    res.getDimensionPixelSize(R.dimen.summaryItemDecorationPadding)
                                ),
                                spanStart,
                                spanEnd,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                            text.setSpan(
                                LineHeightSpan(
                                    res.getDimensionPixelSize(R.dimen.summaryItemLineHeight)
                                ),
                                spanStart,
                                spanEnd,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                            // Extra spacing after every item but the last one.
                            if (i + 1 < paragraphMarkers.size) {
                                // The spacing span covers only the paragraph's last character; for
                                // example, with markers ending at 20, 45 and 70, spacing goes on
                                // 19..20 and 44..45 and none on the last item.
                                text.setSpan(
                                    LineHeightSpan(
                                        res.getDimensionPixelSize(R.dimen.summaryItemVerticalSpacing)
                                    ),
                                    spanEnd - 1,
                                    spanEnd,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }

                    // Set even when no bullets were added, so text without paragraph markers or
                    // with existing bullets still appears.
                    textView.setText(text, TextView.BufferType.SPANNABLE)

                    if (handleLinks) {
                        LinkHandler.setLinkClickHandler(textView)
                        // If we have underlined links, replace the links with a theme-aware variant.
                        if (LinkHandler.hasUnderlinedLinks(text)) {
                            LinkHandler.replaceUrlSpans(text, pageTheme)
                            // Set a second time because replaceUrlSpans changed the spans after
                            // the first setText.
                            textView.setText(text, TextView.BufferType.SPANNABLE)
                        }
                    }
                }
        }

        // Bullets are only added to text that has paragraphs but no bullets yet.
        private fun checkBulletEligibility(text: Editable): Boolean {
            // An empty text has no spans of either kind, so it gets no bullets.
            return text.getSpans(0, text.length, BulletSpan::class.java).isEmpty() &&
                    text.getSpans(0, text.length, ParagraphMarker::class.java).isNotEmpty()
        }
    }
}
