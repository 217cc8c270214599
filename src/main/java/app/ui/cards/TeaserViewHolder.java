/*
 * Binds a teaser into a vertical card with a wide image, tag, reading time, title and intro, after
 * TeaserHolder's own bind. The image width is computed once in the constructor from the items per
 * page and the parent. That width is reused for every image load.
 */
package app.ui.cards;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.common.ViewExtensionsKt;
import app.support.DateFormatter;
import app.support.ImageBinder;
import app.ui.binding.CardTeaserVerticalBinding;

import java.util.List;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.home.ComponentAnalytics;

public class TeaserViewHolder extends TeaserHolder {

    private final CardTeaserVerticalBinding binding;
    /**
     * Fixed at creation and handed to applyEmphasis together with the teaser's inverted flag.
     */
    private final Boolean emphasized;

    private TeaserViewHolder(ViewGroup parent, CardTeaserVerticalBinding binding, int itemsPerPage, boolean emphasized, ComponentAnalytics analytics) {
        super(parent, binding.getRoot(), analytics);
        this.binding = binding;
        this.emphasized = emphasized;
        // Sets the inherited imageWidth once; every later bind loads its image at this width.
        this.imageWidth = DateFormatter.getImageWidth(itemsPerPage, parent, binding.getRoot());
    }


    public static TeaserViewHolder create(final ViewGroup parent) {
        // Default factory: itemsPerPage 0, not emphasized, and no analytics.
        return createInternal(parent, 0, false, null);
    }

    public static TeaserViewHolder createInternal(final ViewGroup parent, final int itemsPerPage, final boolean emphasized, ComponentAnalytics analytics) {
        final CardTeaserVerticalBinding binding = CardTeaserVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new TeaserViewHolder(parent, binding, itemsPerPage, emphasized, analytics);
    }

    @Override
    public void bind(final Activity activity, final Teaser teaser, final List<WebLink> links) {
        super.bind(activity, teaser, links);
        DateFormatter.bindTag(binding.teaserTag, teaser);
        DateFormatter.applyEmphasis(binding.teaserLayout, teaser.isInverted(), emphasized);

        ImageBinder.loadWideImage(binding.teaserImage, teaser.getImage(), imageWidth);

        ViewExtensionsKt.setLabelTag(binding.teaserImage, "card_section_vertical_teaser:teaser_image");

        DateFormatter.bindReadingTime(binding.teaserReadingTime, teaser);
        DateFormatter.bindTopFlow(binding.teaserTopFlow, teaser);
        // Hidden when DateFormatter.hasImage is false, although the load call above still runs.
        binding.teaserImage.setVisibility(DateFormatter.hasImage(teaser) ? VISIBLE : GONE);

        binding.teaserTitle.setText(DateFormatter.getTitle(teaser));
        binding.teaserIntro.setText(teaser.getIntroText());
    }
}
