/*
 * Shows an article's content blocks in a RecyclerView, picking a holder for each block from the
 * view type code that ContentViewTypes returns and keeping the rows in step through DiffUtil.
 * bindArticle puts the header, the body blocks and an optional footer into one list.
 * filterContents drops blocks whose type is 0 and creates the shared WebView map if it finds a
 * type 30 or 22 block. updateContents then diffs that list against the current rows and dispatches
 * the changes. As a lifecycle observer, the adapter registers holders that observe the lifecycle,
 * and on destroy it releases visible WebView holders and destroys the pooled WebViews.
 */
package app.feed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.NewsApi;
import app.articleview.ArticleMetaHeaderHolder;
import app.articleview.ArticleMetaColumnHeaderHolder;
import app.articleview.ArticleMetaHeaderViewHolder;
import app.articleview.AudioClickListener;
import app.articleview.BlockedContentHolder;
import app.articleview.BulletListHolder;
import app.articleview.ContentBinder;
import app.articleview.ContentViewHolder;
import app.articleview.ContentViewTypes;
import app.articleview.FdmgImageHolder;
import app.articleview.HeadingHolder;
import app.articleview.HtmlEmbedHolder;
import app.articleview.InfoGraphicHolder;
import app.articleview.InfoGraphicXTHolder;
import app.articleview.NumberFrameHolder;
import app.articleview.ParagraphViewHolder;
import app.articleview.PdfLinkHolder;
import app.articleview.QuoteHolder;
import app.articleview.ReadMoreHolder;
import app.articleview.ReadMoreV2Holder;
import app.articleview.RelatedLinkHolder;
import app.articleview.RelevantTeasersHolder;
import app.articleview.StackFrameHolder;
import app.articleview.SubheadingViewHolder;
import app.articleview.TweetViewHolder;
import app.articleview.VimeoClipHolder;
import app.articleview.WebViewHolder;
import app.articleview.YouTubeClipHolder;

import events.EventService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.app.ConsentManager;
import nl.fd.data.entity.article.ArticleMetaFooter;
import nl.fd.data.entity.article.ArticleMetaHeader;
import nl.fd.data.entity.article.ArticleTemplate;
import nl.fd.data.entity.article.Content;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fd.ui.richtext.DropCapHandler;
import nl.fd.ui.richtext.TextRenderer;
import nl.fd.ui.viewholder.content.AudioViewHolder;
import nl.fd.ui.viewholder.content.SummaryViewHolder;
import nl.fd.ui.viewholder.content.TextFrameViewHolder;
import nl.fd.ui.viewholder.content.TopicsViewHolder;
import dagger.Lazy;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Content adapter
 */
public class ArticleContentAdapter extends BaseRecyclerAdapter<ContentViewHolder> implements DefaultLifecycleObserver {

    private static final Logger LOGGER = LoggerFactory.getLogger(ArticleContentAdapter.class);

    /**
     * Set only when the RecyclerView's context is a FragmentActivity; otherwise it stays null and
     * is passed as null to the YouTube and relevant-teaser holders.
     */
    private FragmentManager fragmentManager;
    private final Activity activity;
    /**
     * True when the bound article uses the BACKGROUND template; only holders implementing
     * ContentBinder receive it.
     */
    private boolean isBackground = false;
    private final ConnectivitySituation connectivity;
    /**
     * The current rows. The list object is never replaced, only cleared and refilled, so the list
     * from getContents reflects later updates.
     */
    final List<Content> contents = new ArrayList<>();
    private final View.OnClickListener clickListener;
    private final CompositeDisposable viewPool;
    private final EventService imageLoader;
    /**
     * Null until prepareWebViews finds a type 30 or 22 block, and never reset after that. The same
     * map goes to every InfoGraphicHolder and VimeoClipHolder, and onDestroy destroys its
     * WebViews.
     */
    private Map<String, WebView> webViews = null;
    private final Lazy<NewsApi> dataProvider;
    private final TextRenderer richTextRenderer;
    private final AudioClickListener audioController;

    private PageTheme pageTheme;
    private Lifecycle lifecycle;
    private final ConsentManager consentManager;
    private final ContentResolver contentResolver;

