package app.ui.cards;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.home.ComponentAnalytics;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;

/**
 * Base of the teaser cards: a tap opens the teaser's article among the list's article links, to
 * swipe through them. Image sizes are worked out by the subclasses when they are built.
 */
public abstract class TeaserHolder extends BaseViewHolder<Teaser> {

    protected final ViewGroup parent;
    protected final ComponentAnalytics analytics;
    protected int imageWidth;
    protected int imageSize;
    private Activity activity;

    protected TeaserHolder(ViewGroup parent, View itemView) {
        this(parent, itemView, null);
    }

    protected TeaserHolder(ViewGroup parent, View itemView, ComponentAnalytics analytics) {
        super(itemView);
        this.parent = parent;
        this.analytics = analytics;
    }

    @Override
    public void bind(Activity activity, Teaser teaser, List<WebLink> links) {
        this.activity = activity;
        bindTeaser(teaser, links);
    }

    /**
     * The card's actions: a tap opens the article, and cards that can remove it bind that.
     */
    public void bindTeaser(Teaser teaser, List<WebLink> links) {
        itemView.setOnClickListener(view -> openArticle(activity, teaser, links));
        bindDeleteAction(teaser, links);
    }

    /**
     * Whether the card may slide open to show more actions; plain teasers may not.
     */
    public boolean canExpand() {
        return false;
    }

    /**
     * Cards that can remove their teaser bind that action here.
     */
    protected void bindDeleteAction(Teaser teaser, List<WebLink> links) {
    }

    /**
     * The article is looked up by its URL among the links; a teaser outside them opens alone.
     */
    private void openArticle(Activity activity, Teaser teaser, List<WebLink> links) {
        final WebLink own = WebLink.builder(teaser.getUrl()).title(teaser.getTitle()).free(teaser.isFree()).build();
        for (int i = 0; links != null && i < links.size(); i++) {
            if (own.getUrl() != null && own.getUrl().equals(links.get(i).getUrl())) {
                ArticleHorizontalScrollActivity.startArticles(activity, links, i, analytics, false);
                return;
            }
        }
        ArticleHorizontalScrollActivity.startArticles(activity, Collections.singletonList(own), 0, analytics, false);
    }
}
