/*
 * Fades a page title out and the first card in as a card list scrolls. linkTitleOpacity adds a
 * ViewportVisibilityMonitor scroll listener whose scroll amount is clamped to 0..1 and applied as
 * complementary alphas, while measureCardHeight gives it per-item margins. The base class's
 * binding must exist when linkTitleOpacity is called.
 */
package nl.fd.ui.fragment

import android.widget.TextView
import app.feed.ViewportVisibilityMonitor
import app.home.AdTargeted
import app.support.DateFormatter
import app.ui.cards.CardViewProvider
import util.ui.DimenUtils
import java.util.Optional
import logging.Logger
import logging.LoggerFactory

abstract class AbstractCardListOverviewFragment<T : AdTargeted> : BaseCardListFragment<T>() {

    /**
     * Not open, so this offset is always 0.
     */
    fun getExtraOffset(): Int = 0

    fun linkTitleOpacity(pageTitle: TextView) {
        val context = context

        // The fade distance is 71dp in pixels, or 142px when no context is attached.
        val fadeEndPx = context?.let { DimenUtils.dpToPx(71f, context) } ?: 142

        binding.recyclerView.addOnScrollListener(object : ViewportVisibilityMonitor(
            getExtraOffset(),
            fadeEndPx,
            ::measureCardHeight
        ) {
            override fun onVisibilityChanged(pixelsScrolled: Float) {
                // For example, 0.4 gives a title alpha of 0.6 and a card alpha of 0.4, while 2.5
                // is clamped to 1, giving 0 and 1.
                val normalizedOpacity = pixelsScrolled.normalize(0f, 1f)

                LOGGER.debug("Rescaling {} -> {}", pixelsScrolled, normalizedOpacity)

                // The title fades out while the first card fades in
                pageTitle.alpha = 1f - normalizedOpacity
                // Only a CardViewProvider item is faded; a null or other item is skipped.
                Optional
                    .ofNullable(adapter.getItemAt(getExtraOffset()))
                    .filter { it is CardViewProvider }
                    .map { it as CardViewProvider }
                    .map { it.rootView }
                    .ifPresent { it.alpha = normalizedOpacity }
            }
        })
    }

    /**
     * Falls back to 0 when the adapter or the item at idx is null, because Optional.map turns a
     * null result into empty.
     */
    private fun measureCardHeight(idx: Int): Int = Optional
        .ofNullable(adapter)
        .map { it.getItemAt(idx) }
        .map { it.itemView }
        .map { DateFormatter.getViewMargins(it) }
        .orElse(0)

    private fun Float.normalize(min: Float, max: Float) = ((coerceAtMost(max).coerceAtLeast(min) - min) / (max - min))

    companion object {
        val LOGGER: Logger = LoggerFactory.getLogger(this::class.java)
    }
}