    public ArticleContentAdapter(ConsentManager consentManager, Lazy<NewsApi> dataProvider, ContentResolver contentResolver, Activity activity, ConnectivitySituation connectivity, View.OnClickListener clickListener, EventService imageLoader, CompositeDisposable viewPool, TextRenderer richTextRenderer, AudioClickListener audioController) {
        // Stable ids come from getItemId, which uses each Content's hashCode.
        setHasStableIds(true);
        this.consentManager = consentManager;
        this.dataProvider = dataProvider;
        this.contentResolver = contentResolver;
        this.activity = activity;
        this.connectivity = connectivity;
        this.clickListener = clickListener;
        this.imageLoader = imageLoader;
        this.viewPool = viewPool;
        this.richTextRenderer = richTextRenderer;
        this.audioController = audioController;
    }

    /**
     * The callback reads this.contents directly, so the diff must be computed before contents is
     * modified.
     */
    private DiffUtil.DiffResult calculateDiff(List<Content> newList) {
        return DiffUtil.calculateDiff(new ContentDiffCallback(this.contents, newList));
    }

    /**
     * prepareWebViews sees the list before filtering, then every block whose view type is 0 is
     * removed.
     */
    private List<Content> filterContents(List<Content> dataList) {
        prepareWebViews(dataList);
        return dataList.stream().filter(ArticleContentAdapter::isRenderable).collect(Collectors.toList());
    }

    /**
     * Runs the check only while the map is missing. findAny stops at the first web-view type, so
     * header(-13), paragraph(10), vimeo(22) creates the map on the third block.
     */
    private void prepareWebViews(List<Content> dataList) {
        if (webViews == null) {
            dataList.stream()
                    .map(ContentViewTypes::getViewType)
                    .filter(ArticleContentAdapter::isWebViewType)
                    .findAny()
                    .ifPresent(this::createWebViewMap);
        }
    }

    /**
     * The Integer is the matched view type and is ignored; the parameter only fits ifPresent's
     * Consumer.
     */
    private void createWebViewMap(Integer aDummy) {
        webViews = new HashMap<>();
    }

    /**
     * Type 0 has no holder here, so such blocks never become rows.
     */
    private static boolean isRenderable(Content content) {
        return (ContentViewTypes.getViewType(content) != 0);
    }

