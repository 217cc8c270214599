/*
 * Binds an article's header block into a recycled item view: label, publication and update dates,
 * title, authors and intro. bind is the single entry point. It first restores the saved text
 * sizes, then runs the private helpers, and each helper sets text and visibility before applying
 * font scaling to the views it touched. Views hidden for missing data keep their listeners and may
 * keep old text, so visibility, not text, shows absence. Both flex containers take their bottom
 * margin from whether the intro is empty.
 */
package app.articleview

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.urlEncode
import app.support.formatSmart
import app.support.setAuthors
import app.ui.binding.ItemArticleHeaderBinding
import com.google.android.flexbox.FlexboxLayout
import nl.fd.app.util.LayoutTextSizes
import nl.fd.data.entity.article.ArticleMetaHeader
import nl.fd.data.entity.article.ArticleTemplate
import nl.fd.data.entity.article.FontScaling
import nl.fd.data.entity.card.teaser.Update
import nl.fd.ui.PageNavigator
import nl.fd.ui.pagetheme.PageTheme
import nl.fd.ui.pagetheme.PageThemeColors
import nl.fdmg.fd.R
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * A [ContentViewHolder] used to bind Article Meta Header items.
 */
class ArticleMetaHeaderViewHolder private constructor(
    private val binding: ItemArticleHeaderBinding
) : ContentViewHolder<ArticleMetaHeader>(binding.root) {

    /** The layout's sizes of the texts that bind scales. */
    private val baseSizes = binding.run {
        LayoutTextSizes(articleMetaLabel, articleMetaLabelDot, articleMetaUpdateDot, articleMetaUpdateDate,
            articleMetaPublicationDate, articleMetaIntro)
    }

    private fun bindPublicationDate(view: TextView, dateTime: DateTime) {
        val smartDateTime = formatSmart(dateTime, shouldSeparateDateTime = true)
        view.text = smartDateTime
    }

    private fun bindUpdateDate(view: TextView, update: Update?) {
        if (update != null) {
            // Compares today's date in the Amsterdam zone with the calendar date of the update. An
            // update stamped earlier today uses the time label; one from yesterday uses the date
            // label. A null update leaves the text as it was, and bindUpdate hides the view in
            // that case.
            if (LocalDate(DateTime(app.article.view.DateFormatter.AMSTERDAM_ZONE)) == LocalDate(update.getDate())) {
                view.text = view.resources.getString(
                    R.string.updated_time_label,
                    formatSmart(
                        date = update.getDate(),
                        shouldSeparateDateTime = true
                    )
                )
            } else {
                view.text = view.resources.getString(
                    R.string.updated_date_label,
                    formatSmart(
                        date = update.getDate(),
                        shouldSeparateDateTime = true
                    )
                )
            }
        }
    }

    private fun applyDateMargins(view: FlexboxLayout, contentItem: ArticleMetaHeader) {
        // The cast requires the flex container to sit directly in a ConstraintLayout; any other
        // parent makes it throw ClassCastException.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        // An empty or null intro gives the large bottom margin, and a present intro gives the
        // small one. The left, top and right margins are kept as they were.
        val flexBottomSize = if (TextUtils.isEmpty(contentItem.intro)) {
            view.resources.getDimensionPixelSize(R.dimen.contentTitleMarginBottomLarge)
        } else {
            view.resources.getDimensionPixelSize(R.dimen.contentTitleMarginBottomSmall)
        }
        layoutParams.setMargins(
            layoutParams.leftMargin, layoutParams.topMargin,
            layoutParams.rightMargin, flexBottomSize
        )
        // Reassigning the params makes the view request a new layout with the changed margin.
        view.layoutParams = layoutParams
    }

    private fun bindLabel(contentItem: ArticleMetaHeader, pageTheme: PageTheme) {
        binding.articleMetaLabel.text = contentItem.label
        binding.articleMetaLabel.visibility =
            if (contentItem.label != null) View.VISIBLE else View.GONE
        PageThemeColors.setTextThemeColor(binding.articleMetaLabel, pageTheme)
        // The listener is attached even when the label is null and the view is hidden.
        binding.articleMetaLabel.setOnClickListener { v -> onLabelClick(contentItem, v) }
        FontScaling.applyFontScale(binding.articleMetaLabel, true)
        binding.articleMetaLabelDot.visibility =
            if (contentItem.label != null) View.VISIBLE else View.GONE
        FontScaling.applyFontScale(binding.articleMetaLabelDot, true)
    }

    private fun onLabelClick(contentItem: ArticleMetaHeader, v: View) {
        // The label is URL-encoded with spaces as %20, so "Beurs & Markten" opens
        // tag/Beurs%20%26%20Markten. A null label becomes an empty string, which opens tag/.
        PageNavigator.openUrl(v.context, "tag/" + contentItem.label.orEmpty().urlEncode())
    }

    private fun bindUpdate(contentItem: ArticleMetaHeader) {
        binding.articleMetaUpdateDot.visibility =
            if (contentItem.update != null) View.VISIBLE else View.GONE
        FontScaling.applyFontScale(binding.articleMetaUpdateDot, true)
        binding.articleMetaUpdateDate.visibility =
            if (contentItem.update == null) View.GONE else View.VISIBLE
        bindUpdateDate(binding.articleMetaUpdateDate, contentItem.update)
        FontScaling.applyFontScale(binding.articleMetaUpdateDate, true)
    }

    private fun applyTitleStyle(view: TextView, articleTemplate: ArticleTemplate?) {
        // Only the BACKGROUND template gets the background title size; null and every other
        // template use the regular title size.
        val dimension: Float = if (articleTemplate == ArticleTemplate.BACKGROUND) {
            view.context.resources.getDimension(R.dimen.articleBackgroundTitleSize)
        } else {
            view.context.resources.getDimension(R.dimen.articleTitleSize)
        }
        // getDimension already returns pixels, so the size is set in raw pixel units, and the font
        // scale is applied on top of it.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
        FontScaling.applyFontScale(view, true)
    }

    override fun bind(contentItem: ArticleMetaHeader, pageTheme: PageTheme) {
        // Runs before any scaling in this bind, so the saved sizes, not a previous binding's
        // scaled ones, are the starting point.
        baseSizes.restore()
        // The article id text is still filled in while the view stays hidden.
        binding.debugArticleId.visibility = View.GONE
        binding.debugArticleId.text =
            binding.debugArticleId.resources.getString(
                R.string.debug_build_article_id,
                contentItem.articleId.toString()
            )
        applyDateMargins(binding.articleMetaDateFlex, contentItem)
        bindLabel(contentItem, pageTheme)
        // Only a non-null date is formatted. Otherwise the view's text is cleared.
        if (contentItem.publicationDate != null) {
            bindPublicationDate(binding.articleMetaPublicationDate, contentItem.publicationDate!!)
        } else {
            binding.articleMetaPublicationDate.text = null
        }
        FontScaling.applyFontScale(binding.articleMetaPublicationDate, true)
        bindUpdate(contentItem)
        binding.articleMetaTitle.text = contentItem.title
        applyTitleStyle(binding.articleMetaTitle, contentItem.articleTemplate)
        // The authors container follows the same intro-based margin rule as the date row.
        applyDateMargins(binding.articleMetaFlex, contentItem)
        setAuthors(binding.articleMetaFlex, contentItem.authorList, pageTheme.pageAccent)
        binding.articleMetaIntro.text = contentItem.intro
        binding.articleMetaIntro.visibility =
            if (TextUtils.isEmpty(contentItem.intro)) View.GONE else View.VISIBLE
        FontScaling.applyFontScale(binding.articleMetaIntro, true)
    }

    companion object Factory {
        @JvmStatic
        fun create(parent: ViewGroup): ArticleMetaHeaderViewHolder {
            val binding: ItemArticleHeaderBinding =
                ItemArticleHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ArticleMetaHeaderViewHolder(binding)
        }
    }
}
