/*
 * Renders one article paragraph as rich text. It implements both the plain ContentViewHolder bind
 * and the ContentBinder bindContent, which also takes an isArticleBackground flag. Rendering goes
 * through the injected TextRenderer with the current connectivity, the page theme and its accent
 * colour.
 */
package app.articleview

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemParagraphBinding
import logging.Logger
import logging.LoggerFactory
import nl.fd.data.entity.article.Paragraph
import nl.fd.ui.misc.ConnectivitySituation
import nl.fd.ui.pagetheme.PageTheme
import nl.fd.ui.richtext.TextRenderer

/**
 * A [ContentViewHolder] used to bind paragraph items.
 */
class ParagraphViewHolder private constructor(
    private val binding: ItemParagraphBinding,
    private val connectivity: ConnectivitySituation,
    private val richTextAdapter: TextRenderer
) : ContentViewHolder<Paragraph>(binding.root), ContentBinder<Paragraph> {

    override fun bind(contentItem: Paragraph, pageTheme: PageTheme) {
        // Plain binding counts as a non-background article, so the first-paragraph flag passed to
        // render is always false here.
        bindContent(contentItem, pageTheme, false)
    }

    override fun bindContent(
        contentItem: Paragraph,
        pageTheme: PageTheme,
        isArticleBackground: Boolean
    ) {
        LOGGER.infoVarargs("setItem({}, {}, {})", contentItem, pageTheme, isArticleBackground)
        // The static text is set first, so the view already holds the plain text before render
        // runs on the same TextView.
        binding.paragraph.text = contentItem.text.staticText
        // The fifth argument is true only when isArticleBackground and the paragraph's
        // isFirstParagraph both hold. Connectivity is read at bind time, so a rebind picks up any
        // change.
        richTextAdapter.render(
            binding.paragraph, contentItem.text,
            connectivity.isConnected,
            true,
            isArticleBackground && contentItem.isFirstParagraph,
            pageTheme,
            pageTheme.pageAccent,
            8,
            true
        )
    }

    companion object Factory {
        private val LOGGER: Logger = LoggerFactory.getLogger(this::class.java)

        @JvmStatic
        fun create(
            parent: ViewGroup,
            connectivitySituation: ConnectivitySituation,
            contextAwareSpansBindingAdapter: TextRenderer
        ): ParagraphViewHolder {
            val binding: ItemParagraphBinding =
                ItemParagraphBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ParagraphViewHolder(binding, connectivitySituation, contextAwareSpansBindingAdapter)
        }
    }
}
