/*
 * Binds the document title as rich text and a listener that builds the document's url on each tap;
 * nothing is loaded at bind time.
 */
package app.articleview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.glide.Urls;
import app.ui.binding.ItemPdfLinkBinding;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.article.PdfDocumentLink;
import nl.fd.ui.pagetheme.PageTheme;

/**
 * A PDF document attached to the article, shown by its title; a tap opens the document (its file
 * name under the site host, as for images) outside the app.
 */
public class PdfLinkHolder extends ContentViewHolder<PdfDocumentLink> {

    private final ItemPdfLinkBinding binding;

    private PdfLinkHolder(ItemPdfLinkBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static PdfLinkHolder create(ViewGroup parent) {
        final ItemPdfLinkBinding bindingInflator =
            ItemPdfLinkBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                /* attachToParent */ false);
        return new PdfLinkHolder(bindingInflator);
    }

    private void openDocument(PdfDocumentLink stuff, View view) {
        String filename = stuff.getFilename();
        if (!TextUtils.isEmpty(filename)) {
            // A filename beginning with http, which also covers https, is used as a full url; any
            // other, such as report.pdf, becomes Urls.siteUrl followed by report.pdf. A null or
            // empty filename makes the tap do nothing.
            String url = filename.startsWith("http") ? filename : Urls.siteUrl + filename;
            WebLink.builder(url).external(true).build().open(view.getContext());
        }
    }

    @Override
    public void bind(final PdfDocumentLink stuff, PageTheme theme) {
        this.binding.setRichText(stuff.getTitle());
        this.binding.setClickListener(view -> openDocument(stuff, view));
        binding.executePendingBindings();
    }
}
