/*
 * Passes the whole related link and the page theme into the binding, and sets a listener that
 * hands the link's url to PageNavigator when tapped.
 */
package app.articleview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.fd.data.entity.article.RelatedLink;
import nl.fd.ui.PageNavigator;
import nl.fd.ui.pagetheme.PageTheme;

import app.ui.binding.RelatedLinkItemBinding;

/**
 * A link to another page inside the article (prefix and lead text); a tap opens it in the app.
 */
public class RelatedLinkHolder extends ContentViewHolder<RelatedLink> {

    private final RelatedLinkItemBinding binding;

    private RelatedLinkHolder(RelatedLinkItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static RelatedLinkHolder create(ViewGroup parent) {
        final RelatedLinkItemBinding bindingInflator =
            RelatedLinkItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                /* attachToParent */ false);
        return new RelatedLinkHolder(bindingInflator);
    }

    private void openLink(RelatedLink stuff, View view) {
        // A link without a url opens nothing.
        if (!TextUtils.isEmpty(stuff.getUrl())) {
            PageNavigator.openUrl(view.getContext(), stuff.getUrl());
        }
    }

    @Override
    public void bind(final RelatedLink stuff, PageTheme theme) {
        this.binding.setRelatedLink(stuff);
        this.binding.setPageTheme(theme);
        // The listener is replaced on each bind and captures that bind's link, so a recycled row
        // opens the link it shows now, not the one it showed before.
        this.binding.setClickListener(view -> openLink(stuff, view));
        binding.executePendingBindings();
    }
}
