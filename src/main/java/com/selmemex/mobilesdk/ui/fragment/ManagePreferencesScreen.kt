/*
 * A two-page preferences screen: a ViewPager shows purposes at index 0 and vendors at index 1,
 * with two tab labels and an animated indicator bar above it. onViewCreated first styles and
 * labels the tabs from the SDK's UI config, localization and configuration, then wires up the
 * pager, its adapter and the tab clicks. The public methods send detail navigation, back handling
 * and acceptance notifications to the right child page, which they look up through the adapter by
 * index. A purpose-details request made before the pager view exists is stored and replayed at the
 * end of setupUi.
 */
package com.selmemex.mobilesdk.ui.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.selmemex.mobilesdk.ConsentSdk
import com.selmemex.mobilesdk.LayoutIds.lr_privacy_manager_fragment_manage_preferences
import com.selmemex.mobilesdk.ViewIds.pmMpTabLayout
import com.selmemex.mobilesdk.ViewIds.pmPurposeTab
import com.selmemex.mobilesdk.ViewIds.pmTabIndicator
import com.selmemex.mobilesdk.ViewIds.pmVendorTab
import com.selmemex.mobilesdk.ViewIds.vpManagePreferences
import com.selmemex.mobilesdk.extensions.applyAccentColor
import com.selmemex.mobilesdk.extensions.applyBackgroundColor
import com.selmemex.mobilesdk.extensions.applyFont
import com.selmemex.mobilesdk.extensions.applyTextColor
import com.selmemex.mobilesdk.presentation.adapter.PreferencesPagerAdapter

internal class ManagePreferencesScreen : BaseFragment() {

    /**
     * Null until setupUi runs, so every forwarding method below does nothing if called before
     * then.
     */
    private var adapter: PreferencesPagerAdapter? = null
    /**
     * The order in which pages are added fixes their indices: purposes at 0 and vendors at 1.
     * onPageScrolled, the tab clicks and the notify methods all rely on these indices.
     */
    private val fragmentList = mutableListOf<BaseFragment>()

    // Navigation requested before the pager was available; replayed in setupUi
    private var purposeDetails: PurposeDetails? = null

