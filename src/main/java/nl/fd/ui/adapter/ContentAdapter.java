/*
 * Feeds an article's parts into a RecyclerView. setArticle builds one list from the header, the
 * body contents and an optional footer, drops entries whose view type is 0, and swaps the list in
 * through a DiffUtil diff against the current list. onCreateViewHolder picks a holder class for
 * each view type. For YouTube, Vimeo and Twitter content it shows a consent placeholder instead
 * when the ConsentManager has no consent for that vendor. Web-based holders share one lazily
 * created map of WebViews, and every WebView in it is destroyed when the observed lifecycle
 * reaches ON_DESTROY. setLifecycle must be called before holders are created, because holders that
 * are LifecycleObservers are registered with that lifecycle.
 */
package nl.fd.ui.adapter;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import nl.fd.app.ConsentManager;
import nl.fd.data.entity.article.ArticleMetaContent;
import nl.fd.data.entity.article.ArticleMetaHeader;
import nl.fd.data.entity.article.ArticleTemplate;
import nl.fd.data.entity.article.Content;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fd.ui.richtext.SpanHelper;
import nl.fd.ui.viewholder.content.AbstractWebViewHolder;
import nl.fd.ui.viewholder.content.ArticleMetaFooterViewHolder;
import nl.fd.ui.viewholder.content.ArticleMetaHeaderViewHolder;
import nl.fd.ui.viewholder.content.BackgroundAwareViewHolder;
import nl.fd.ui.viewholder.content.ConsentRequiredViewHolder;
import nl.fd.ui.viewholder.content.ContentType16ViewHolder;
import nl.fd.ui.viewholder.content.ContentType20ViewHolder;
import nl.fd.ui.viewholder.content.ContentType2ViewHolder;
import nl.fd.ui.viewholder.content.ContentType31ViewHolder;
import nl.fd.ui.viewholder.content.ContentTypeMinus12ViewHolder;
import nl.fd.ui.viewholder.content.ContentTypeMinus13ViewHolder;
import nl.fd.ui.viewholder.content.ContentViewHolder;
import nl.fd.ui.viewholder.content.ContentViewTypes;
import nl.fd.ui.viewholder.content.InfoGraphicViewHolder;
import nl.fd.ui.viewholder.content.VimeoClipViewHolder;
import nl.fd.ui.viewholder.content.YouTubeClipViewHolder;

import logging.Logger;
import logging.LoggerFactory;

public class ContentAdapter extends ViewHolderAwareAdapter<ContentViewHolder> implements LifecycleObserver {
    private static final Logger logger = LoggerFactory.getLogger(ContentAdapter.class);
    /**
     * Set in a(RecyclerView), and only when the RecyclerView's context is a FragmentActivity; it
     * is handed to the YouTube and footer holders.
     */
    private FragmentManager fragmentManager;
    private RecyclerView recyclerView;
    private Lifecycle lifecycle;
    private PageTheme pageTheme;
    /**
     * True when the header's template is BACKGROUND; BackgroundAwareViewHolders receive it on
     * every bind.
     */
    private boolean backgroundTemplate = false;
    /**
     * The list currently shown, replaced as a whole by updateContents so it always matches what
     * the last dispatched diff told the RecyclerView.
     */
    final List<Content> contents = new ArrayList<>();
    /**
     * Stays null until ensureWebViews sees view type 30 or 22, then is shared by the InfoGraphic
     * and Vimeo holders and emptied of live views in onDestroyView.
     */
    private Map<String, WebView> webViews = null;
    private ConsentManager consentManager;

    private void updateContents(List<Content> newContents) {
        // The diff must be computed before contents is cleared, because ContentDiffCallback wraps
        // this same list in an unmodifiable view rather than a copy; clearing first would make the
        // old side equal the new list.
        DiffUtil.DiffResult diffResult = calculateDiff(newContents);

        logger.debug("Update content. Pre: {} Post: {}", contents.size(), newContents.size());
        contents.clear();
        contents.addAll(newContents);
        // Dispatching after the swap means any rebind triggered by the update reads the new
        // entries.
        diffResult.dispatchUpdatesTo(this);
    }

    public ContentAdapter(ConsentManager cm) {
        // Stable ids come from b(int), which uses each content's hashCode.
        setHasStableIds(true);
        consentManager = cm;
    }

    public void setPageTheme(PageTheme pageTheme) {
        this.pageTheme = pageTheme;
    }

    @Override
    public int c(int position) {
        // The view type is derived from the content itself, so the same value drives
        // onCreateViewHolder's switch and the type-0 filter.
        return ContentViewTypes.getViewType(contents.get(position));
    }

    public void pauseClips() {
        try {
            // Exceptions thrown while visiting holders are swallowed and only logged at debug
            // level, so pausing never fails for the caller.
            forEachViewHolder(holder -> {
                if (holder instanceof YouTubeClipViewHolder) {
                    ((YouTubeClipViewHolder) holder).onPause();
                }
                // call onHide on all webview holders
                else if (holder instanceof AbstractWebViewHolder) {
                    ((AbstractWebViewHolder) holder).onHide();
                }
            });
        } catch (Exception ex) {
            logger.debug("onFocusLoss: exception locating YouTubeClipViewHolders");
        }

    }

