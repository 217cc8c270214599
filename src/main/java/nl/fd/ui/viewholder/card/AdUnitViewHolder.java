/*
 * Shows one ad card in a list. create inflates the container layout and measures the parent's
 * content width. The constructor pushes that width and the page lifecycle into the AdContainer and
 * registers the container as an observer, so it follows page events. bind stores the card on the
 * binding, records its id and shows or hides the ad according to the card's visible flag. adId is
 * exposed through the generated getter and is the only field in the generated toString.
 */
package nl.fd.ui.viewholder.card;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import app.ui.binding.AdUnitBinding;
import app.ui.binding.AdContainerBinding;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.card.ads.AdUnit;
import nl.fd.data.entity.payload.AdPayload;
import nl.fd.ui.misc.MiscUtils;
import nl.fd.ui.view.AdContainer;

import logging.Logger;
import logging.LoggerFactory;

@ToString(onlyExplicitlyIncluded = true)
public class AdUnitViewHolder extends AdViewHolder<AdUnit> implements LifecycleObserver {

  private static final Logger LOGGER = LoggerFactory.getLogger(AdUnitViewHolder.class);
  /**
   * Points at the inner ad-unit binding of the inflated container, not at the outer root binding.
   */
  private AdUnitBinding binding;
  @Getter
  @ToString.Include
  private String adId;

  private AdUnitViewHolder(AdContainerBinding b, Lifecycle lifecycle, int adWidth) {
    super(b.getRoot());
    binding = b.adUnit;
    AdContainer adContainer = binding.adContainer;
    adContainer.setAdWidth(adWidth);
    adContainer.setLifecycle(lifecycle);
    // A null lifecycle is still passed to setLifecycle, but observer registration is skipped.
    if (lifecycle != null) {
      lifecycle.addObserver(adContainer);
    }
  }

  public void bindPayload(AdPayload payload) {
    binding.setPayload(payload);
  }

  @Override
  public void bind(Activity context, AdUnit card, List<WebLink> pageLinks) {
    LOGGER.debug("Attempting to load ad '{}' into viewholder at position {}", card.getId());
    binding.setAdUnit(card);
    adId = card.getId();
    // A hidden ad uses GONE, so it takes no space in the list.
    if (card.isVisible()) {
      binding.setAdVisibility(View.VISIBLE);
    } else {
      binding.setAdVisibility(View.GONE);
    }
  }

  /**
   * Factory method for the view holder.
   *
   * @param parent    The parent container
   * @param lifecycle The lifecycle of the page
   * @return An instance of {@link AdUnitViewHolder}
   */
  public static AdUnitViewHolder create(ViewGroup parent, Lifecycle lifecycle) {
    AdContainerBinding binding = AdContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    // The width is measured from the parent once, when the holder is created.
    return new AdUnitViewHolder(binding, lifecycle, MiscUtils.getContentWidth(parent));
  }
}
