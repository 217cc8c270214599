/*
 * Hosts three screens (purpose list, purpose details, vendor details) as the root tabs of a
 * FragNavController in pmFrameContainer. Moving into details is done by switching tabs rather than
 * pushing fragments. currentTab counts the depth of detail navigation, not the visible tab: each
 * step into details raises it and stores that screen's NavPairs in mapOfIds under the new depth.
 * goBackFromDetails reads these entries to restore the earlier detail screen. A purpose request
 * that arrives before the controller exists is held in purposeDetails and replayed at the end of
 * setupNavigation.
 */
package com.selmemex.mobilesdk.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.selmemex.mobilesdk.LayoutIds
import com.selmemex.mobilesdk.ViewIds
import com.selmemex.mobilesdk.model.configuration.NavPairs
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions

internal class PurposesParentScreen : BaseFragment(), FragNavController.RootFragmentListener {
    /**
     * Non-null only between a goToPurposeDetails call made without a controller and the next
     * setupNavigation.
     */
    private var purposeDetails: PurposeDetails? = null
    /**
     * Maps navigation depth to the arguments of the detail screen shown at that depth; depth 0,
     * the list, has no entry.
     */
    private val mapOfIds = mutableMapOf<Int, NavPairs>()
    /**
     * Depth 0 means the list screen; a depth above 1 is read by its parity to choose which detail
     * screen back returns to.
     */
    private var currentTab = 0
    private var navController: FragNavController? = null

    /**
     * Being a getter, each access builds three new fragments, and getRootFragment keeps the one at
     * the requested index.
     */
    private val rootFragments: List<Fragment>
        get() = listOf(
            PurposesListScreen(),
            PurposeDetailsScreen(),
            VendorsDetailsScreen(),
        )

    override fun getLayout(): Int {
        return LayoutIds.lr_privacy_manager_fragment_with_frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupNavigation(savedInstanceState)
    }

    private fun setupNavigation(savedInstanceState: Bundle?) {
        // Uses childFragmentManager, so the tab fragments are children of this fragment.
        navController = FragNavController(childFragmentManager, ViewIds.pmFrameContainer)
        with(navController!!) {
            rootFragmentListener = this@PurposesParentScreen
            defaultTransactionOptions = FragNavTransactionOptions.newBuilder().build()
            // When the unique-tab-history strategy asks for a tab change, it is routed back
            // through the same controller.
            fragmentHideStrategy = 2

            navigationStrategy = com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy(object : FragNavSwitchController {
                override fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?) {
                    navController?.switchTab(index)
                }
            })
            // Starts on tab 0 and restores the controller's state from savedInstanceState when one
            // is given.
            initialize(0, savedInstanceState)
        }

        // Replays a purpose request made before the controller existed; goToPurposeDetails then
        // clears purposeDetails.
        if (purposeDetails != null) {
            goToPurposeDetails(
                id = purposeDetails?.id!!,
                listOf = purposeDetails?.listOf!!,
                position = purposeDetails?.position!!
            )
        }
    }

    /**
     * Returns to the list tab and drops the whole depth history.
     */
    fun startingState() {
        currentTab = 0
        navController?.switchTab(0)
        purposeVendorCallback.updateBackButton(true)
        mapOfIds.clear()
        purposeVendorCallback.resetNavigation()
    }

    fun goToPurposeDetails(id: Int, listOf: Int, position: Int) {
        if (navController != null) {
            navController?.switchTab(1)
            // Pre-increment: from depth 0 the first call stores its entry under key 1 and leaves
            // currentTab at 1.
            mapOfIds[++currentTab] = NavPairs(
                id = id,
                listOf = listOf,
                position = position,
            )

            (navController?.currentFrag as? PurposeDetailsScreen)?.setData(
                id = id,
                listOf = listOf,
                position = position,
            )

            purposeDetails = null
        } else {
            // Without a controller, the request is only stored, replacing any earlier pending one,
            // and currentTab is not changed.
            purposeDetails = PurposeDetails(
                id = id,
                listOf = listOf,
                position = position,
            )
        }
    }

    fun goToVendorDetails(id: Int, position: Int) {
        navController?.switchTab(2)
        // Vendor entries store listOf as null; only the id and position are restored for them.
        mapOfIds[++currentTab] = NavPairs(
            id = id,
            listOf = null,
            position = position,
        )

        (navController?.currentFrag as? VendorsDetailsScreen)?.setData(
            id = id,
            position = position,
        )
    }

    /**
     * Handle the back navigation
     *
     * @return false - the event is passed on to the caller
     *         true  - event handled
     */
    fun goBackFromDetails(): Boolean {
        // Example: purpose (depth 1), then vendor (2), then purpose (3). Back at 3 is odd, so
        // depth becomes 2 and vendor details are restored from mapOfIds[2]; then 2 is even, so
        // depth becomes 1 and purpose details are restored from mapOfIds[1]. Back at depth 1
        // returns to the list and returns false.
        return when (currentTab) {
            1 -> {
                currentTab--
                navController?.switchTab(0)

                purposeVendorCallback.updateBackButton(true)
                // Returning false leaves the back event for the caller to handle as well.
                false
            }
            else -> {
                when (currentTab % 2) {
                    0 -> { // even tab: go back to the purpose details
                        currentTab--
                        navController?.switchTab(1)

                        // The entry for the depth being returned to is read; the entry for the
                        // depth being left is removed.
                        mapOfIds[currentTab]?.let { pairs ->
                            (navController?.currentFrag as? PurposeDetailsScreen)?.setData(
                                id = pairs.id ?: -1,
                                listOf = pairs.listOf,
                                position = pairs.position,
                            )
                        }
                        mapOfIds.remove(currentTab + 1)

                        purposeVendorCallback.updateBackButton(true)
                        true
                    }
                    1 -> { // odd tab: go back to the vendor details
                        currentTab--
                        navController?.switchTab(2)

                        mapOfIds[currentTab]?.let { pairs ->
                            (navController?.currentFrag as? VendorsDetailsScreen)?.setData(
                                id = pairs.id ?: -1,
                                position = pairs.position,
                            )
                        }
                        mapOfIds.remove(currentTab + 1)

                        // Unlike the other branches, this one passes false to updateBackButton.
                        purposeVendorCallback.updateBackButton(false)
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }

    /**
     * Called by FragNavController for each of the three root tabs.
     */
    override fun getRootFragment(index: Int): Fragment = rootFragments[index]

    override val numberOfRootFragments: Int
        get() = 3

    fun onPurposeAcceptedNotifyPurposeListScreen(purposeId: Int?, vendorId: Int?) {
        // Forwards only when the first fragment in tab 0's stack is a PurposesListScreen.
        navController?.getStack(0)?.get(0)?.let { frag ->
            (frag as? PurposesListScreen)?.onPurposeAcceptedNotifyPurposeListScreen(purposeId, vendorId)
        }
    }

    fun onVendorAcceptedNotifyPurposeListScreen(vendorId: Int?) {
        navController?.getStack(0)?.get(0)?.let { frag ->
            (frag as? PurposesListScreen)?.onVendorAcceptedNotifyPurposeListScreen(vendorId)
        }
    }

    // Holds the requested purpose details until the navigation controller has been created
    private data class PurposeDetails(
        val id: Int,
        val listOf: Int,
        val position: Int,
    )
}
