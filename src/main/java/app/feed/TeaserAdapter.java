/*
 * Binds a list of Teaser items into holders chosen per teaser. Recommended teasers get view type 1
 * and a vertical holder, and all others get type 0 and a standard holder built with spanCount and
 * the large flag. Every holder kind is bound through TeaserHolder.bind with the activity, the
 * teaser and the shared links, and uses the analytics passed at construction.
 */
package app.feed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.cards.TeaserHolder;
import app.ui.cards.TeaserViewHolder;
import app.ui.cards.VerticalTeaserHolder;

import java.util.List;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.home.ComponentAnalytics;

public class TeaserAdapter extends RecyclerView.Adapter<TeaserHolder> {

    private boolean large;
    private int spanCount;
    private List<WebLink> links;
    private List<Teaser> teasers;
    private Activity activity;
    private ComponentAnalytics componentAnalytics;

    private static final int RECOMMENDED_VIEW = 1;
    private static final int STANDARD_VIEW = 0;

    public TeaserAdapter(
            Activity activity,
            List<WebLink> links,
            List<Teaser> teasers,
            int spanCount,
            boolean large,
            ComponentAnalytics componentAnalytics
    ) {
        this.activity = activity;
        this.links = links;
        this.teasers = teasers;
        this.spanCount = spanCount;
        this.large = large;
        this.componentAnalytics = componentAnalytics;
    }

    @Override
    public int getItemCount() {
        return this.teasers.size();
    }

    @Override
    public void onBindViewHolder(TeaserHolder holder, int position) {
        holder.bind(this.activity, this.teasers.get(position), this.links);
    }

    @Override
    public TeaserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The literal 1 equals RECOMMENDED_VIEW. Type 0 falls through to the standard holder.
        if (viewType == 1) return VerticalTeaserHolder.create(parent, spanCount, this.componentAnalytics);
        return TeaserViewHolder.createInternal(parent, spanCount, this.large, this.componentAnalytics);
    }

    @Override
    public int getItemViewType(int position) {
        return this.teasers.get(position).isRecommended()
                ? TeaserAdapter.RECOMMENDED_VIEW
                : TeaserAdapter.STANDARD_VIEW;
    }
}
