/*
 * Loads the relevant teasers once per article id and rebuilds the row list by hand: bind resolves
 * the id, skips a repeat or zero id, clears the list, then subscribes; onTeasersLoaded feeds the
 * answer to showTeasers, which inflates one row per teaser and hides the whole footer when there
 * are none. The disposables tie the request to the holder: they are cleared on a new article and
 * disposed when the lifecycle is destroyed.
 */
package app.articleview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import app.analytics.NewsApi;
import app.home.RelevantTeasersResponse;
import app.support.DateFormatter;
import app.support.ImageBinder;
import app.ui.binding.ReadMoreBinding;
import app.ui.binding.ReadMoreItemBinding;

import dagger.Lazy;

import io.reactivex.disposables.CompositeDisposable;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentSubType;
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentType;
import nl.fd.data.entity.analytics.ga4.properties.page.SectionTitle;
import nl.fd.data.entity.article.ArticleMetaFooter;
import nl.fd.data.entity.article.FontScaling;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.data.entity.home.ComponentAnalytics;
import nl.fd.ui.activity.ArticleHorizontalScrollActivity;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

/**
 * The article footer (view type -20): the articles the server finds relevant to this one (GET
 * article/{id}/relevant), under the title it sends. A tap on one opens the article pager over the
 * whole list. The request ends with the screen's lifecycle.
 */
public class RelevantTeasersHolder extends ContentViewHolder<ArticleMetaFooter> implements DefaultLifecycleObserver {
    private static final Logger LOG = LoggerFactory.getLogger(RelevantTeasersHolder.class);

    private final ReadMoreBinding binding;
    private final FragmentManager fragmentManager;
    private final Lazy<NewsApi> newsApi;
    private final Activity activity;
    private final ConnectivitySituation connectivitySituation;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Article whose teasers were last requested; 0 until the first request, so a bind that yields
     * id 0 never starts one.
     */
    private long boundArticleId;

    private RelevantTeasersHolder(ReadMoreBinding binding, FragmentManager fragmentManager,
                                  Lazy<NewsApi> newsApi, Activity activity, ConnectivitySituation connectivitySituation) {
        super(binding.getRoot());
        this.binding = binding;
        this.fragmentManager = fragmentManager;
        this.newsApi = newsApi;
        this.activity = activity;
        this.connectivitySituation = connectivitySituation;
    }

    /**
     * The adapter registers the holder on the lifecycle itself, since it is a lifecycle observer.
     */
    public static RelevantTeasersHolder create(ViewGroup parent, FragmentManager fragmentManager, Lifecycle lifecycle,
                                               Lazy<NewsApi> newsApi, Activity activity, ConnectivitySituation connectivitySituation) {
        ReadMoreBinding binding = ReadMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RelevantTeasersHolder(binding, fragmentManager, newsApi, activity, connectivitySituation);
    }

    @Override
    public void bind(ArticleMetaFooter footer, PageTheme pageTheme) {
        binding.setConnectivitySituation(connectivitySituation);
        binding.setPageTheme(pageTheme);
        // Theme and connectivity are applied before the id checks, so they refresh even when no
        // request follows.
        binding.executePendingBindings();
        // Without web link metadata the id is taken as 0, which ends the bind below.
        long articleId = footer.getWebLinkMetadata() != null ? DateFormatter.parseId(footer.getWebLinkMetadata().getId()) : 0L;
        // Binding the same article again, for example when a scroll rebinds the row, keeps the
        // loaded teasers instead of requesting them twice.
        if (articleId == 0 || articleId == boundArticleId) {
            return;
        }
        boundArticleId = articleId;
        // Cancels the previous article's request so its late answer cannot fill this row with the
        // wrong teasers.
        disposables.clear();
        // Empties the rows and hides the footer while the new request runs, so a reused holder
        // never shows the previous article's list.
        showTeasers(null, new ArrayList<>());
        // A failed request is only logged and the footer stays hidden. After onDestroy has
        // disposed the composite, RxJava disposes any newly added request at once.
        disposables.add(newsApi.get().getRelevantTeasers(articleId)
                .subscribe(this::onTeasersLoaded,
                        error -> LOG.warnWithCause("Unable to load relevant teasers", error)));
    }

    private void onTeasersLoaded(RelevantTeasersResponse response) {
        // A null teaser list counts as empty, which hides the footer.
        showTeasers(response.getTitle(), response.getTeasers() != null ? response.getTeasers() : new ArrayList<>());
    }

    private void showTeasers(String title, List<Teaser> teasers) {
        binding.setLabel(title);
        binding.executePendingBindings();
        LinearLayout items = binding.readMoreItemsLayout;
        items.removeAllViews();
        // All links are built before any row, so every row's tap opens the pager over the full
        // list; with three teasers, a tap on the second opens it at position 1.
        List<WebLink> links = new ArrayList<>();
        for (Teaser teaser : teasers) {
            links.add(WebLink.builder(teaser.getUrl()).free(teaser.isFree()).build());
        }
        for (int i = 0; i < teasers.size(); i++) {
            // Copied into an effectively final local for the click lambda.
            final int position = i;
            ReadMoreItemBinding row = ReadMoreItemBinding.inflate(LayoutInflater.from(items.getContext()), items, false);
            Teaser teaser = teasers.get(i);
            row.basicTeaserTitle.setText(DateFormatter.title(teaser));
            FontScaling.applyFontScale(row.basicTeaserTitle, true);
            ImageBinder.loadImageWithRatio(row.teaserImage, teaser.getImage(),
                    items.getResources().getDimension(R.dimen.horizontalCardLandscapeImageWidth),
                    items.getResources().getDimension(R.dimen.horizontalCardLandscapeImageHeight));
            row.teaserImage.setVisibility(DateFormatter.isImageVisible(teaser) ? View.VISIBLE : View.GONE);
            row.fdLogo.setVisibility(DateFormatter.isLogoVisible(teaser) ? View.VISIBLE : View.GONE);
            row.getRoot().setOnClickListener(v -> ArticleHorizontalScrollActivity.startArticles(activity, links, position,
                    new ComponentAnalytics(ComponentType.Article.INSTANCE, ComponentSubType.Article.INSTANCE, SectionTitle.ReadMore.INSTANCE), false));
            items.addView(row.getRoot());
        }
        // Visibility depends only on the list: a title without teasers stays hidden.
        binding.getRoot().setVisibility(teasers.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        disposables.dispose();
    }
}
