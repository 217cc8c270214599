package app.articleview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.fd.data.entity.article.ArticleMetaHeader;
import nl.fd.ui.PageNavigator;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fd.ui.pagetheme.PageTheme;

import app.ui.binding.ItemArticleHeaderRubriekBinding;

/**
 * ViewHolder voor de meta-header van een artikel, via data binding.
 * @see ItemArticleHeaderRubriekBinding
 */
public class ArticleMetaHeaderHolder extends ContentViewHolder<ArticleMetaHeader> {

    private final ItemArticleHeaderRubriekBinding binding;
    private final ConnectivitySituation situation;

    /**
     * Private, so instances come only from create.
     */
    private ArticleMetaHeaderHolder(ItemArticleHeaderRubriekBinding binding, ConnectivitySituation situation) {
        super(binding.getRoot());
        this.binding = binding;
        this.situation = situation;
    }

    /**
     * With attachToParent false, parent only supplies layout params; the caller adds the item
     * view.
     */
    public static ArticleMetaHeaderHolder create(ViewGroup parent, ConnectivitySituation situation) {
        final ItemArticleHeaderRubriekBinding bindingInflator =
            ItemArticleHeaderRubriekBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                /* attachToParent */ false);
        return new ArticleMetaHeaderHolder(bindingInflator, situation);
    }

    /**
     * Opent de link van de themaheader, als die er is.
     * @param stuff header met de themaheader waarvan de link wordt geopend.
     * @param view niet gebruikt; signatuur van de <code>clickListener</code>.
     */
    private void openLink(ArticleMetaHeader stuff, View view) {

        // getThemeHeader() is used without a null check, so this needs a header that has one. A
        // null or empty link path opens nothing.
        if (!TextUtils.isEmpty(stuff.getThemeHeader().getLinkPath())) {
            PageNavigator.openUrl(binding.getRoot().getContext(), stuff.getThemeHeader().getLinkPath());
        }
    }

    @Override
    public void bind(final ArticleMetaHeader stuff, PageTheme theme /* niet nodig */) {
        this.binding.setArticleMetaHeader(stuff);
        this.binding.setConnectivitySituation(situation);
        // The click listener is set only while connected; an offline bind clears the binding's
        // listener.
        if (situation.isConnected()) this.binding.setClickListener(view -> openLink(stuff, view));
        else this.binding.setClickListener(null);
        // Applies the bindings now, so a recycled row does not show the previous header for a
        // frame.
        binding.executePendingBindings();
    }
}
