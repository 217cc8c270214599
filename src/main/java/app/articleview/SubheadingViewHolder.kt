/*
 * Renders a subheading's rich text into a single TextView through the injected TextRenderer. The
 * Factory inflates the item layout and passes the renderer in.
 */
package app.articleview

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemSubheadingBinding
import nl.fd.data.entity.article.SubHeading
import nl.fd.ui.pagetheme.PageTheme
import nl.fd.ui.richtext.TextRenderer

/**
 * A [ContentViewHolder] used to bind subheading items.
 */
class SubheadingViewHolder private constructor(
    private val binding: ItemSubheadingBinding,
    private val richTextAdapter: TextRenderer
) : ContentViewHolder<SubHeading>(binding.root) {

    override fun bind(contentItem: SubHeading, pageTheme: PageTheme) {
        // Every argument besides the view and text is fixed, so pageTheme goes unused. Unlike
        // ParagraphViewHolder, no connectivity state or theme reaches the renderer, and null is
        // passed where a theme would go.
        richTextAdapter.render(
            binding.subheading, contentItem.text,
            true,
            false,
            false,
            null,
            0,
            0,
            true
        )
    }

    companion object Factory {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            contextAwareSpansBindingAdapter: TextRenderer
        ): SubheadingViewHolder {
            val binding: ItemSubheadingBinding =
                ItemSubheadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SubheadingViewHolder(binding, contextAwareSpansBindingAdapter)
        }
    }
}
