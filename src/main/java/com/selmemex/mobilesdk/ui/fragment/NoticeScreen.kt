/*
 * Shows a consent notice once its view exists: it styles and fills a header title and an HTML
 * description, then builds a list of expandable categories that CategoryAdapter shows in a
 * RecyclerView. onViewCreated runs applyVariables before setupUi, and both read shared state from
 * ConsentSdk (configuration, localization, UI config and vendor list). The description joins the
 * intro text, an optional resurfacing sentence and a disclosure intro, which
 * shouldShowDisclosureIntro decides on. The list holds either every stack followed by the default
 * categories, or the configured order of stacks, purposes and special features, and in both cases
 * ends with the topics marked for the notice.
 */
package com.selmemex.mobilesdk.ui.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.selmemex.mobilesdk.ConsentSdk
import com.selmemex.mobilesdk.DrawableIds
import com.selmemex.mobilesdk.LayoutIds
import com.selmemex.mobilesdk.PrivacyStringIds
import com.selmemex.mobilesdk.ViewIds
import com.selmemex.mobilesdk.model.Category
import com.selmemex.mobilesdk.model.Description
import com.selmemex.mobilesdk.model.Purpose
import com.selmemex.mobilesdk.model.SpecialFeature
import com.selmemex.mobilesdk.model.Stack
import com.selmemex.mobilesdk.recycler.adapter.CategoryAdapter
import com.selmemex.mobilesdk.category.CategoryBuilder
import com.selmemex.mobilesdk.styling.ViewStyler
import com.selmemex.mobilesdk.util.HtmlFormatter
import com.selmemex.mobilesdk.util.IconMapper

/**
 * Acts as its own CategoryAdapter callback, so taps on list rows arrive at onItemClicked below.
 */
internal class NoticeScreen : BaseFragment(), CategoryAdapter.CategoryCallback {

    override fun getLayout(): Int = LayoutIds.lr_privacy_manager_fragment_home

    /**
     * Stays null until setupUi runs with an attached context, and each call to setupUi replaces
     * it.
     */
    private var adapter: CategoryAdapter? = null

    /**
     * Adds one category for a stack only when the SDK returns children for it, so a null stack or
     * one with no children adds nothing. The entry has icon 0, a single Description with an empty
     * example, and a mutable copy of the children as stackDetailsList.
     */
    private fun addStackDetailsToList(stack: Stack?, categories: MutableList<Category>) {
        val children = stack?.let { ConsentSdk.getChildrenForStack(it) } ?: listOf()

        if (children.isEmpty()) return

        // The name falls back to "" when the stack or its translation is missing, while the
        // description may stay null.
        val name = stack?.getTranslated(ConsentSdk.getCurrentLanguage())?.name ?: ""
        val description = Description(
            description = stack?.getTranslated(ConsentSdk.getCurrentLanguage())?.description,
            exampleDescription = "",
        )

        categories.add(
            Category(
                name = name,
                iconResource = 0,
                childItems = listOf(description),
                isStack = true,
                stackDetailsList = children.toMutableList()
            )
        )
    }

