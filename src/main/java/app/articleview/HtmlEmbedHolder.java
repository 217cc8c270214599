/*
 * Holds the view for an HTML embed. bind fills only the connectivity state and the offline text,
 * then wires the offline message container to the listener given at creation.
 */
package app.articleview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.fd.data.entity.article.HtmlEmbed;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fd.ui.pagetheme.PageTheme;

import app.ui.binding.HtmlEmbedBinding;

/**
 * @see HtmlEmbedBinding
 * @see HtmlEmbed
 *
 */
public class HtmlEmbedHolder extends ContentViewHolder<HtmlEmbed> {
    private final HtmlEmbedBinding binding;
    private final ConnectivitySituation situation;
    private final View.OnClickListener listener;

    private HtmlEmbedHolder(HtmlEmbedBinding binding, ConnectivitySituation situation, View.OnClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.situation = situation;
        this.listener = listener;
    }

    public static HtmlEmbedHolder create(ViewGroup parent, ConnectivitySituation situation, View.OnClickListener listener) {
        final HtmlEmbedBinding bindingInflator =
            HtmlEmbedBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                /* attachToParent */ false);
        return new HtmlEmbedHolder(bindingInflator, situation, listener);
    }

    @Override
    public void bind(HtmlEmbed p, PageTheme theme) {
        // The embed passed to bind is not read; every embed gets the same text, built from the
        // fixed label by the inherited buildOfflineText.
        this.binding.setConnectivity(situation);
        this.binding.setHtmlText(buildOfflineText("html content"));
        this.binding.executePendingBindings();
        // The listener is set after the pending bindings run, and again on every bind, replacing
        // any earlier one on the same container.
        this.binding.offlineMessageLayout.container.setOnClickListener(this.listener);
    }
}
