/*
 * Inflates the column header layout, then on each bind hands the meta header, the shared
 * connectivity situation and a fresh click listener to the binding and flushes it at once. The tap
 * handler checks connectivity when tapped, and openLink checks the theme header and its link path,
 * so a tap does nothing offline or without a path.
 */
package app.articleview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.fd.data.entity.article.ArticleMetaHeader;
import nl.fd.ui.PageNavigator;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fd.ui.pagetheme.PageTheme;

import app.ui.binding.ItemArticleHeaderColumnBinding;

/**
 * The meta header of an article whose theme header has an image and a name (view type -14), via
 * data binding; a tap on the theme header opens its link while online.
 * @see ItemArticleHeaderColumnBinding
 */
public class ArticleMetaColumnHeaderHolder extends ContentViewHolder<ArticleMetaHeader> {

    private final ItemArticleHeaderColumnBinding binding;
    private final ConnectivitySituation situation;

    private ArticleMetaColumnHeaderHolder(ItemArticleHeaderColumnBinding binding, ConnectivitySituation situation) {
        super(binding.getRoot());
        this.binding = binding;
        this.situation = situation;
    }

    public static ArticleMetaColumnHeaderHolder create(ViewGroup parent, ConnectivitySituation situation) {
        // The parent supplies layout parameters only; the returned view is left unattached.
        final ItemArticleHeaderColumnBinding bindingInflator =
            ItemArticleHeaderColumnBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                /* attachToParent */ false);
        return new ArticleMetaColumnHeaderHolder(bindingInflator, situation);
    }

    private void openLink(ArticleMetaHeader stuff, View view) {
        if (stuff.getThemeHeader() != null && !TextUtils.isEmpty(stuff.getThemeHeader().getLinkPath())) {
            PageNavigator.openUrl(view.getContext(), stuff.getThemeHeader().getLinkPath());
        }
    }

    @Override
    public void bind(final ArticleMetaHeader stuff, PageTheme theme) {
        this.binding.setArticleMetaHeader(stuff);
        this.binding.setConnectivitySituation(situation);
        // Connectivity is read at tap time, not bind time, so a row bound offline opens its link
        // once the device is back online.
        this.binding.setClickListener(view -> { if (situation.isConnected()) openLink(stuff, view); });
        binding.executePendingBindings();
    }
}