    /**
     * Each findViewById result is used inside ?.let, so a view missing from the layout is skipped
     * rather than styled.
     */
    private fun applyVariables() {
        requireView().findViewById<ConstraintLayout>(ViewIds.privacyManagerParentLayout)?.let {
            ViewStyler.applyBackgroundColor(it, ConsentSdk.getUiConfig()?.backgroundColor)
        }

        requireView().findViewById<TextView>(ViewIds.pmTitleTv)?.let {
            ViewStyler.applyTextColor(it, ConsentSdk.getUiConfig()?.tabTitleFontColor)
        }

        requireView().findViewById<TextView>(ViewIds.pmTitleDescTv)?.let {
            ViewStyler.applyTextColor(it, ConsentSdk.getUiConfig()?.paragraphFontColor)
        }

        // Title
        requireView().findViewById<TextView>(ViewIds.pmTitleTv)?.let { titleTextView ->
            val titleText = ConsentSdk.getLocalization()?.introTitle.orEmpty()
            titleTextView.text = titleText
        }

// Build the description
        val descriptionBuilder = StringBuilder()

        // The description is built in this order: the intro, then the resurfacing sentence with a
        // leading space, then a break and the disclosure intro.
        val introDescription = ConsentSdk.getLocalization()?.introDescription.orEmpty()
        descriptionBuilder.append(introDescription)

        val resurfacingElaboration =
            ConsentSdk.getConfiguration()?.noticeConfig?.resurfacingElaboration.orEmpty()

        // For example, "toggle" appends a space plus resurfacingElaborationMenu. Any other value,
        // including the empty string from a missing config, appends nothing.
        val resurfacingText = when (resurfacingElaboration) {
            "toggle" -> " ${ConsentSdk.getLocalization()?.resurfacingElaborationMenu.orEmpty()}"
            "noToggle" -> " ${ConsentSdk.getLocalization()?.resurfacingElaborationNoToggle.orEmpty()}"
            "custom" -> " ${ConsentSdk.getLocalization()?.customResurfacingElaboration.orEmpty()}"
            else -> ""
        }
        descriptionBuilder.append(resurfacingText)

        val disclosureIntro = ConsentSdk.getLocalization()?.disclosureIntro.orEmpty()
        if (shouldShowDisclosureIntro(disclosureIntro)) {
            // The break string keeps the disclosure intro apart from the text before it once the
            // whole string is formatted as HTML.
            descriptionBuilder.append(getString(PrivacyStringIds.html_break_point))
            descriptionBuilder.append(disclosureIntro)
        }

// Set the formatted text to View
        requireView().findViewById<TextView>(ViewIds.pmTitleDescTv)?.let {
            // The built string is formatted as HTML. The LinkMovementMethod set on the same view
            // just below makes any links in it clickable.
            it.text = HtmlFormatter.format(descriptionBuilder.toString())
        }

        requireView().findViewById<TextView>(ViewIds.pmTitleDescTv)?.let {
            it.movementMethod = LinkMovementMethod.getInstance()
        }

        val currentLanguage = ConsentSdk.getConfiguration()?.defaultLocale.toString()
        // Fonts are applied only when globalUiConfig exists, and a missing font name is passed to
        // ViewStyler as an empty string.
        ConsentSdk.getConfiguration()?.uiConfig?.globalUiConfig?.let { globalUiConfig ->
            requireView().findViewById<TextView>(ViewIds.pmTitleTv)?.let { view ->
                ViewStyler.applyFont(
                    view,
                    globalUiConfig.androidCustomFont?.androidBoldFontName.orEmpty(),
                )
            }

            requireView().findViewById<TextView>(ViewIds.pmTitleDescTv)?.let { view ->
                ViewStyler.applyFont(
                    view,
                    globalUiConfig.androidCustomFont?.androidRegularFontName.orEmpty(),
                )
            }
        }
    }
    /**
     * Determines whether the disclosure intro text should be shown.
     *
     * The disclosure introduction is shown if:
     * - It is not null or blank.
     * - The `hide` flag in the config is not set to true.
     * - There are details to show on the notice screen (such as purposes or special features).
     *
     * @param disclosureIntro The disclosure intro string.
     * @return Boolean indicating whether the disclosure intro should be shown.
     */
    private fun shouldShowDisclosureIntro(disclosureIntro: String?): Boolean {
        // A null hide flag or a null disclosure counts as not hidden here. setupUi, by contrast,
        // adds disclosure entries only when hide is exactly false.
        return !disclosureIntro.isNullOrBlank() &&
            !(ConsentSdk.getConfiguration()?.disclosure?.hide ?: false) &&
            doesHaveDetailsOnNoticeScreen()
    }

    /**
     * Determines whether there are any details on the notice screen to display.
     *
     * Checks the vendor list for the presence of:
     * - Special features
     * - More than one purpose
     * - A single purpose that does not have an ID of 1
     *
     * @return Boolean indicating if there are details to show.
     */
    private fun doesHaveDetailsOnNoticeScreen(): Boolean {
        // Worked cases: no special features and purposes [id 1] gives false; purposes [id 2] gives
        // true; two purposes give true; one special feature gives true; a null vendor list gives
        // false.
        return (
            ConsentSdk.getVendorList()?.specialFeaturesList?.size ?: 0
            ) > 0 || (ConsentSdk.getVendorList()?.purposesList?.size ?: 0) > 1 || ((ConsentSdk.getVendorList()?.purposesList?.size ?: 0) == 1 && ConsentSdk.getVendorList()?.purposesList?.first()?.id != 1)
    }

