/*
 * Hosts a list screen and two details screens as three fixed tabs of one FragNavController and
 * tracks a back stack of details views on top of them. The forward methods switch tabs, bump
 * currentTab and store each opened entry in mapOfIds under its depth. goBackFromDetails walks that
 * depth back down, re-feeding the stored entry to the screen it switches to. setupNavigation must
 * run before any other method does work, because every call goes through navController with a
 * null-safe call.
 */
package com.selmemex.mobilesdk.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.selmemex.mobilesdk.ViewIds
import com.selmemex.mobilesdk.LayoutIds
import com.selmemex.mobilesdk.model.configuration.NavPairs
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy

class VendorsParentScreen : BaseFragment(), FragNavController.RootFragmentListener {

    /**
     * Built in setupNavigation from onViewCreated, so it is null before the view exists.
     */
    private var navController: FragNavController? = null
    /**
     * Keyed by depth (1, 2, ...), so each level can be restored when going back past the level
     * above it.
     */
    private val mapOfIds = mutableMapOf<Int, NavPairs>()
    private var currentTab = 0

    override fun getLayout(): Int {
        return LayoutIds.lr_privacy_manager_fragment_with_frame
    }

    override val numberOfRootFragments: Int
        get() {
            return 3
        }

    private fun getRootFragments(): List<Fragment> {
        // Order sets the tab index: 0 is the list, 1 is vendor details and 2 is purpose details.
        // Each call builds fresh instances.
        return listOf(VendorsListScreen(), VendorsDetailsScreen(), PurposeDetailsScreen())
    }

    /**
     * Builds all three roots and keeps only the one at index, which stays in 0..2 per
     * numberOfRootFragments.
     */
    override fun getRootFragment(index: Int): Fragment {
        return getRootFragments()[index]
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupNavigation(savedInstanceState: Bundle?) {
        navController =
            FragNavController(childFragmentManager, ViewIds.pmFrameContainer).apply {
                rootFragmentListener = this@VendorsParentScreen
                defaultTransactionOptions = FragNavTransactionOptions.newBuilder().build()
                fragmentHideStrategy = 2
                // The switch controller routes tab switches back into navController itself.
                navigationStrategy = UniqueTabHistoryStrategy(object : FragNavSwitchController {
                    override fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?) {
                        navController?.switchTab(index)
                    }
                })
            }
        // Starts on the list tab and restores tab state from savedInstanceState when one is given.
        navController?.initialize(FragNavController.TAB1, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavigation(savedInstanceState)
    }

    // currentTab is the navigation depth; its parity decides which details screen is restored
    fun goBackFromDetails(): Boolean {
        // Returns false once the list is shown again and true while a details screen remains. For
        // example, vendor at depth 1 then purpose at depth 2: going back sets depth 1, shows tab 1
        // with the stored vendor entry and drops key 2.
        return when {
            currentTab == 1 -> {
                --currentTab
                navController?.switchTab(0)
                purposeVendorCallback.setPurposeDetailsShown(false)
                false
            }
            currentTab % 2 == 0 -> {
                --currentTab
                navController?.switchTab(1)
                // The entry stored for the new depth is restored into the screen, and the entry for
                // the depth being left is removed. A later forward step stores that depth again.
                mapOfIds[currentTab]?.let {
                    (navController?.currentFrag as? VendorsDetailsScreen)?.setData(
                        it.id ?: -1,
                        it.position
                    )
                }
                mapOfIds.remove(currentTab + 1)
                purposeVendorCallback.setPurposeDetailsShown(false)
                true
            }
            currentTab % 2 == 1 -> {
                --currentTab
                navController?.switchTab(2)
                mapOfIds[currentTab]?.let {
                    (navController?.currentFrag as? PurposeDetailsScreen)?.setData(
                        it.id ?: -1,
                        it.listOf,
                        it.position
                    )
                }
                mapOfIds.remove(currentTab + 1)
                // Purpose details stays on screen here, unlike in the other branches.
                purposeVendorCallback.setPurposeDetailsShown(true)
                true
            }
            else -> false
        }
    }

    fun goToVendorDetails(vendorId: Int, position: Int) {
        navController?.switchTab(1)
        // Pre-increment stores at the new depth. From depth 0, goToVendorDetails(7, 3) sets depth
        // 1 and stores NavPairs(7, null, 3).
        mapOfIds[++currentTab] = NavPairs(vendorId, null, position)
        (navController?.currentFrag as? VendorsDetailsScreen)?.setData(vendorId, position)
    }

    fun goToPurposeDetails(purposeId: Int, listOf: Int, parentPosition: Int) {
        navController?.switchTab(2)
        mapOfIds[++currentTab] = NavPairs(purposeId, listOf, parentPosition)
        (navController?.currentFrag as? PurposeDetailsScreen)?.setData(
            purposeId, listOf,
            parentPosition
        )
    }

    /**
     * Resets the depth and stored entries before notifying the callback, so the callback sees the
     * cleared state.
     */
    fun startingState() {
        currentTab = 0
        navController?.switchTab(0)
        purposeVendorCallback.setPurposeDetailsShown(false)
        mapOfIds.clear()
        purposeVendorCallback.onStartingState()
    }

    fun onVendorAcceptedNotifyVendorListScreen(id: Int?) {
        val vendorListFragment =
            navController?.getStack(FragNavController.TAB1)?.get(0) as? VendorsListScreen
        vendorListFragment?.onVendorAcceptedNotifyVendorListScreen(id)
    }

    fun onPurposeAcceptedNotifyVendorListScreen(tabIndex: Int?, id: Int?) {
        val vendorListFragment =
            navController?.getStack(FragNavController.TAB1)?.get(0) as? VendorsListScreen
        vendorListFragment?.onPurposeAcceptedNotifyVendorListScreen(tabIndex, id)
    }
}
