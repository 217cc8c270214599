/*
 * Shows the privacy information page. When the view is created, it styles and fills a title and a
 * description, then lists expandable categories in a RecyclerView. Text, colours and fonts come
 * from the SDK's UI config, localization and configuration. The category list comes from
 * CategoryBuilder, with one audit-id entry added at the end, and is bound through CategoryAdapter.
 * Each source that is null is skipped on its own. Clicks on the list come back through
 * onItemClicked and are passed on to purposeVendorCallback.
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
import com.selmemex.mobilesdk.ViewIds
import com.selmemex.mobilesdk.model.Category
import com.selmemex.mobilesdk.model.Description
import com.selmemex.mobilesdk.category.CategoryBuilder
import com.selmemex.mobilesdk.util.HtmlFormatter
import com.selmemex.mobilesdk.util.IconMapper
import com.selmemex.mobilesdk.styling.ViewStyler
import com.selmemex.mobilesdk.recycler.adapter.CategoryAdapter

/**
 * Implements CategoryCallback so the adapter created in setupUi can report clicks on list items
 * back to this fragment.
 */
internal class PrivacyInformationScreen : BaseFragment(), CategoryAdapter.CategoryCallback {
    /**
     * Stays null until setupUi has both a built category list and a context.
     */
    private var adapter: CategoryAdapter? = null

    override fun getLayout(): Int {
        return LayoutIds.lr_privacy_manager_fragment_privacy_information
    }

    /**
     * set all the configurable items
     */
    private fun applyVariables() {
        // The UI config, localization and font blocks below are each skipped independently when
        // their source or the view is null, so a missing UI config still leaves the localized text
        // in place.
        ConsentSdk.instance.getUiConfig()?.let { config ->
            view?.run {
                findViewById<ConstraintLayout>(ViewIds.pmPInfoParentLayout)?.let {
                    ViewStyler.applyBackground(it, config.backgroundColor)
                }
                findViewById<TextView>(ViewIds.pmTitleTv)?.let {
                    ViewStyler.applyTextColor(it, config.tabTitleFontColor)
                }

                findViewById<TextView>(ViewIds.pmTitleDescTv)?.let {
                    ViewStyler.applyTextColor(it, config.paragraphFontColor)
                }
            }
        }

        ConsentSdk.instance.getLocalization()?.let { localization ->
            view?.run {
                findViewById<TextView>(ViewIds.pmTitleTv)?.let {
                    it.text = localization.privacyInformationSubtitle
                }
                findViewById<TextView>(ViewIds.pmTitleDescTv)?.let {
                    // The description goes through HtmlFormatter so it can carry formatted text
                    // and links.
                    it.text = HtmlFormatter.format(localization.privacyInformationDescription)
                }

                // Make desc clickable
                findViewById<TextView>(ViewIds.pmTitleDescTv)?.let {
                    // Links in the formatted description only respond to taps once this movement
                    // method is set.
                    it.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        ConsentSdk.instance.getConfiguration()?.let { config ->
            config.uiConfig?.globalUiConfig?.let { globalUiConfig ->
                // get font locations
                val fonts = globalUiConfig.androidCustomFont
                // With no custom font settings, both names fall back to an empty string and are
                // still passed to ViewStyler.applyFont.
                val regularFont = fonts?.androidRegularFontName ?: "" // Default font
                val boldFont = fonts?.androidBoldFontName ?: ""

                view?.run {
                    findViewById<TextView>(ViewIds.pmTitleTv)?.let {
                        ViewStyler.applyFont(it, boldFont)
                    }

                    findViewById<TextView>(ViewIds.pmTitleDescTv)?.let {
                        ViewStyler.applyFont(it, regularFont)
                    }
                }
            }
        }

        val lang = ConsentSdk.instance.getConfiguration()?.defaultLocale.toString()
    }

    /**
     * Set the Category and Child data and initialise the recyclerview.
     */
    private fun setupUi() {
        // Collects one Category per built item, followed by the audit entry, in display order.
        val data = ArrayList<Category>()

        // If the build result or the context is null, no adapter is created and the RecyclerView
        // is left as it was.
        val combinedList = CategoryBuilder.build(ConsentSdk.instance.getCategories(), ConsentSdk.instance.getConfiguration())

        combinedList?.let { list ->
            context?.let { cont ->
                for (item in list) {
                    // Every built item gets exactly one child Description holding its text and
                    // tip.
                    val childList = ArrayList<Description>()

                    childList.add(
                        Description(
                            description = item.text,
                            exampleDescription = item.tip,

                            )
                    )

                    // Null flags default to false: displayPurposes null gives an empty purpose id
                    // list, and expanded null gives a collapsed category.
                    val displayPurposes = item.displayPurposes ?: false
                    val topicTitle = item.title ?: ""
                    // An icon key that is missing from the IconMapper map falls back to
                    // DrawableIds.ic_11.
                    val itemIcon = IconMapper.getIconMap()[item.icon] ?: DrawableIds.ic_11
                    // Only items with displayPurposes set to true carry the ids returned by
                    // getUtilityPurposes.
                    val idList = if (displayPurposes) {
                        ConsentSdk.instance.getUtilityPurposes()
                    } else {
                        arrayListOf()
                    }

                    data.add(
                        Category(
                            name = topicTitle,
                            iconResource = itemIcon,
                            childItems = childList,
                            purposeIds = idList,
                            isExpanded = item.expanded ?: false,
                        )
                    )
                }

                // Privacy Info
                val childListTemp = ArrayList<Description>()
                // The audit child is always built, but it is shown only if the localization
                // supplies auditIdTitle.
                childListTemp.add(
                    Description(
                        description = ConsentSdk.instance.getLocalization()?.auditIdExplanation,
                        exampleDescription = "",
                    )
                )
                // Added after the loop, so the audit category is always the last row and is marked
                // isAudit.
                ConsentSdk.instance.getLocalization()?.auditIdTitle?.let { title ->
                    data.add(
                        Category(
                            name = title,
                            iconResource = DrawableIds.lr_privacy_manager_ic_privacy_policy,
                            childItems = childListTemp,
                            isAudit = true
                        )
                    )
                }

                val paragraphFontColor = ConsentSdk.instance.getUiConfig()?.paragraphFontColor
                val backgroundColor = ConsentSdk.instance.getUiConfig()?.paragraphFontColor

                val regularFont =
                    ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidRegularFontName ?: "" // Default font
                val boldFont =
                    ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.androidCustomFont?.androidBoldFontName ?: ""

                // Passes this fragment as the callback, so item clicks reach onItemClicked.
                adapter = CategoryAdapter(
                    context = cont,
                    categoryList = data,
                    itemNameFontColor = paragraphFontColor,
                    itemDescriptionFontColor = backgroundColor,
                    callback = this,
                    regularFont = regularFont,
                    boldFont = boldFont
                )

                // If the RecyclerView is not found, the adapter is still created and refreshed but
                // is never displayed.
                view?.findViewById<RecyclerView>(ViewIds.rvManagePrivacy)?.adapter = adapter

                adapter?.refresh()
            }
        }
    }

    /**
     * Handle item from recycler view clicked.
     */
    override fun onItemClicked(categoryPosition: Int, itemPosition: Int, childPosition: Int) {
        // The positions are passed to openDetails in the reverse order of this method's
        // parameters.
        purposeVendorCallback.openDetails(childPosition, itemPosition, categoryPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Styling runs before the list is built; both look up child views, which exist only from
        // onViewCreated onward.
        applyVariables()
        setupUi()
    }
}
