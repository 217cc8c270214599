/*
 * Binds a home section into a grid of teasers. bind first sets the grid's column count from the
 * section type, then picks an adapter based on the category of the first teaser. create inflates
 * the binding without attaching it to the parent, and the holder keeps that binding for every
 * later bind.
 */
package app.ui.cards;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import app.feed.LinkListAdapter;
import app.feed.ResponsiveTeaserAdapter;

import app.support.DateFormatter;

import java.util.List;

import nl.fd.data.entity.ArticleCategory;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.home.HomeSectionType;
import nl.fdmg.fd.R;

import app.home.SectionModel;
import app.ui.binding.CardTeaserGroupBinding;

/**
 * Generic view holder that displays a set of
 * {@link Teaser}s in a {@link androidx.recyclerview.widget.RecyclerView} with
 * a {@link GridLayoutManager}.
 */
public class SectionGridHolder extends BaseViewHolder<SectionModel> {
    private final CardTeaserGroupBinding binding;

    private SectionGridHolder(CardTeaserGroupBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static SectionGridHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CardTeaserGroupBinding binding = CardTeaserGroupBinding.inflate(inflater, parent, false);
        return new SectionGridHolder(binding);
    }

    /**
     * Tells ResponsiveTeaserAdapter whether the section is a breaking or opening section.
     */
    private boolean isBreakingOrOpening(SectionModel section) {
        return section.getType() == HomeSectionType.BREAKING || section.getType() == HomeSectionType.OPENING;
    }

    @Override
    public void bind(Activity activity, SectionModel section, List sharing) {
        // The cast assumes the inflated layout already gives teaserList a GridLayoutManager. Each
        // bind changes the span on that same manager.
        GridLayoutManager glm = (GridLayoutManager) binding.teaserList.getLayoutManager();
        switch (section.getType()) {
            case BREAKING:
                glm.setSpanCount(1);
                break;
            case OPENING:
                // An opening section with a single teaser gets one column. With two or more
                // teasers it gets the homeOpeningColumns resource count.
                glm.setSpanCount(section.getTeasers().size() > 1 ? activity.getResources().getInteger(R.integer.homeOpeningColumns) : 1);
                break;
            default:
                glm.setSpanCount(activity.getResources().getInteger(R.integer.homeHighlightedColumns));
        }

        // Only the first teaser decides the adapter, so an empty teaser list throws here. A DUMMY
        // first teaser turns the whole section into a link list.
        if (((Teaser) section.getTeasers().get(0)).getCategory() == ArticleCategory.DUMMY) {
            binding.teaserList.setAdapter(new LinkListAdapter(activity, sharing, section.getTeasers()));
        } else {
            ResponsiveTeaserAdapter teaserAdapter = new ResponsiveTeaserAdapter(
                    activity, sharing, section.getTeasers(),
                    DateFormatter.getItemSize(binding.teaserList, binding.getRoot()),
                    isBreakingOrOpening(section), section.getAnalytics());

            binding.teaserList.setAdapter(teaserAdapter);
        }
    }
}
