/*
 * Turns scroll visibility callbacks for one adapter position into a visible fraction from 0 to 1
 * and passes it to onVisibilityChanged. It keeps a running count of visible pixels and divides it
 * by the item's height. The height comes from heightProvider when that gives a non-zero value, and
 * from fallbackHeight otherwise.
 */
package app.feed;

import java.util.Optional;
import java.util.function.Function;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.ui.adapter.ListItemVisibilityMonitor;

public abstract class ViewportVisibilityMonitor extends ListItemVisibilityMonitor {

    private static final Logger LOGGER = LoggerFactory.getLogger(ViewportVisibilityMonitor.class);

    private final Function<Integer, Integer> heightProvider;
    private final int fallbackHeight;

    /**
     * Zero means no height has been cached yet.
     */
    private int measuredHeight;
    private int visiblePixels = 0;

    protected ViewportVisibilityMonitor(int adapterPosition, int fallbackHeight, Function<Integer, Integer> heightProvider) {
        super(adapterPosition);
        this.heightProvider = heightProvider;
        this.fallbackHeight = fallbackHeight;
    }

    /**
     * Returns the cached height if there is one; otherwise asks heightProvider. A non-zero answer
     * is cached only when recycleItem is true, and a null provider or a 0 answer returns
     * defaultValue.
     */
    private int measureItemHeight(int defaultValue, boolean recycleItem) {
        if (this.measuredHeight == 0) {
            int measuredHeight = (int) Optional.ofNullable(heightProvider)
                    .map(this::measureWith)
                    .orElse(0);
            if (measuredHeight != 0) {
                LOGGER.debug("Item {} height measured to be {}", adapterPosition, measuredHeight);

                if (recycleItem) {
                    this.measuredHeight = measuredHeight;
                }
                return measuredHeight;
            } else {
                LOGGER.trace("Unable to measure item {} -> returning {}", adapterPosition, defaultValue);
                return defaultValue;
            }
        } else {
            return this.measuredHeight;
        }
    }

    /**
     * Clamped to 0..1: 150 of 600 gives 0.25, and 700 of 600 gives 1.
     */
    private float visibleFraction(int visiblePx, int totalPx) {
        return Math.min(1, Math.max(0, (float) visiblePx / totalPx));
    }

    private Integer measureWith(Function heightProvider1) {
        return (Integer) heightProvider1.apply(adapterPosition);
    }

    @Override
    protected void onFullyVisible(int fromPosition) {
        // Visible pixels are set to the full height. A fromPosition of 0 measures without caching
        // the height.
        this.visiblePixels = measureItemHeight(fallbackHeight, fromPosition != 0);
        LOGGER.trace("onScrollFullyInView({}) -> visible pixels = {} -> {}%", fromPosition, visiblePixels, 100f);
        onVisibilityChanged(1f);
    }

    @Override
    protected void onHidden(int fromPosition) {
        this.visiblePixels = 0;
        LOGGER.trace("onScrollFullyOutOfView({}) -> visible pixels = {} -> {}%", fromPosition, visiblePixels, 0f);
        onVisibilityChanged(0f);
    }

    @Override
    protected void onPartiallyVisible(int fromPosition) {
        // Adds the scroll distance to the visible pixels. For example, two steps of 120 on a 400
        // px item give 240 px, a fraction of 0.6.
        this.visiblePixels += Math.abs(fromPosition);
        float visibleFraction = visibleFraction(this.visiblePixels, measureItemHeight(fallbackHeight, fromPosition != 0));
        LOGGER.trace("onScrollPartiallyInView({}) -> visible pixels = {} -> {}%", fromPosition, visiblePixels, visibleFraction * 100f);
        onVisibilityChanged(visibleFraction);
    }

    @Override
    protected void onPartiallyHidden(int fromPosition) {
        // Subtracts the scroll distance, so the fraction shrinks as the item leaves the viewport.
        this.visiblePixels -= Math.abs(fromPosition);
        float visibleFraction = visibleFraction(visiblePixels, measureItemHeight(fallbackHeight, fromPosition != 0));
        LOGGER.trace("onScrollPartiallyOutOfView({}) -> visible pixels = {} -> {}%", fromPosition, visiblePixels, visibleFraction * 100f);
        onVisibilityChanged(visibleFraction);
    }

    public abstract void onVisibilityChanged(float f);

}