    /**
     * Runs because setLifecycle registers this adapter as an observer of the lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyView() {
        try {
            // Holders are recycled first, and only then are the WebViews in the shared map
            // destroyed.
            forEachViewHolder(holder -> {
                if (holder instanceof AbstractWebViewHolder) {
                    ((AbstractWebViewHolder) holder).onRecycle();
                }
            });
        } catch (Exception ex) {
            logger.error("onDestroyView: exception clearing WebView containers", ex);
        }
        // A null map, meaning no article needed WebViews, turns into an empty stream, so nothing
        // is destroyed.
        Optional.ofNullable(webViews)
                .map(Map::values)
                .map(Collection::stream)
                .orElseGet(Stream::empty)
                .forEach(v -> {
                    logger.debug("Destroying webView");
                    v.destroy();
                });
    }

    public void setArticle(ArticleMetaHeader articleMetaHeader,
            Content[] bodyContents,
            ArticleMetaContent articleMetaFooter,
            PageTheme pageTheme) {
        this.pageTheme = pageTheme;
        // articleMetaHeader must be non-null, since its template is read here before anything
        // else.
        backgroundTemplate = ArticleTemplate.BACKGROUND == articleMetaHeader.getArticleTemplate();
        // The background style is applied only if the RecyclerView is already attached and the
        // template is BACKGROUND.
        if (recyclerView != null && backgroundTemplate) SpanHelper.applyBackgroundStyle(recyclerView);
        List<Content> newContents = new ArrayList<>();
        // The header is always at index 0, the body items follow in their array order, and the
        // footer comes last when given. For example, a header, 3 body items and a null footer give
        // 4 entries before filtering.
        newContents.add(articleMetaHeader);
        // A null bodyContents array is treated as empty, so the list may hold only the header and
        // footer.
        Optional.ofNullable(bodyContents)
                .map(Stream::of)
                .orElseGet(Stream::empty)
                .forEach(newContents::add);
        if (articleMetaFooter != null) {
            newContents.add(articleMetaFooter);
        }

        updateContents(filterContents(newContents));
    }

    /**
     * Creates the map at most once, and only when some entry has view type 30 or 22. Once created
     * it is kept for later articles even if they have no such entries.
     */
    private void ensureWebViews(List<Content> contents) {
        if (webViews == null) {
            contents.stream().map(ContentViewTypes::getViewType)
                    .filter(c -> c == 30 || c == 22)
                    .findAny()
                    .ifPresent(c -> webViews = new HashMap<>());
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentViewHolder viewHolder = null;
        switch (viewType) {
            case 2:
                viewHolder = ContentType2ViewHolder.create(parent);
                break;
            case 3:
                viewHolder = nl.fd.ui.viewholder.content.ContentType3ViewHolder.create(parent);
                break;
            case 10:
                viewHolder = nl.fd.ui.viewholder.content.ContentType10ViewHolder.create(parent);
                break;
            case 11:
                viewHolder = nl.fd.ui.viewholder.content.ContentType11ViewHolder.create(parent);
                break;
            case 12:
                viewHolder = nl.fd.ui.viewholder.content.ContentType12ViewHolder.create(parent);
                break;
            case 13:
                viewHolder = nl.fd.ui.viewholder.content.ContentType13ViewHolder.create(parent);
                break;
            case 14:
                viewHolder = nl.fd.ui.viewholder.content.ContentType14ViewHolder.create(parent);
                break;
            case 15:
                viewHolder = nl.fd.ui.viewholder.content.ContentType15ViewHolder.create(parent);
                break;
            case 16:
                viewHolder = ContentType16ViewHolder.create(parent);
                break;
            case 17:
                viewHolder = nl.fd.ui.viewholder.content.ContentType17ViewHolder.create(parent);
                break;
            case 20:
                viewHolder = ContentType20ViewHolder.create(parent);
                break;
            case 21:
                // Consent is checked each time a holder is created, so a holder built without
                // consent stays a ConsentRequiredViewHolder until a new one is created.
                if (consentManager.hasConsent(ConsentManager.ConsentVendor.YOUTUBE)) {
                    viewHolder = YouTubeClipViewHolder.create(parent, fragmentManager);
                } else {
                    viewHolder = ConsentRequiredViewHolder.create(
                            parent, ConsentManager.ConsentVendor.YOUTUBE.getDisplayName(), consentManager);
                }
                break;
            case 22:
                if (consentManager.hasConsent(ConsentManager.ConsentVendor.VIMEO)) {
                    viewHolder = VimeoClipViewHolder.create(parent, webViews);
                } else {
                    viewHolder = ConsentRequiredViewHolder.create(parent,
                            ConsentManager.ConsentVendor.VIMEO.getDisplayName(), consentManager);
                }
                break;
            case 30:
                viewHolder = InfoGraphicViewHolder.create(parent, webViews);
                break;
            case 31:
                viewHolder = ContentType31ViewHolder.create(parent);
                break;
            case 40:
                viewHolder = nl.fd.ui.viewholder.content.ContentType40ViewHolder.create(parent);
                break;
            case 41:
                viewHolder = nl.fd.ui.viewholder.content.ContentType41ViewHolder.create(parent);
                break;
            case 50:
                if (consentManager.hasConsent(ConsentManager.ConsentVendor.TWITTER)) {
                    viewHolder = nl.fd.ui.viewholder.content.TwitterViewHolder.create(parent);
                } else {
                    viewHolder = ConsentRequiredViewHolder.create(
                            parent, ConsentManager.ConsentVendor.TWITTER.getDisplayName(), consentManager);
                }
                break;
            case -20:
                viewHolder = ArticleMetaFooterViewHolder.create(parent, fragmentManager, lifecycle);
                break;
            case -12:
                viewHolder = ContentTypeMinus12ViewHolder.create(parent);
                break;
            case -13:
                viewHolder = ContentTypeMinus13ViewHolder.create(parent);
                break;
            case -14:
                viewHolder = nl.fd.ui.viewholder.content.ContentTypeMinus14ViewHolder.create(parent);
                break;
            case -10:
                viewHolder = ArticleMetaHeaderViewHolder.create(parent);
        }

        // Lifecycle-aware holders are tied to the adapter's lifecycle; this needs setLifecycle to
        // have been called already.
        if (viewHolder instanceof LifecycleObserver) {
            lifecycle.addObserver((LifecycleObserver) viewHolder);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        Content content = contents.get(position);
        // Background-aware holders also get the template flag, while all other holders get only
        // the content and the theme.
        if (holder instanceof BackgroundAwareViewHolder) {
            ((BackgroundAwareViewHolder) holder).bind(content, pageTheme, backgroundTemplate);
        } else {
            holder.bind(content, pageTheme);
        }
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        // Registering here is what makes onDestroyView run on ON_DESTROY.
        lifecycle.addObserver(this);
    }

    @Override
    public void a(RecyclerView recyclerView) {
        super.a(recyclerView);
        // Removes the item animator, so updates dispatched from updateContents appear without
        // animation.
        recyclerView.setItemAnimator(null);
        this.recyclerView = recyclerView;
        // fragmentManager keeps its previous value, or null, when the context is not a
        // FragmentActivity.
        if (recyclerView.getContext() instanceof androidx.fragment.app.FragmentActivity) {
            this.fragmentManager = ((androidx.fragment.app.FragmentActivity) recyclerView.getContext())
                    .getSupportFragmentManager();
        }
    }

    private DiffUtil.DiffResult calculateDiff(List<Content> newContents) {
        final DiffUtil.Callback diffCallback = new ContentDiffCallback(this.contents, newContents);
        return DiffUtil.calculateDiff(diffCallback);
    }

    @Override
    public int b() {
        return contents.size();
    }

    @Override
    public long b(int position) {
        // The hashCode is widened to a long, so two contents with equal hash codes produce the
        // same id.
        long itemId = contents.get(position).hashCode();
        logger.debug("getItemId(position {}) -> item id: {}", position, itemId);

        return itemId;
    }

    private List<Content> filterContents(List<Content> contents) {
        // ensureWebViews runs on the unfiltered list, before updateContents dispatches the diff,
        // so the map exists before holders for types 30 and 22 are created.
        ensureWebViews(contents);
        return contents.stream()
                // contents with view type 0 are not shown
                .filter(content -> ContentViewTypes.getViewType(content) != 0)
                .collect(Collectors.toList());
    }

    /**
     * Compares two snapshots by delegating to Content: sameItem for identity and sameContents for
     * whether a matched item needs rebinding.
     */
    private static class ContentDiffCallback extends DiffUtil.Callback {

        private final List<Content> oldList;
        private final List<Content> newList;

        ContentDiffCallback(List<Content> oldItems, List<Content> newItems) {
            this.oldList = Collections.unmodifiableList(oldItems);
            this.newList = Collections.unmodifiableList(newItems);
        }

        @Override
        public int a() {
            // Returns the size of the new list.
            return newList.size();
        }

        @Override
        public int b() {
            // Returns the size of the old list.
            return oldList.size();
        }

        @Override
        public boolean a(int oldItemPosition, int newItemPosition) {
            // Uses sameContents, so a false result for a matched pair marks that item as changed.
            boolean areContentsTheSame = oldList.get(oldItemPosition)
                    .sameContents(
                    newList.get(newItemPosition));

            logger.debug("item-contents [{}}] {} [{}]",
                    oldItemPosition,
                    (areContentsTheSame ? "==" : "!="),
                    newItemPosition);

            return areContentsTheSame;
        }

        @Override
        public boolean b(int oldItemPosition, int newItemPosition) {
            // Uses sameItem, which decides whether an old and a new entry count as the same item
            // at all.
            boolean areItemsTheSame = oldList.get(oldItemPosition)
                    .sameItem(
                    newList.get(newItemPosition));

            logger.debug("item  [{}}] {} [{}]",
                    oldItemPosition,
                    (areItemsTheSame ? "==" : "!="),
                    newItemPosition);

            return areItemsTheSame;
        }
    }
}
