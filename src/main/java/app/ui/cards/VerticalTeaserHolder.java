/*
 * Shows one teaser as a vertical card. The constructor computes imageSize once from the type bits,
 * the parent and the root view. bind runs the base TeaserHolder binding first, then fills the tag,
 * the square image, the reading time and the title from the teaser.
 */
package app.ui.cards;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.support.DateFormatter;
import app.support.ImageBinder;

import app.common.ViewExtensionsKt;

import java.util.List;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.home.ComponentAnalytics;

import app.ui.binding.CardTeaserVerticalSpecialBinding;

/**
 * View holder that displays a {@link Teaser}
 * in a vertical teaser card.
 */
public class VerticalTeaserHolder extends TeaserHolder {

    private final CardTeaserVerticalSpecialBinding binding;

    private VerticalTeaserHolder(ViewGroup parent, CardTeaserVerticalSpecialBinding binding, int typeBits,
                                 ComponentAnalytics analyticsTask) {
        super(parent, binding.getRoot(), analyticsTask);
        this.binding = binding;

        // imageSize is an inherited field. Because it is set here, at creation, every later bind
        // of this holder reuses the same size.
        imageSize = DateFormatter.getImageSize(typeBits, parent, binding.getRoot());
    }

    public static VerticalTeaserHolder create(ViewGroup parent, int typeBits,
                                              ComponentAnalytics analyticsTask){
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view is inflated without being attached to the parent, leaving attachment to the
        // RecyclerView.
        CardTeaserVerticalSpecialBinding binding = CardTeaserVerticalSpecialBinding.inflate(inflater, parent, false);

        return new VerticalTeaserHolder(parent, binding, typeBits, analyticsTask);
    }

    @Override
    public void bind(Activity activity, Teaser teaser, List<WebLink> sharing) {
        super.bind(activity, teaser, sharing);

        DateFormatter.bindTag(binding.teaserTag, teaser);

        ImageBinder.loadSquareImage(binding.teaserImage, teaser.getImage(), imageSize,
                false);
        // Gives the image view a fixed label tag naming this card's teaser image.
        ViewExtensionsKt.setLabelTag(binding.teaserImage, "card_section_vertical_special_teaser:teaser_image");

        DateFormatter.bindReadingTime(binding.teaserReadingTime, teaser);
        binding.basicTeaserTitle.setText(DateFormatter.getTitle(teaser));
    }

}
