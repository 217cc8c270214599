/*
 * Binds a list of Teaser items into holders whose kind depends on screen size and on each teaser.
 * getItemViewType gives recommended teasers type 1 and all others type 0, and onCreateViewHolder
 * uses that type to choose a vertical or a standard teaser holder. The exception is when the
 * isSmall resource flag is true and expanded is false: then every row gets a LegacyCardViewHolder.
 * Every holder kind is bound the same way, through TeaserHolder.bind with the activity, the teaser
 * and the shared links.
 */
package app.feed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.cards.LegacyCardViewHolder;
import app.ui.cards.TeaserHolder;
import app.ui.cards.TeaserViewHolder;
import app.ui.cards.VerticalTeaserHolder;

import java.util.List;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.home.ComponentAnalytics;
import nl.fdmg.fd.R;

public class ResponsiveTeaserAdapter extends RecyclerView.Adapter<TeaserHolder> {

    private boolean expanded;
    private int spanCount;
    private List<WebLink> links;
    private List<Teaser> teasers;
    private Activity activity;
    private ComponentAnalytics componentAnalytics;

    private static final int RECOMMENDED_VIEW = 1;
    private static final int STANDARD_VIEW = 0;

    public ResponsiveTeaserAdapter(
            Activity activity,
            List<WebLink> links,
            List<Teaser> teasers,
            int spanCount,
            boolean expanded,
            ComponentAnalytics componentAnalytics
    ) {
        this.activity = activity;
        this.links = links;
        this.teasers = teasers;
        this.spanCount = spanCount;
        this.expanded = expanded;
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
        // Example: isSmall true and expanded false give compact true, so recommended and standard
        // rows both get the legacy card. With expanded true, the view type decides instead.
        final boolean compact = parent.getContext().getResources().getBoolean(R.bool.isSmall) && !this.expanded;
        if (compact) return LegacyCardViewHolder.createInternal(parent, false, this.componentAnalytics);
        // The literal 1 equals RECOMMENDED_VIEW. Any other type, including STANDARD_VIEW 0, gets
        // the standard holder built with spanCount.
        if (viewType == 1) return VerticalTeaserHolder.create(parent, spanCount, this.componentAnalytics);
        return TeaserViewHolder.createInternal(parent, spanCount, false, this.componentAnalytics);
    }

    @Override
    public int getItemViewType(int position) {
        return this.teasers.get(position).isRecommended()
                ? ResponsiveTeaserAdapter.RECOMMENDED_VIEW
                : ResponsiveTeaserAdapter.STANDARD_VIEW;
    }
}