    /**
     * These are the two codes whose holders, InfoGraphicHolder and VimeoClipHolder, take the
     * webViews map.
     */
    private static boolean isWebViewType(Integer type) {
        return (type == 30 || type == 22);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // With no item animator, dispatched diff updates take effect without change animations.
        recyclerView.setItemAnimator(null);
        // Stored in the base class field; bindArticle reads it to decide whether to install the
        // drop-cap listener.
        this.recyclerView = recyclerView;
        Context context = recyclerView.getContext();
        if (context instanceof FragmentActivity) {
            fragmentManager = (((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    /**
     * Must be called before onCreateViewHolder builds any LifecycleObserver holder, because that holder is
     * registered on this lifecycle without a null check. RelevantTeasersHolder also receives it.
     */
    public void attachLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        // Registering the adapter is what makes onDestroy run when the lifecycle is destroyed.
        lifecycle.addObserver(this);
    }

    public List<Content> getContents() {
        return contents;
    }

    @Override
    public int getItemCount() {
        return this.contents.size();
    }

    @Override
    public long getItemId(int position) {
        // Required because stable ids are on; the id is the block's hashCode, so it follows
        // Content's hashCode rules.
        return this.contents.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        return ContentViewTypes.getViewType(contents.get(position));
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        Content content = this.contents.get(position);
        // ContentBinder holders also get the background flag; all others get only the content and
        // theme.
        if (holder instanceof ContentBinder) {
            ((ContentBinder) holder).bindContent(content, pageTheme, isBackground);
        } else {
            holder.bind(content, pageTheme);
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentViewHolder viewHolder;

        // Case labels are the codes from ContentViewTypes.getViewType, so any code it returns must
        // appear here to get a holder.
        switch (viewType) {
            case 20:
                viewHolder = FdmgImageHolder.create(parent, this.connectivity);
                break;
            case -10:
                viewHolder = ArticleMetaHeaderViewHolder.create(parent);
                break;
            case -13:
                viewHolder = ArticleMetaHeaderHolder.create(parent, this.connectivity);
                break;
            case -14:
                viewHolder = ArticleMetaColumnHeaderHolder.create(parent, this.connectivity);
                break;
            case 2:
                viewHolder = HeadingHolder.create(parent);
                break;
            case 10:
                viewHolder = ParagraphViewHolder.create(parent, this.connectivity, this.richTextRenderer);
                break;
            case 3:
                viewHolder = SubheadingViewHolder.create(parent, this.richTextRenderer);
                break;
            case 11:
                viewHolder = NumberFrameHolder.create(parent);
                break;
            case 12:
                viewHolder = TextFrameViewHolder.create(parent, this.richTextRenderer);
                break;
            case 13:
                viewHolder = StackFrameHolder.create(parent);
                break;
            case 14:
                viewHolder = QuoteHolder.create(parent);
                break;
            case -30:
                // The activity is cast to AppCompatActivity, so a plain Activity would fail here
                // with a ClassCastException.
                viewHolder = TopicsViewHolder.create((AppCompatActivity) activity, parent, connectivity, dataProvider, imageLoader, viewPool, clickListener);
                break;
            case 16:
                viewHolder = BulletListHolder.create(parent, this.richTextRenderer);
                break;
            case 50:
                // Consent is checked when the holder is created, not when it is bound; without
                // consent a blocked placeholder naming the vendor is shown instead.
                ConsentManager.ConsentVendor tweetVendor = ConsentManager.ConsentVendor.TWITTER;
                if (consentManager.hasConsent(tweetVendor)) {
                    viewHolder = TweetViewHolder.create(parent, connectivity, clickListener, richTextRenderer);
                } else {
                    viewHolder = BlockedContentHolder.create(parent, tweetVendor.getDisplayName(), contentResolver);
                }
                break;
            case 17:
                viewHolder = ReadMoreHolder.create(parent, this.richTextRenderer);
                break;
            case -1:
                viewHolder = ReadMoreV2Holder.create(parent, this.connectivity, this.clickListener);
                break;
            case 40:
                viewHolder = PdfLinkHolder.create(parent);
                break;
            case 41:
                viewHolder = RelatedLinkHolder.create(parent);
                break;
            case 31:
                viewHolder = InfoGraphicXTHolder.create(parent, connectivity, clickListener);
                break;
            case 30:
                // Shares the webViews map created in prepareWebViews.
                viewHolder = InfoGraphicHolder.create(parent, webViews, connectivity, clickListener);
                break;
            case 21:
                ConsentManager.ConsentVendor youTubeVendor = ConsentManager.ConsentVendor.YOUTUBE;
                if (consentManager.hasConsent(youTubeVendor)) {
                    viewHolder = YouTubeClipHolder.create(parent, fragmentManager, connectivity, clickListener);
                } else {
                    viewHolder = BlockedContentHolder.create(parent, youTubeVendor.getDisplayName(), contentResolver);
                }
                break;
            case 22:
                ConsentManager.ConsentVendor vimeoVendor = ConsentManager.ConsentVendor.VIMEO;
                if (consentManager.hasConsent(vimeoVendor)) {
                    viewHolder = VimeoClipHolder.create(parent, webViews, connectivity, clickListener);
                } else {
                    viewHolder = BlockedContentHolder.create(parent, vimeoVendor.getDisplayName(), contentResolver);
                }
                break;
            case 18:
                viewHolder = HtmlEmbedHolder.create(parent, connectivity, clickListener);
                break;
            case 15:
                viewHolder = SummaryViewHolder.create(parent);
                break;
            case 23:
                viewHolder = AudioViewHolder.create(parent, audioController);
                break;
            case -20:
                // This holder also receives the lifecycle passed to attachLifecycle.
                viewHolder = RelevantTeasersHolder.create(parent, fragmentManager, lifecycle, dataProvider, activity, connectivity);
                break;
            default:
                // A code with no case yields a null holder.
                viewHolder = null;
                break;
        }
        // Uses the lifecycle from attachLifecycle without a null check.
        if (viewHolder instanceof LifecycleObserver) {
            lifecycle.addObserver((LifecycleObserver) viewHolder);
        }
        return viewHolder;
    }

    /**
     * Only WebViewHolders need releasing; other holders are left alone.
     */
    private static void releaseHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof WebViewHolder) {
            ((WebViewHolder) viewHolder).recycle();
        }
    }

    private static void destroyWebView(WebView webView) {
        LOGGER.debug("Destroying webView");
        webView.destroy();
    }

    /**
     * First releases the visible WebView holders, then destroys every WebView in the shared map.
     * Exceptions from the first step are logged, so the WebViews are still destroyed.
     */
    @Override
    public void onDestroy(androidx.lifecycle.LifecycleOwner source) {
        try {
            forEachVisibleHolder(ArticleContentAdapter::releaseHolder);
        } catch (Exception exception) {
            LOGGER.warn("onDestroyView: exception clearing WebView containers", exception);
        }
        ((Stream<WebView>) Optional.ofNullable(webViews)
                .map(Map::values)
                .map(Collection::stream)
                .orElseGet(Stream::empty))
                .forEach(ArticleContentAdapter::destroyWebView);
    }

    /**
     * YouTube holders are checked first, so a holder gets at most one of the two calls.
     */
    private static void pauseHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof YouTubeClipHolder) {
            ((YouTubeClipHolder) viewHolder).onPause();
        } else if (viewHolder instanceof WebViewHolder) {
            ((WebViewHolder) viewHolder).detach();
        }
    }

    /**
     * Pauses YouTube holders and detaches WebView holders that are currently visible; any failure
     * is logged and not rethrown.
     */
    public void pauseClips() {
        try {
            forEachVisibleHolder(ArticleContentAdapter::pauseHolder);
        } catch (Exception e) {
            LOGGER.error("onFocusLoss: exception locating YouTubeClipViewHolders");
        }
    }

    /**
     * Triggers no rebind; the theme is used from the next bind.
     */
    public void setPageTheme(PageTheme pageTheme) {
        this.pageTheme = pageTheme;
    }

    public void updateContents(List<Content> newContents) {
        // Computed before the clear below, because the callback reads the live contents list.
        DiffUtil.DiffResult diffResult = calculateDiff(newContents);
        LOGGER.debug("Update content. Pre: {} Post: {}", this.contents.size(), newContents.size());
        this.contents.clear();
        this.contents.addAll(newContents);
        // Dispatched after the list is replaced, so the adapter already reports the new rows when
        // the RecyclerView is notified.
        diffResult.dispatchUpdatesTo(this);
    }

    public void bindArticle(ArticleMetaHeader articleMetaHeader, Content[] articleMetaContents, ArticleMetaFooter articleMetaFooter, PageTheme pageTheme) {
        this.pageTheme = pageTheme;
        this.isBackground = ArticleTemplate.BACKGROUND == articleMetaHeader.getArticleTemplate();
        RecyclerView recyclerView = this.recyclerView;
        // The drop-cap listener is installed only if the adapter is already attached and the
        // article is a background article; a bind before attachment skips it.
        boolean shouldInstallDropCapListener = (recyclerView != null && this.isBackground);
        if (shouldInstallDropCapListener) {
            DropCapHandler.installAttachListener(recyclerView);
        }
        // Row order is header, body blocks, footer. For example, a header, 3 blocks and a footer
        // give 5 entries before filtering.
        List<Content> newContents = new ArrayList<>();
        newContents.add(articleMetaHeader);
        // A null body array counts as no body blocks.
        Optional.ofNullable(articleMetaContents)
                .map(Stream::of)
                .orElseGet(Stream::empty)
                .forEach(newContents::add);
        if (articleMetaFooter != null) {
            newContents.add(articleMetaFooter);
        }
        // Filtering also creates the WebView map if needed, before any holder for those types is
        // built.
        List<Content> filteredContents = filterContents(newContents);
        updateContents(filteredContents);
    }

    /**
     * Decides row identity with Content.sameItem and whether a row must be rebound with
     * Content.sameContents.
     */
    private static class ContentDiffCallback extends DiffUtil.Callback {

        private final List<Content> oldList;
        private final List<Content> newList;

        ContentDiffCallback(List<Content> oldList, List<Content> newList) {
            super();
            // These wrap the given lists without copying, so the old list must not change while
            // the diff runs.
            this.oldList = Collections.unmodifiableList(oldList);
            this.newList = Collections.unmodifiableList(newList);
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        /**
         * Returning false makes DiffUtil report a change, so that row is rebound.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Content oldItem = this.oldList.get(oldItemPosition);
            Content newItem = this.newList.get(newItemPosition);
            boolean contentsAreEqual = oldItem.sameContents(newItem);
            LOGGER.trace("item-contents [{}] {} [{}]", oldItemPosition, (contentsAreEqual ? "==" : "!="), newItemPosition);
            return contentsAreEqual;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Content oldItem = this.oldList.get(oldItemPosition);
            Content newItem = this.newList.get(newItemPosition);
            boolean itemsAreEqual = oldItem.sameItem(newItem);
            LOGGER.trace("item  [{}] {} [{}]", oldItemPosition, (itemsAreEqual ? "==" : "!="), newItemPosition);
            return itemsAreEqual;
        }
    }
}
