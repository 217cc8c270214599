/*
 * Shows one video teaser row per teaser, and binds each row with the activity, its teaser and the
 * whole link list.
 */
package app.feed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.cards.VideoTeaserViewHolder;

import java.util.List;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.card.teaser.Teaser;

public class LinkListAdapter extends RecyclerView.Adapter<VideoTeaserViewHolder> {
    private Activity activity;
    private List<WebLink> links;
    private List<Teaser> teasers;

    public LinkListAdapter(Activity activity, List<WebLink> links, List<Teaser> teasers) {
        this.activity = activity;
        this.links = links;
        this.teasers = teasers;
    }

    @Override
    public void onBindViewHolder(VideoTeaserViewHolder holder, int position) {
        // Every row gets the same full links list; only the teaser depends on the position.
        holder.bind(activity, teasers.get(position), links);
    }

    @Override
    public VideoTeaserViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return VideoTeaserViewHolder.create(parent);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the teasers alone, whatever the size of links.
        return teasers.size();
    }


}
