/*
 * Binds a home section block into a header plus an inner grid list. bind sets the title and picks
 * an inner adapter by section type: podcasts, newsletters, or standard teasers in compact or wide
 * form. It then resets the item decorations and the grid span count, and chooses the header
 * description and click target. The small layout, marked by the list's tag, gets spacing
 * decorations. Other layouts measure the title to decide between the header description and a
 * generic more label.
 */
package app.ui.cards;

import static java.util.stream.Collectors.toList;
import static nl.fd.data.entity.home.HomeSectionType.NEWSLETTERS;
import static nl.fd.data.entity.home.HomeSectionType.PODCASTS;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.NewsApi;
import app.ui.binding.SectionBlockBinding;
import app.feed.CompactTeaserAdapter;
import app.feed.NewsletterTeaserAdapter;
import app.feed.TeaserAdapter;
import app.home.Card;
import app.home.SectionBlock;
import app.home.SectionBlockNewsletter;
import app.home.SectionBlockPodcast;
import app.home.SectionBlockTeasers;
import dagger.Lazy;
import app.support.DateFormatter;

import java.util.List;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.card.teaser.NewsletterTeaser;
import nl.fd.data.entity.card.teaser.PodcastTeaser;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.ui.PageNavigator;
import nl.fd.ui.adapter.PodcastTeaserGroupAdapter;
import nl.fdmg.fd.R;

public class SectionViewHolder<T extends SectionBlock & Card> extends BaseViewHolder<T> {
    private final SectionBlockBinding binding;
    private final Lazy<NewsApi> callback;
    private final EpisodeClickListener listener;
    /**
     * The parent the holder was created in. Its width is the reference for the title measurement.
     */
    private final ViewGroup group;

    private SectionViewHolder(final ViewGroup group,
                              final SectionBlockBinding binding,
                              final Lazy<NewsApi> callback,
                              final EpisodeClickListener listener) {
        super(binding.getRoot());
        this.group = group;
        this.binding = binding;
        this.callback = callback;
        this.listener = listener;
    }

    private void bindTitle(final Activity activity,
                           final T card,
                           final TextView headerView) {
        // Without a header URL no description is shown. With one, a title wider than half the
        // parent gets the more string instead of the full description. In a 1000 px wide parent, a
        // title measuring 600 px exceeds 500 and gets more, while one measuring 400 px gets the
        // description.
        if (card.getHeaderFooter().getUrl() != null) {
            if (measureTextWidth(card.getHeaderFooter().getTitle(), headerView) > (group.getWidth() / 2)) {
                binding.setSectionDescription(activity.getString(R.string.more));
            } else {
                binding.setSectionDescription(card.getHeaderFooter().getDescription());
            }
        } else {
            binding.setSectionDescription(null);
        }
    }

    /**
     * Keeps only NewsletterTeaser items for the newsletter adapter, dropping other card types.
     */
    private static List<NewsletterTeaser> filterPodcastTeasers(final List<? extends Card> teasers) {
        return teasers.stream()
                .filter(NewsletterTeaser.class::isInstance)
                .map(NewsletterTeaser.class::cast)
                .collect(toList());
    }

    /**
     * Keeps only Teaser items for the standard teaser adapters.
     */
    private static List<Teaser> filterStandardTeasers(final List<? extends Card> teasers) {
        return teasers.stream()
                .filter(Teaser.class::isInstance)
                .map(Teaser.class::cast)
                .collect(toList());
    }

    public static SectionViewHolder<? extends Card> create(final ViewGroup parent,
                                                           final Lazy<NewsApi> callback,
                                                           final EpisodeClickListener listener) {
        final SectionBlockBinding binding = SectionBlockBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SectionViewHolder<>(parent, binding, callback, listener);
    }