    override fun getLayout(): Int = lr_privacy_manager_fragment_manage_preferences

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Styling runs before setupUi, and both find their views through view, which is already
        // set inside onViewCreated.
        applyVariables()
        setupUi()
    }

    private fun applyVariables() {
        val appearance = ConsentSdk.instance.getUiConfig()
        // Each config source is optional, and a null one leaves that part of the styling at the
        // layout defaults.
        if (appearance != null) {
            with(appearance) {
                view?.findViewById<View>(pmMpTabLayout)?.applyBackgroundColor(backgroundColor)
                view?.findViewById<TextView>(pmVendorTab)?.applyTextColor(paragraphFontColor)
                view?.findViewById<TextView>(pmVendorTab)?.applyAccentColor(accentFontColor)
                view?.findViewById<TextView>(pmPurposeTab)?.applyTextColor(paragraphFontColor)
                view?.findViewById<TextView>(pmPurposeTab)?.applyAccentColor(accentFontColor)
                view?.findViewById<View>(pmTabIndicator)?.applyBackgroundColor(accentFontColor)
            }
        }

        val labels = ConsentSdk.instance.getLocalization()
        if (labels != null) {
            with(labels) {
                view?.findViewById<TextView>(pmPurposeTab)?.text = purposes
                view?.findViewById<TextView>(pmVendorTab)?.text = vendors
            }
        }

        val configuration = ConsentSdk.instance.getConfiguration()
        if (configuration != null) {
            val uiConfig = configuration.uiConfig
            if (uiConfig != null) {
                val globalUIConfig = uiConfig.globalUiConfig
                if (globalUIConfig != null) {
                    with(globalUIConfig) {
                        view?.findViewById<TextView>(pmPurposeTab)?.applyFont(androidCustomFont?.androidBoldFontName ?: "")
                        view?.findViewById<TextView>(pmVendorTab)?.applyFont(androidCustomFont?.androidBoldFontName ?: "")
                    }
                }
            }
        }
    }

    private fun setupUi() {
        view?.findViewById<ViewPager>(vpManagePreferences)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            // The indicator follows the position reported on every scroll frame, not
            // onPageSelected. Position is the leftmost visible page, so when you drag from vendors
            // back toward purposes it turns 0 as soon as page 0 shows, and the indicator slides
            // before the swipe settles.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                when (position) {
                    0 -> {
                        if (view?.findViewById<TextView>(pmPurposeTab) != null) {
                            selectTab(requireView().findViewById<View>(pmPurposeTab)!!)
                        }
                    }
                    1 -> {
                        if (view?.findViewById<TextView>(pmVendorTab) != null) {
                            selectTab(requireView().findViewById<View>(pmVendorTab)!!)
                        }
                    }
                }
            }

            override fun onPageSelected(position: Int) {}
        })

        // requireFragmentManager throws if the fragment is not attached.
        val fragmentManager = requireFragmentManager()
        adapter = PreferencesPagerAdapter(fragmentManager)
        view?.findViewById<ViewPager>(vpManagePreferences)?.adapter = adapter

        // Clearing first stops a re-created view from adding a second pair of pages to the
        // adapter.
        fragmentList.clear()
        fragmentList.add(PurposesParentScreen())
        fragmentList.add(VendorsParentScreen())
        adapter?.setFragments(fragmentList)

        // A tab click moves the pager and resets that page to its starting state. The fallback
        // index matches the tab, so the cast still targets the matching child.
        view?.findViewById<TextView>(pmPurposeTab)?.setOnClickListener {
            view?.findViewById<ViewPager>(vpManagePreferences)?.currentItem = 0
            (adapter?.getFragment(view?.findViewById<ViewPager>(vpManagePreferences)?.currentItem ?: 0) as? PurposesParentScreen)?.startingState()
        }
        view?.findViewById<TextView>(pmVendorTab)?.setOnClickListener {
            view?.findViewById<ViewPager>(vpManagePreferences)?.currentItem = 1
            (adapter?.getFragment(view?.findViewById<ViewPager>(vpManagePreferences)?.currentItem ?: 1) as? VendorsParentScreen)?.startingState()
        }

        // Replays a request stored by waitAndGoToPurposeDetails. goToPurposeDetails then clears
        // it, so it runs only once.
        purposeDetails?.let {
            with(it) {
                goToPurposeDetails(id, listOf, position)
            }
        }
    }

    /**
     * Animates only the indicator's x coordinate to the tab's x, over 100 ms.
     */
    private fun selectTab(selected: View) {
        ObjectAnimator.ofFloat(requireView().findViewById(pmTabIndicator), "x", selected.x).run {
            duration = 100
            start()
        }
    }

    /**
     * requireView throws if this is called while no view exists.
     */
    fun setTabIndicator(isPurposeList: Boolean) {
        val selected = if (isPurposeList) {
            requireView().findViewById<TextView>(pmPurposeTab)
        } else {
            requireView().findViewById<TextView>(pmVendorTab)
        }
        selectTab(selected!!)
    }

    /**
     * Returns false when there is no adapter or the current page is not the purposes screen, so
     * the caller can handle back itself.
     */
    fun goBackToPurposeList() = (adapter?.getFragment(view?.findViewById<ViewPager>(vpManagePreferences)?.currentItem ?: 0) as? PurposesParentScreen)?.goBackFromDetails() ?: false

    /**
     * Sends the request to whichever page is showing. If currentItem is neither 0 nor 1, because
     * there is no pager, nothing is forwarded. In every case the indicator moves to the purposes
     * tab if it exists, and any pending request is cleared.
     */
    fun goToPurposeDetails(id: Int, listOf: Int, position: Int) {
        if (view?.findViewById<ViewPager>(vpManagePreferences)?.currentItem == 0) {
            (adapter?.getFragment(view?.findViewById<ViewPager>(vpManagePreferences)?.currentItem ?: 0) as? PurposesParentScreen)?.goToPurposeDetails(id, listOf, position)
        } else if (view?.findViewById<ViewPager>(vpManagePreferences)?.currentItem == 1) {
            (adapter?.getFragment(view?.findViewById<ViewPager>(vpManagePreferences)?.currentItem ?: 1) as? VendorsParentScreen)?.goToPurposeDetails(id, listOf, position)
        }
        if (view?.findViewById<TextView>(pmPurposeTab) != null) {
            selectTab(requireView().findViewById<View>(pmPurposeTab)!!)
        }
        purposeDetails = null
    }

    /**
     * Runs now when the pager view is present. Otherwise it keeps only the latest request,
     * replacing any earlier one, until setupUi runs.
     */
    fun waitAndGoToPurposeDetails(id: Int, listOf: Int, position: Int) {
        if (view?.findViewById<ViewPager>(vpManagePreferences) != null) {
            goToPurposeDetails(id, listOf, position)
        } else {
            purposeDetails = PurposeDetails(id, listOf, position)
        }
    }

    /**
     * Same as goBackToPurposeList but for the vendors page, with a fallback index of 1.
     */
    fun goBackToVendorList() = (adapter?.getFragment(view?.findViewById<ViewPager>(vpManagePreferences)?.currentItem ?: 1) as? VendorsParentScreen)?.goBackFromDetails() ?: false

    /**
     * Any current page other than 0 counts as vendors here. The indicator always moves to the
     * vendor tab, whichever page handled the request.
     */
    fun goToVendorDetails(id: Int, index: Int) {
        if (view?.findViewById<ViewPager>(vpManagePreferences)?.currentItem == 0) {
            (adapter?.getFragment(view?.findViewById<ViewPager>(vpManagePreferences)?.currentItem ?: 0) as? PurposesParentScreen)?.goToVendorDetails(id, index)
        } else {
            (adapter?.getFragment(view?.findViewById<ViewPager>(vpManagePreferences)?.currentItem ?: 1) as? VendorsParentScreen)?.goToVendorDetails(id, index)
        }
        selectTab(requireView().findViewById<View>(pmVendorTab)!!)
    }

    /**
     * These notify methods use fixed indices rather than the current page, so both lists get the
     * update even when they are off screen.
     */
    fun onVendorAcceptedNotifyPurposeListScreen(position: Int?) {
        (adapter?.getFragment(0) as? PurposesParentScreen)?.onVendorAcceptedNotifyPurposeListScreen(position)
    }

    fun onVendorAcceptedNotifyVendorListScreen(position: Int?) {
        (adapter?.getFragment(1) as? VendorsParentScreen)?.onVendorAcceptedNotifyVendorListScreen(position)
    }

    fun onPurposeAcceptedNotifyPurposeListScreen(purposeIndex: Int?, position: Int?) {
        (adapter?.getFragment(0) as? PurposesParentScreen)?.onPurposeAcceptedNotifyPurposeListScreen(purposeIndex, position)
    }

    fun onPurposeAcceptedNotifyVendorListScreen(purposeIndex: Int?, position: Int?) {
        (adapter?.getFragment(1) as? VendorsParentScreen)?.onPurposeAcceptedNotifyVendorListScreen(purposeIndex, position)
    }

    /**
     * The smooth scroll fires onPageScrolled, which moves the indicator to match.
     */
    fun changeSide(page: Int) {
        view?.findViewById<ViewPager>(vpManagePreferences)?.setCurrentItem(page, true)
    }

    /**
     * Returns 0 when there is no view or pager, the same as the purposes page.
     */
    fun getCurrentPage(): Int {
        return view?.findViewById<ViewPager>(vpManagePreferences)?.currentItem ?: 0
    }

    /**
     * Holds the arguments of a deferred goToPurposeDetails call.
     */
    private data class PurposeDetails(val id: Int, val listOf: Int, val position: Int)
}
