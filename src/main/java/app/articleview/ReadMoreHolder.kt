/*
 * Renders a read-more block whose layout keeps a fixed first and last child, with rich-text rows
 * between them. bind sets the title and theme on the binding and removes the rows left from an
 * earlier bind. It then inserts one rendered row per item just before the last child. The
 * TextRenderer given to create formats every row.
 */
package app.articleview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.ItemReadmoreBinding
import app.ui.binding.ItemReadmoreItemBinding
import nl.fd.data.entity.RichText
import nl.fd.data.entity.article.ReadMore
import nl.fd.ui.pagetheme.PageTheme
import nl.fd.ui.richtext.TextRenderer

class ReadMoreHolder private constructor(
    private val binding: ItemReadmoreBinding,
    private val spansAdapter: TextRenderer
) : ContentViewHolder<ReadMore>(binding.getRoot()) {
    public override fun bind(contentItem: ReadMore, pageTheme: PageTheme) {
        val layout = binding.getRoot() as LinearLayout

        binding.setText(contentItem.title)
        binding.setPageTheme(pageTheme)

        // Remove previously added items, keeping the first and the last child
        while (layout.getChildCount() > 2) {
            // Removing index 1 each time deletes the middle children one by one. For example, five
            // children take three removals, leaving only the first and last.
            layout.removeViewAt(1)
        }

        // A null item list is treated as empty, so only the two fixed children remain.
        for (item in contentItem.items.orEmpty()) {
            val child: View = createItemView(layout, item, pageTheme)
            // Inserting at childCount - 1 keeps the last fixed child at the end while the rows
            // stay in item order.
            layout.addView(child, layout.getChildCount() - 1)
        }
    }

    private fun createItemView(parent: ViewGroup, text: RichText, pageTheme: PageTheme): View {
        val itemBinding = ItemReadmoreItemBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        )
        spansAdapter.render(itemBinding.readMore, text, false, true, false, pageTheme, 0, 0, true)
        return itemBinding.getRoot()
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, contextAwareSpansBindingAdapter: TextRenderer): ReadMoreHolder {
            return ReadMoreHolder(
                ItemReadmoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                contextAwareSpansBindingAdapter

            )
        }
    }
}
