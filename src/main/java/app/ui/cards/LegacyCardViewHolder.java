/*
 * Binds a teaser into a card with a square image, tag, reading time and title, after
 * TeaserHolder's own bind. The emphasis and the title colour follow the teaser's inverted flag.
 * recycle cancels the image load so that reused rows start without the old image.
 */
package app.ui.cards;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import app.common.ViewExtensionsKt;
import logging.LoggerFactory;
import logging.Logger;
import app.support.DateFormatter;
import app.support.ImageBinder;
import app.ui.binding.TeaserSectionBinding;

import java.util.List;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.home.ComponentAnalytics;
import nl.fdmg.fd.R;

public class LegacyCardViewHolder extends TeaserHolder {

    private static final Logger LOG = LoggerFactory.getLogger(LegacyCardViewHolder.class);

    private final TeaserSectionBinding binding;
    /**
     * Fixed at creation and passed to applyEmphasis on every bind.
     */
    private final Boolean emphasized;

    private LegacyCardViewHolder(ViewGroup parent, TeaserSectionBinding binding, boolean emphasized, ComponentAnalytics analytics) {
        super(parent, binding.getRoot(), analytics);
        this.binding = binding;
        this.emphasized = emphasized;
    }


    public static LegacyCardViewHolder create(final ViewGroup parent, final boolean emphasized) {
        // Creates the holder without component analytics.
        return createInternal(parent, emphasized, null);
    }

    public static LegacyCardViewHolder createInternal(final ViewGroup parent, final boolean emphasized, ComponentAnalytics analytics) {
        final TeaserSectionBinding binding = TeaserSectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new LegacyCardViewHolder(parent, binding, emphasized, analytics);
    }

    @Override
    public void recycle() {
        super.recycle();
        // Cancels any pending Glide load and frees the image, so a reused row starts blank.
        Glide.with(binding.teaserImage).clear(binding.teaserImage);
    }

    @Override
    public void bind(final Activity activity, final Teaser teaser, final List<WebLink> links) {
        // The second argument is read before the title is set below. It is therefore the title
        // left from the previous bind, or the layout's text on first use.
        LOG.traceWithArgs("Setting values for teaser '{}' on old card of '{}'", DateFormatter.getTitle(teaser), binding.teaserTitle.getText());
        super.bind(activity, teaser, links);

        DateFormatter.bindTag(binding.teaserTag, teaser);
        DateFormatter.applyEmphasis(binding.container, teaser.isInverted(),
                emphasized);

        Resources resources = activity.getResources();
        // Both sides use the same dimension, which gives a square target size.
        ImageBinder.loadImageWithRatio(binding.teaserImage, teaser.getImage(),
                resources.getDimension(R.dimen.horizontalCardSquareImageSize),
                resources.getDimension(R.dimen.horizontalCardSquareImageSize));
        ViewExtensionsKt.setLabelTag(binding.teaserImage, "card_teaser_category:teaser_image");
        DateFormatter.bindReadingTime(binding.teaserReadingTime, teaser);
        DateFormatter.bindTopFlow(binding.teaserTopFlow, teaser);

        // The image view is hidden when DateFormatter.hasImage is false, after the load call has
        // already been made.
        binding.teaserImage.setVisibility(DateFormatter.hasImage(teaser) ? VISIBLE : GONE);
        binding.teaserTag.setText(teaser.getLabel());
        binding.teaserTitle.setText(DateFormatter.getTitle(teaser));
        // Inverted teasers get neutral90 text and all others get neutral10, matching the inverted
        // flag given to applyEmphasis.
        binding.teaserTitle.setTextColor(teaser.isInverted() ?
                resources.getColor(R.color.neutral90, null) :
                resources.getColor(R.color.neutral10, null)
        );
    }
}
