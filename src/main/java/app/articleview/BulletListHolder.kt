/*
 * Builds one bulleted block of an article inside a single LinearLayout. bind empties the layout,
 * adds a heading TextView if there is a title, and then adds one inflated bullet row per rich-text
 * item. Each row's text goes through the injected TextRenderer, and its bullet icon is tinted by
 * the page theme. Holders are built only through create, which inflates the list layout and casts
 * its root to LinearLayout.
 */
package app.articleview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.ui.binding.ItemBulletlistBinding
import app.ui.binding.BulletItemBinding
import nl.fd.data.entity.RichText
import nl.fd.data.entity.article.BulletList
import nl.fd.data.entity.article.FontScaling
import nl.fd.ui.pagetheme.PageTheme
import nl.fd.ui.pagetheme.PageThemeColors
import nl.fd.ui.richtext.TextRenderer
import nl.fdmg.fd.R

/**
 * The root holds nothing but the title and the bullet rows. That is why bind can clear it
 * entirely, unlike ReadMoreHolder.
 */
class BulletListHolder private constructor(
    private val layout: LinearLayout,
    private val spansAdapter: TextRenderer
) : ContentViewHolder<BulletList>(layout) {

    override fun bind(contentItem: BulletList, pageTheme: PageTheme) {
        // Without this, a recycled holder would add a second set of rows below the rows from its
        // previous item.
        layout.removeAllViews()
        // The list's title, when it has one, heads its rows.
        if (!contentItem.title.isNullOrEmpty()) {
            val title = TextView(layout.context)
            title.text = contentItem.title
            TextViewCompat.setTextAppearance(title, R.style.ArticleHeading)
            FontScaling.applyFontScale(title, true)
            layout.addView(title)
        }
        // A null item list leaves only the heading, or an empty layout. An empty list adds no
        // rows.
        if (contentItem.items != null) {
            for (item in contentItem.items!!) {
                // Rows are added after the heading in the same order as the items.
                val child: View = createItemView(layout, item, pageTheme)
                layout.addView(child)
            }
        }
    }

    /**
     * Inflates with attachToRoot false so that bind decides where the row is added, then tints the
     * bullet and renders the text into it.
     */
    private fun createItemView(parent: ViewGroup, text: RichText, pageTheme: PageTheme): View {
        val binding = BulletItemBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        )
        PageThemeColors.setIconThemeColor(binding.bulletPoint, pageTheme)
        spansAdapter.render(
            binding.bulletItem,
            text,
            false,
            true,
            false,
            pageTheme,
            0,
            0,
            true
        )
        // The returned row is not attached yet, and the caller must add it to the layout.
        return binding.getRoot()
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, contextAwareSpansBindingAdapter: TextRenderer): BulletListHolder {
            // The cast throws ClassCastException if the inflated root is not a LinearLayout.
            return BulletListHolder(
                ItemBulletlistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot() as LinearLayout,
                contextAwareSpansBindingAdapter
            )
        }
    }
}
