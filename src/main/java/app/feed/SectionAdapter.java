package app.feed;

import android.app.Activity;

import app.analytics.NewsApi;
import app.ui.cards.EpisodeClickListener;

import ud.a_2;

public class SectionAdapter extends BaseFeedAdapter {
    
    public SectionAdapter(Activity activity, a_2<NewsApi> dataProvider, EpisodeClickListener episodeClickListener) {
        super(activity, true, dataProvider);
        // The base constructor runs first; the listener is only set after it returns.
        this.episodeClickListener = episodeClickListener;
    }

}