    // Main content
    private fun setupUi() {
        // Add all items
        val categories = mutableListOf<Category>()

        // Nothing is built or attached unless the fragment has a context, and the adapter keeps
        // that context.
        context?.let {
            // Disclosure details are only added when they are not hidden
            if (ConsentSdk.getConfiguration()?.disclosure?.hide == false) {
                // A null or empty order list uses the fallback: every stack in vendor-list order,
                // then the SDK's default categories.
                if (ConsentSdk.getConfiguration()?.disclosure?.stacksAndPurposesOrder.isNullOrEmpty()) {
                    // If no specific order is configured, fall back to all stacks followed by the default categories
                    ConsentSdk.getVendorList()?.stacksList?.forEach { stack ->
                        addStackDetailsToList(stack, categories)
                    }
                    categories.addAll(ConsentSdk.getDefaultCategories())
                } else {
                    // If stacksAndPurposesOrder exists, use its order
                    val language = ConsentSdk.getCurrentLanguage()
                    val orderList = ConsentSdk.getConfiguration()?.disclosure?.stacksAndPurposesOrder

                    // Each order item is matched by id against the vendor list. Unknown types and
                    // ids that are not found add nothing, and a repeated item adds a repeated
                    // entry.
                    orderList?.forEach { orderItem ->
                        when (orderItem.type) {
                            "stack" -> {
                                val stack = ConsentSdk.getVendorList()?.stacksList?.find { it.id == orderItem.id }
                                addStackDetailsToList(stack, categories)
                            }

                            "purpose" -> {
                                val purpose: Purpose? = ConsentSdk.getVendorList()?.purposesList?.find { it.id == orderItem.id }
                                purpose?.let {
                                    ConsentSdk.addPurposeDetailsToList(it, categories, language)
                                }
                            }

                            "specialFeature" -> {
                                val feature: SpecialFeature? = ConsentSdk.getVendorList()?.specialFeaturesList?.find { it.id == orderItem.id }
                                feature?.let {
                                    ConsentSdk.addSpecialFeatureDetailsToList(it, categories, language)
                                }
                            }
                        }
                    }
                }
            }
            // Topics always come after the disclosure entries, and only those with showOnNotice
            // exactly true are added. The title defaults to "", and an icon missing from the map
            // falls back to ic_11.
            CategoryBuilder.getTopics(
                language = ConsentSdk.getCurrentLanguage(),
                config = ConsentSdk.getConfiguration(),
            )?.forEach { category ->
                if (category.showOnNotice == true) {
                    categories.add(
                        Category(
                            name = category.title ?: "",
                            iconResource = IconMapper.getIconMap()[category.icon]
                                ?: DrawableIds.ic_11,
                            childItems = listOf(
                                Description(
                                    description = category.text,
                                    exampleDescription = category.tip,
                                ),
                            ),
                            purposeIds = if (category.displayPurposes == true) {
                                // The utility purposes are attached only when displayPurposes is
                                // exactly true. isExpanded likewise needs expanded to be exactly
                                // true.
                                ConsentSdk.getUtilityPurposes()
                            } else {
                                listOf()
                            },
                            isExpanded = category.expanded == true,
                        ),
                    )
                }
            }

            // The paragraph font colour is used for both item names and item descriptions, and the
            // fonts match the header's bold and regular names.
            adapter = CategoryAdapter(
                context = it,
                categoryList = categories,
                itemNameFontColor = ConsentSdk.getUiConfig()?.paragraphFontColor,
                itemDescriptionFontColor = ConsentSdk.getUiConfig()?.paragraphFontColor,
                callback = this,
                regularFont = ConsentSdk.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidRegularFontName.orEmpty(),
                boldFont = ConsentSdk.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidBoldFontName.orEmpty(),
            )
            requireView().findViewById<RecyclerView>(ViewIds.pmHomeRv)?.adapter =
                adapter
            // refresh is called after the adapter is attached to the RecyclerView.
            adapter?.refresh()
        }
    }

    /**
     * Both steps call requireView, so they need to run here after the view exists. The header is
     * styled before the list is built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyVariables()
        setupUi()
    }

    override fun onItemClicked(
        position: Int,
        groupPosition: Int,
        childPosition: Int,
    ) {
        // The arguments are passed on in reverse order: childPosition first, then groupPosition,
        // then position.
        purposeVendorCallback.onItemClicked(childPosition, groupPosition, position)
    }
}
