/*
 * Wraps an inflated ad container for a recycler list. The factories inflate the layout, measure an
 * ad width from the parent, and set the container's width, lifecycle and grouped flag once. bind
 * later pushes an AdUnit and its caption visibility into the binding. The container is registered
 * on the lifecycle so that it can follow it.
 */
package app.ui.cards;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import analytics.AdTargeting;
import app.ui.binding.AdContainerBinding;
import logging.LoggerFactory;
import logging.Logger;
import app.support.DateFormatter;

import java.util.List;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.card.ads.AdUnit;
import nl.fd.ui.view.AdContainer;

public class AdViewHolder extends BaseViewHolder<AdUnit> implements LifecycleObserver {

    private static final Logger LOG = LoggerFactory.getLogger(AdViewHolder.class);

    private final AdContainerBinding binding;
    /**
     * Id of the last bound ad unit. It is null until bind runs, and only toString reads it.
     */
    private String adId;

    private AdViewHolder(final AdContainerBinding binding, final Lifecycle lifecycle, final int adWidth, final boolean grouped) {
        super(binding.getRoot());
        this.binding = binding;
        final AdContainer container = binding.adContainer;
        container.setAdWidth(adWidth);
        container.setLifecycle(lifecycle);
        container.setGrouped(grouped);
        // A null lifecycle is allowed. The container is still handed it through setLifecycle, but
        // it is not registered as an observer.
        if (lifecycle != null) {
            lifecycle.addObserver(container);
        }
    }

    public static AdViewHolder create(final ViewGroup parent, final Lifecycle lifecycle) {
        return createInternal(parent, lifecycle, false);
    }

    private static AdViewHolder createInternal(final ViewGroup parent, final Lifecycle lifecycle,
                                               final boolean grouped) {
        final AdContainerBinding binding = AdContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The width comes from the parent view, so it is fixed when the holder is created and is
        // not recomputed on bind.
        return new AdViewHolder(binding, lifecycle, DateFormatter.getAdWidth(parent), grouped);
    }

    public static AdViewHolder createGrouped(final ViewGroup parent, final Lifecycle lifecycle) {
        return createInternal(parent, lifecycle, true);

    }

    public void setAdCallback(final AdTargeting callback) {
        binding.setAdViewModel(callback);
    }

    @Override
    public void bind(final Activity activity, final AdUnit card, final List<WebLink> links) {
        LOG.warnWithArg("Attempting to load ad '{}' into viewholder", card.getId());
        binding.setAdUnit(card);
        adId = card.getId();

        // The caption flag maps to VISIBLE or GONE, so a hidden caption takes no space.
        if (card.isShowCaption()) {
            binding.setAdPosition(View.VISIBLE);
        } else {
            binding.setAdPosition(View.GONE);
        }
    }

    @Override
    public String toString() {
        return "AdUnitViewHolder(adId=" + adId + ")";
    }
}
