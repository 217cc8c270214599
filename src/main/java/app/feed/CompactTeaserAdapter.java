/*
 * Binds a list of Teaser items into LegacyCardViewHolder rows, one row per teaser. Every holder is
 * created the same way, from the compact flag and analytics given at construction. Each bind
 * receives the activity, the teaser at that position and the whole shared WebLink list. Both lists
 * are held by reference, so the row count follows the teasers list the caller passed in.
 */
package app.feed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.cards.LegacyCardViewHolder;

import java.util.List;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.home.ComponentAnalytics;

public class CompactTeaserAdapter extends RecyclerView.Adapter<LegacyCardViewHolder> {

    private boolean compact;
    private List<WebLink> links;
    private List<Teaser> teasers;
    private Activity activity;
    private ComponentAnalytics componentAnalytics;

    public CompactTeaserAdapter(
            Activity activity,
            List<WebLink> links,
            List<Teaser> teasers,
            boolean compact,
            ComponentAnalytics componentAnalytics
    ) {
        this.activity = activity;
        this.links = links;
        this.teasers = teasers;
        this.compact = compact;
        this.componentAnalytics = componentAnalytics;
    }

    @Override
    public int getItemCount() {
        return this.teasers.size();
    }

    @Override
    public void onBindViewHolder(LegacyCardViewHolder holder, int position) {
        holder.bind(this.activity, this.teasers.get(position), this.links);
    }

    @Override
    public LegacyCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return LegacyCardViewHolder.createInternal(parent, this.compact, this.componentAnalytics);
    }
}