    private RecyclerView.Adapter<? extends RecyclerView.ViewHolder> createAdapter(final Activity activity,
                                                                                  final T card,
                                                                                  final List<WebLink> links,
                                                                                  final EpisodeClickListener listener) {
        // The section type decides the cast, so a card whose type and class disagree throws
        // ClassCastException here.
        if (PODCASTS.equals(card.getType())) {
            final SectionBlockPodcast section = (SectionBlockPodcast) card;
            final List<PodcastTeaser> teasers = section.getTeasers();
            return new PodcastTeaserGroupAdapter(teasers, listener);
        }
        if (NEWSLETTERS.equals(card.getType())) {
            final SectionBlockNewsletter section = (SectionBlockNewsletter) card;
            final List<NewsletterTeaser> teasers = filterPodcastTeasers(section.getTeasers());
            return new NewsletterTeaserAdapter(activity, teasers, section.getAnalytics(), callback);
        }

        // Any type other than podcasts or newsletters is treated as a teaser section.
        final SectionBlockTeasers section = (SectionBlockTeasers) card;


        // The compact adapter needs no item width; the wide one gets a width computed from the
        // list and root views.
        if (isSmallLayout()) {
            return new CompactTeaserAdapter(activity,
                    links,
                    filterStandardTeasers(section.getTeasers()),
                    false, section.getAnalytics()
            );
        } else {
            return new TeaserAdapter(activity,
                    links,
                    filterStandardTeasers(section.getTeasers()),
                    DateFormatter.getItemWidth(binding.blockList, binding.getRoot()),
                    false, section.getAnalytics()
            );
        }
    }

    private int getSectionSpacing(final Activity activity, final T card) {
        // Only newsletter sections get spacing between items; for all others the decoration adds
        // nothing.
        return NEWSLETTERS.equals(card.getType()) ? (int) activity.getResources().getDimension(R.dimen.newsletterSectionCardSpacing) : 0;
    }

    private int measureTextWidth(String text, final TextView view) {
        final Rect textBounds = new Rect();
        final Paint textPaint = view.getPaint();
        // Measures the text's pixel bounds with the view's own paint, so the header's font and
        // size are taken into account.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.width();
    }

    private boolean isSmallLayout() {
        // The compact variant is marked by tagging the list with "small"; a missing tag counts as
        // not small.
        return "small".equals(binding.blockList.getTag());
    }

    @Override
    public void bind(final Activity activity, final T card, final List<WebLink> links) {
        binding.setSectionTitle(card.getHeaderFooter().getTitle());
        final TextView headerView = binding.getRoot().findViewById(R.id.section_title);
        // A new adapter is created on each bind, so nothing from the previous section carries
        // over.
        binding.blockList.setAdapter(createAdapter(activity, card, links, listener));
        // Decorations are removed on each bind because setupDecoration adds one every time.
        // Without this, a reused holder would stack spacing from earlier binds.
        while (binding.blockList.getItemDecorationCount() > 0) {
            binding.blockList.removeItemDecoration(binding.blockList.getItemDecorationAt(0));
        }
        final int numberOfColumns = activity.getResources().getInteger(R.integer.homeSectionColumns);
        ((GridLayoutManager) binding.blockList.getLayoutManager()).setSpanCount(numberOfColumns);
        // Reset first so the branches below start from no description; bindTitle or
        // setupDecoration may set it again.
        binding.setSectionDescription(null);
        if (isSmallLayout()) {
            setupDecoration(activity, card);
        } else {
            bindTitle(activity, card, headerView);
        }
        if (card.getHeaderFooter().getUrl() != null) {
            // The listener is cleared when there is no URL, so a reused holder does not keep
            // opening the previous section's link.
            binding.getRoot().setOnClickListener(view -> openLink(card, view));
        } else {
            binding.getRoot().setOnClickListener(null);
        }
    }

    private static void openLink(final SectionBlock card, final View view) {
        final String link = card.getHeaderFooter().getUrl();
        PageNavigator.openUrl(view.getContext(), link);
    }

    private void setupDecoration(final Activity activity, final T card) {
        // Adds spacing below every item except the last one
        binding.blockList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect,
                                       final View view,
                                       final RecyclerView parent,
                                       final RecyclerView.State state) {
                final int position = parent.getChildAdapterPosition(view);
                final int adapterSize = parent.getAdapter().getItemCount();
                // Every position except the last gets bottom spacing. With 3 items, positions 0
                // and 1 get it and position 2 does not.
                if (position != adapterSize - 1) {
                    outRect.bottom = getSectionSpacing(activity, card);
                }
            }
        });
        if (card.getHeaderFooter().getUrl() != null) {
            binding.setSectionDescription(card.getHeaderFooter().getDescription());
        } else {
            binding.setSectionDescription(null);
        }
    }
}
