/*
 * Shows a list of article teasers as rows with an image and a title; tapping a row opens that
 * article. bind sets up the connectivity and offline parts of the binding, the label and the
 * theme, then removes the old rows. With no teasers it collapses layoutRoot to height 0; otherwise
 * it sets the height to wrap content and adds one row per teaser. A tap builds a WebLink that
 * carries the teaser's position and starts ArticleActivity with read-more analytics.
 */
package app.articleview

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.common.setLabelTag
import app.support.DateFormatter
import app.support.ImageBinder
import app.ui.binding.ReadMoreBinding
import app.ui.binding.ReadMoreItemBinding
import nl.fd.data.entity.WebLink
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentSubType
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentType
import nl.fd.data.entity.analytics.ga4.properties.page.SectionTitle
import nl.fd.data.entity.article.FontScaling
import nl.fd.data.entity.article.ReadMoreV2
import nl.fd.data.entity.card.teaser.Teaser
import nl.fd.data.entity.home.ComponentAnalytics
import nl.fd.ui.activity.ArticleActivity
import nl.fd.ui.misc.ConnectivitySituation
import nl.fd.ui.pagetheme.PageTheme
import nl.fdmg.fd.R

class ReadMoreV2Holder private constructor(
    private val binding: ReadMoreBinding,
    private val connectivitySituation: ConnectivitySituation,
    private val offlineInfoClickListener: View.OnClickListener
) : ContentViewHolder<ReadMoreV2>(binding.getRoot()) {

    public override fun bind(contentItem: ReadMoreV2, pageTheme: PageTheme) {
        val context = binding.getRoot().getContext()
        binding.setConnectivitySituation(connectivitySituation)
        binding.setDescription(buildOfflineText(context.getString(R.string.read_more_section)))
        // This listener is set on the basic teaser container and is separate from the per-row
        // listeners added below.
        binding.basicTeaserBinding.container.setOnClickListener(offlineInfoClickListener)
        val layoutItems = binding.readMoreItemsLayout
        contentItem?.let{ binding.setLabel(it.title) }
        binding.setPageTheme(pageTheme)

        while (layoutItems.getChildCount() > 0) {
            layoutItems.removeViewAt(0)
        }
        // When the teaser list is null or empty, the rows area is collapsed to zero height rather
        // than hidden, and bind stops here.
        if (contentItem == null || contentItem.teasers.isNullOrEmpty()) {
            setItemsHeight(0)
            return
        }

        // A recycled holder may have been collapsed by an earlier empty bind, so the height must
        // be restored before rows are added.
        setItemsHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        for (teaser in contentItem.teasers!!) {
            val teaserView: View = createItemView(layoutItems, teaser)
            // The lambda captures this loop's teaser, so each row opens its own article.
            teaserView.setOnClickListener { v: View -> onTeaserClick(teaser, contentItem, v) }
            // Adding at childCount appends the row, so rows follow the teaser order.
            layoutItems.addView(teaserView, layoutItems.getChildCount())
        }
    }

    /**
     * Loads the image before the text and returns the unattached item root for bind to add.
     */
    private fun createItemView(parent: ViewGroup, teaser: Teaser): LinearLayout {
        val itemBinding = ReadMoreItemBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        )
        bindTeaserImage(itemBinding, teaser, parent)
        itemBinding.teaserImage.setLabelTag("card_teaser_category:teaser_image")
        bindTeaserText(itemBinding, teaser)
        return itemBinding.getRoot()
    }

    private fun setTeaserBackground(teaserImage: ImageView, teaser: Teaser) {
        // Inverted teasers get the primary75 background behind the image; all other teasers get
        // background_light.
        val colorId =
            if (teaser.isInverted) R.color.primary75 else R.color.background_light
        // Passing a null theme resolves the color without theme attributes.
        teaserImage.setBackgroundColor(
            teaserImage.getResources().getColor(colorId, null)
        )
    }

    private fun updateImageVisibility(teaserImage: ImageView, teaser: Teaser) {
        val imageVisible = DateFormatter.isImageVisible(teaser)
        // GONE rather than INVISIBLE, so a hidden image gives up its space in the row.
        teaserImage.setVisibility(if (imageVisible) View.VISIBLE else View.GONE)
    }

    private fun onTeaserClick(teaser: Teaser, contentItem: ReadMoreV2, v: View) {
        // The teaser's free flag is carried into the link that ArticleActivity receives.
        val webLink = WebLink.builder(teaser.url).free(teaser.isFree).build()
        // indexOf gives the first equal teaser's position, for example 2 for the third teaser. It
        // gives -1 if the teaser is absent and null if the list is null.
        webLink.teaserIndex = contentItem.teasers?.indexOf(teaser)
        // Every tap reports the same Article, Article and ReadMore analytics, whatever the teaser.
        ArticleActivity.startArticle(
            binding.getRoot().getContext(),
            webLink,
            ComponentAnalytics(
                ComponentType.Article,
                ComponentSubType.Article,
                SectionTitle.ReadMore
            )
        )
    }

    private fun setItemsHeight(height: Int) {
        val layoutParams: ViewGroup.LayoutParams =
            binding.layoutRoot.getLayoutParams()
        // Setting the params again asks the view for a new layout pass; changing the height field
        // alone would not.
        layoutParams.height = height
        binding.layoutRoot.setLayoutParams(layoutParams)
    }

    private fun bindTeaserText(itemBinding: ReadMoreItemBinding, teaser: Teaser) {
        itemBinding.basicTeaserTitle.text = DateFormatter.title(teaser)
        // Titles longer than three lines end with an ellipsis.
        itemBinding.basicTeaserTitle.setEllipsize(TextUtils.TruncateAt.END)
        itemBinding.basicTeaserTitle.setMaxLines(3)
        FontScaling.applyFontScale(itemBinding.basicTeaserTitle, true)
    }

    private fun bindTeaserImage(
        itemBinding: ReadMoreItemBinding,
        teaser: Teaser,
        parent: ViewGroup
    ) {
        val teaserImage = itemBinding.teaserImage
        // getDimension returns pixels, so the image is requested at the landscape card width and
        // height in pixels.
        ImageBinder.loadImageWithRatio(
            teaserImage,
            teaser.image,
            parent.getResources()
                .getDimension(R.dimen.horizontalCardLandscapeImageWidth),
            parent.getResources()
                .getDimension(R.dimen.horizontalCardLandscapeImageHeight)
        )
        setTeaserBackground(teaserImage, teaser)
        updateImageVisibility(teaserImage, teaser)
        // The logo takes no space unless DateFormatter.isLogoVisible allows it for this teaser.
        itemBinding.fdLogo.visibility =
            if (DateFormatter.isLogoVisible(teaser)) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            connectivitySituation: ConnectivitySituation,
            onOfflineInfoClickListener: View.OnClickListener
        ): ReadMoreV2Holder {
            return ReadMoreV2Holder(
                ReadMoreBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
                ),
                connectivitySituation,
                onOfflineInfoClickListener
            )
        }
    }
}
