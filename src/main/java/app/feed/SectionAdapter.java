/*
 * Feed adapter that passes the activity, the true flag and the data provider to the base adapter
 * and stores the episode click listener in the inherited field.
 */
package app.feed;

import android.app.Activity;

import app.analytics.NewsApi;
import app.ui.cards.EpisodeClickListener;

import dagger.Lazy;

public class SectionAdapter extends BaseFeedAdapter {
    
    public SectionAdapter(Activity activity, Lazy<NewsApi> dataProvider, EpisodeClickListener episodeClickListener) {
        super(activity, true, dataProvider);
        this.episodeClickListener = episodeClickListener;
    }

}
