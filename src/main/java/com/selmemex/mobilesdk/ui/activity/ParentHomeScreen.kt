/*
 * Activity that hosts the consent manager. It waits for both the vendor list and the
 * configuration, stores them in ConsentSdk, builds a UiConfig for the current light or dark mode,
 * and then sets up the bottom bar, the styling and a FragNav controller. The controller has two or
 * three root tabs: an optional notice, manage preferences and privacy information. A single
 * navState value from 0 to 5 drives the bottom bar's layout, links and button actions. Accept all,
 * deny all and save and exit each pass through an optional confirmation dialog, hand the work to
 * SelmeMexSdk on a standalone main-thread coroutine, and finish the activity. Fragments report
 * opened or closed purpose and vendor details back here, so a back press closes those details
 * before it pops a tab.
 */
package com.selmemex.mobilesdk.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.selmemex.mobilesdk.ConsentChoice
import com.selmemex.mobilesdk.ConsentSdk
import com.selmemex.mobilesdk.DataRepository
import com.selmemex.mobilesdk.DrawableIds
import com.selmemex.mobilesdk.IntegerIds
import com.selmemex.mobilesdk.LayoutIds
import com.selmemex.mobilesdk.SelmeMexSdk
import com.selmemex.mobilesdk.ViewIds
import com.selmemex.mobilesdk.callback.ConfigurationCallback
import com.selmemex.mobilesdk.callback.ConsentCallback
import com.selmemex.mobilesdk.callback.VendorListCallback
import com.selmemex.mobilesdk.category.CategoryBuilder
import com.selmemex.mobilesdk.consent.model.SdkConsentStore
import com.selmemex.mobilesdk.events.LREvent
import com.selmemex.mobilesdk.styling.ViewStyler
import com.selmemex.mobilesdk.model.ConsentData
import com.selmemex.mobilesdk.model.EventOrigin
import com.selmemex.mobilesdk.model.VendorList
import com.selmemex.mobilesdk.model.configuration.ButtonConfig
import com.selmemex.mobilesdk.model.configuration.Configuration
import com.selmemex.mobilesdk.model.configuration.UiConfig
import com.selmemex.mobilesdk.model.configuration.UiConfigTypes
import com.selmemex.mobilesdk.ui.fragment.ManagePreferencesScreen
import com.selmemex.mobilesdk.ui.fragment.NoticeScreen
import com.selmemex.mobilesdk.ui.fragment.PrivacyInformationScreen
import com.selmemex.mobilesdk.util.AutoFitTextView
import com.selmemex.mobilesdk.util.Logger2
import com.selmemex.mobilesdk.callback.PurposeListener
import com.selmemex.mobilesdk.callback.PurposeVendorCallback
import com.selmemex.mobilesdk.view.dialog.ConfirmationDialog
import com.selmemex.mobilesdk.view.dialog.InformationDialog
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL
import java.util.HashMap

/**
 * Serves as PurposeListener and PurposeVendorCallback for its fragments and as the
 * RootFragmentListener that supplies FragNav's root tabs. It also implements ConsentCallback,
 * whose handler here is empty.
 */
class ParentHomeScreen : AppCompatActivity(), PurposeListener, PurposeVendorCallback,
    FragNavController.RootFragmentListener, ConsentCallback {

    /**
     * Gives all three bottom buttons the largest of their current auto-fitted sizes. It reads each
     * textSize in pixels and applies the maximum to every button. For example, sizes of 36, 42 and
     * 30 px all become 42. It is called only from the notify listeners in setupViewListeners, once
     * all three buttons have reported.
     */
    private fun equalizeButtonTextSize() {
        val firstTvSize = (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView).textSize
        val secondTvSize = (getCachedView(ViewIds.pmSecondTv) as AutoFitTextView).textSize
        val thirdTvSize = (getCachedView(ViewIds.pmThirdTv) as AutoFitTextView).textSize

        val maxSize = listOf(firstTvSize, secondTvSize, thirdTvSize).max()

        (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.applyTextSize(maxSize)
        (getCachedView(ViewIds.pmSecondTv) as AutoFitTextView?)?.applyTextSize(maxSize)
        (getCachedView(ViewIds.pmThirdTv) as AutoFitTextView?)?.applyTextSize(maxSize)
    }


    /**
     * Each flag is set by its own button's notify listener and is never cleared. Equalization
     * therefore first runs when the last button reports, and runs again on every later report from
     * any of them.
     */
    private var firstTvNotified = false
    private var secondTvNotified = false
    private var thirdTvNotified = false

    /**
     * Deny-all path. When the configuration enables the deny-all dialog, a ConfirmationDialog asks
     * first and denyAllAndExit runs only on confirm. When the flag is off or missing, it denies at
     * once. When the flag is on but no localization is loaded, nothing happens.
     */
    private fun showDenyAllDialog() {
        val denyAllDialogEnabled = ConsentSdk.instance.getConfiguration()?.uiConfig
            ?.globalUiConfig?.denyAllDialogEnabled

        if (denyAllDialogEnabled == true) {
            val localizedUi = ConsentSdk.instance.getLocalization()
            if (localizedUi != null) {
                // Missing localized strings become empty text rather than null.
                val dialogTitle = localizedUi.denyAll ?: ""
                val dialogBodyText = localizedUi.denyAllDescription ?: ""
                val dialogActionButton = localizedUi.deny ?: ""
                val dialogCancelButton = localizedUi.cancel ?: ""

                // Colors come from the raw configuration block for the current mode, not from the
                // defaults filled in by buildUiConfig, so they can still be null here.
                val accentFontColor =
                    if (darkMode) ConsentSdk.instance.getConfiguration()?.uiConfig?.darkMode?.accentFontColor
                    else ConsentSdk.instance.getConfiguration()?.uiConfig?.normalMode?.accentFontColor

                val headerColor =
                    if (darkMode) ConsentSdk.instance.getConfiguration()?.uiConfig?.darkMode?.headerColor
                    else ConsentSdk.instance.getConfiguration()?.uiConfig?.normalMode?.headerColor


                // The regular custom font name, or empty text when no custom font is configured.
                val dialogFontName = ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig
                    ?.androidCustomFont?.androidRegularFontName ?: ""

                val callback: ConfirmationDialog.OnConfirmListener = object : ConfirmationDialog.OnConfirmListener {
                    override fun onConfirm() {
                        denyAllAndExit()
                    }
                }

                val dialog = ConfirmationDialog(
                    this,
                    dialogTitle,
                    dialogBodyText,
                    dialogActionButton,
                    dialogCancelButton,
                    accentFontColor,
                    headerColor,
                    dialogFontName,
                    callback
                )
                dialog.show()
            }
        } else {
            denyAllAndExit()
        }
    }

    /**
     * Set by the header close icon just before the shared save-and-exit flow.
     * saveAndExitWithConsent checks it first, so an exit through the close icon reports
     * EXIT_BUTTON_CLICKED instead of SAVE_AND_EXIT_BUTTON_CLICKED.
     */
    private var closeClicked = false
    /**
     * Set on both save-and-exit paths just before saving. It selects the save-and-exit event when
     * closeClicked is false.
     */
    private var saveAndExitRequested = false
    /**
     * Follows the same pattern as showDenyAllDialog, but reads each localized string separately. A
     * missing localization therefore still shows the dialog, with empty texts. The close icon and
     * every save-and-exit button land here.
     */
    private fun showSaveAndExitDialog() {
        val saveAndExitDialogEnabled = ConsentSdk.instance.getConfiguration()?.uiConfig
            ?.globalUiConfig?.saveAndExitDialogEnabled

        if (saveAndExitDialogEnabled == true) {
            val dialogTitle = ConsentSdk.instance.getLocalization()?.exitButtonBoxTitle ?: ""
            val dialogBodyText = ConsentSdk.instance.getLocalization()?.exitButtonBoxDescription ?: ""
            val dialogActionButton = ConsentSdk.instance.getLocalization()?.ok ?: ""
            val dialogCancelButton = ConsentSdk.instance.getLocalization()?.cancel ?: ""

            val accentFontColor =
                if (darkMode) ConsentSdk.instance.getConfiguration()?.uiConfig?.darkMode?.accentFontColor
                else ConsentSdk.instance.getConfiguration()?.uiConfig?.normalMode?.accentFontColor

            val headerColor =
                if (darkMode) ConsentSdk.instance.getConfiguration()?.uiConfig?.darkMode?.headerColor
                else ConsentSdk.instance.getConfiguration()?.uiConfig?.normalMode?.headerColor

            val dialogFontName = ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig
                ?.androidCustomFont?.androidRegularFontName ?: ""

            val callback: ConfirmationDialog.OnConfirmListener = object : ConfirmationDialog.OnConfirmListener {
                override fun onConfirm() {
                    // The manager is marked hidden as soon as the user confirms. onStop clears the
                    // same flag again once the activity stops.
                    SelmeMexSdk.instance.setManagerVisible(false)
                    saveAndExitRequested = true
                    saveAndExitWithConsent()
                }
            }

            val dialog = ConfirmationDialog(
                this,
                dialogTitle,
                dialogBodyText,
                dialogActionButton,
                dialogCancelButton,
                accentFontColor,
                headerColor,
                dialogFontName,
                callback
            )
            dialog.show()
        } else {
            // Without the dialog, the visibility flag is left for onStop to clear.
            saveAndExitRequested = true
            saveAndExitWithConsent()
        }
    }


    // Loads the full and half height states of the bottom navigation bar.
    private fun setupButtonListeners() {
        // setupScreen runs this before setupViewListeners, whose first call to
        // applyConstraintsForState applies these two sets to the navigation layout.
        fullStateConstraints.clone(
            this,
            LayoutIds.lr_privacy_manager_bottom_parent_full_state
        )
        halfStateConstraints.clone(
            this,
            LayoutIds.lr_privacy_manager_bottom_parent_half_state
        )
    }

    /**
     * Switches the navigation bar layout for the current navState, then refreshes its links and
     * buttons. Even states use the full-height set and odd states the half-height set. For
     * example, navState 3 (manage preferences without reject all) applies halfStateConstraints.
     */
    private fun applyConstraintsForState() {

        val clHomeScreenNavigation =
            getCachedView(ViewIds.clHomeScreenNavigation) as? ConstraintLayout
        // beginDelayedTransition animates the constraint change. The android.transition package
        // exists only from API 19, so older devices switch without animation.
        if (Build.VERSION.SDK_INT >= 19)
            TransitionManager.beginDelayedTransition(clHomeScreenNavigation)
        when (navState) {
            0, 2 -> {
                fullStateConstraints.applyTo(clHomeScreenNavigation)
                updateNavLinks()
            }

            1, 3, 5 -> {
                halfStateConstraints.applyTo(clHomeScreenNavigation)
                updateNavLinks()
            }

            4 -> {
                fullStateConstraints.applyTo(clHomeScreenNavigation)
                updateNavLinks()
            }
        }
    }

    /**
     * Rewrites the two navigation links and the first and third buttons for the current screen.
     * The second button (accept all) is labelled once in applyUiConfig and kept. Returns without
     * any change when no localization is loaded.
     */
    private fun updateNavLinks() {
        val localizedUi = ConsentSdk.instance.getLocalization() ?: return

        when (navState) {
            // Notice states: the back link is hidden and the second link opens the vendor list.
            0, 1 -> { // notice screen
                (getCachedView(ViewIds.pmHsFirstNavLink) as TextView?)?.visibility = View.INVISIBLE

                (getCachedView(ViewIds.pmHsSecondNavLink) as TextView?)?.apply {
                    ViewStyler.setLinkText(this, localizedUi.manageVendors)
                }
                (getCachedView(ViewIds.pmHsSecondNavLink) as TextView?)?.apply {
                    ViewStyler.setStartDrawable(
                        this,
                        DrawableIds.ic_34,
                        0
                    )
                }
                (getCachedView(ViewIds.pmHsSecondNavLink) as TextView?)?.setOnClickListener { goToVendorList() }
                // Tints the icon just set with navigationLinkFontColor. The icon is read from slot
                // 0 of compoundDrawables, which holds the left drawable.
                if (!ConsentSdk.instance.getUiConfig()?.paragraphFontColor.isNullOrBlank()) {
                    val drawable = DrawableCompat.wrap(
                        (getCachedView(ViewIds.pmHsSecondNavLink) as TextView).compoundDrawables[0]
                    )
                    DrawableCompat.setTint(
                        drawable,
                        Color.parseColor(
                            ConsentSdk.instance.getUiConfig()?.navigationLinkFontColor
                        )
                    )
                }

                // In the three-button notice (state 0) the buttons are deny all, accept all and
                // manage settings. In the two-button notice (state 1) the first button becomes
                // manage settings and pmThirdTv is left as it was.
                if (rejectAllFirstLayerVisible) {
                    (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.text = localizedUi.denyAll
                    (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.setOnClickListener { showDenyAllDialog() }
                    styleDenyButton(getCachedView(ViewIds.pmFirstTv) as AutoFitTextView)

                    (getCachedView(ViewIds.pmThirdTv) as AutoFitTextView?)?.text = localizedUi.manageSettings
                    (getCachedView(ViewIds.pmThirdTv) as AutoFitTextView?)?.setOnClickListener { goToPurposesPage() }
                    styleManageSettingsButton(getCachedView(ViewIds.pmThirdTv) as AutoFitTextView)
                } else {
                    (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.text = localizedUi.manageSettings
                    (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.setOnClickListener { goToPurposesPage() }
                    styleManageSettingsButton(getCachedView(ViewIds.pmFirstTv) as AutoFitTextView)
                }
            }

            // Manage-preferences states: the first link returns through onBackPressed and is shown
            // only when backToNoticeVisible is true. The second link opens privacy information.
            2, 3 -> { // manage preferences
                (getCachedView(ViewIds.pmHsFirstNavLink) as TextView?)?.visibility =
                    if (backToNoticeVisible) View.VISIBLE else View.INVISIBLE

                (getCachedView(ViewIds.pmHsFirstNavLink) as TextView?)?.apply {
                    ViewStyler.setLinkText(this, localizedUi.backToNotice)
                }
                (getCachedView(ViewIds.pmHsFirstNavLink) as TextView?)?.apply {
                    ViewStyler.setStartDrawable(
                        this,
                        DrawableIds.lr_privacy_manager_ic_arrow_left,
                        0
                    )
                }
                if (!ConsentSdk.instance.getUiConfig()?.paragraphFontColor.isNullOrBlank()) {
                    val drawable = DrawableCompat.wrap(
                        (getCachedView(ViewIds.pmHsFirstNavLink) as TextView).compoundDrawables[0]
                    )
                    DrawableCompat.setTint(
                        drawable,
                        Color.parseColor(
                            ConsentSdk.instance.getUiConfig()?.navigationLinkFontColor
                        )
                    )
                }
                (getCachedView(ViewIds.pmHsFirstNavLink) as TextView?)?.setOnClickListener { onBackPressed() }

                (getCachedView(ViewIds.pmHsSecondNavLink) as TextView?)?.apply {
                    ViewStyler.setLinkText(this, localizedUi.privacyInformation)
                }
                (getCachedView(ViewIds.pmHsSecondNavLink) as TextView?)?.apply {
                    ViewStyler.setStartDrawable(this, DrawableIds.ic_33, 0)
                }
                (getCachedView(ViewIds.pmHsSecondNavLink) as TextView?)?.setOnClickListener { goToPrivacyInformation() }
                if (!ConsentSdk.instance.getUiConfig()?.paragraphFontColor.isNullOrBlank()) {
                    val drawable = DrawableCompat.wrap(
                        (getCachedView(ViewIds.pmHsSecondNavLink) as TextView).compoundDrawables[0]
                    )
                    DrawableCompat.setTint(
                        drawable,
                        Color.parseColor(
                            ConsentSdk.instance.getUiConfig()?.navigationLinkFontColor
                        )
                    )
                }
                // With reject all, the buttons read deny, accept and save and exit. Without it,
                // the first button takes save and exit instead.
                if (rejectAllSecondLayerVisible) {
                    (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.text = localizedUi.denyAll
                    (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.setOnClickListener { showDenyAllDialog() }
                    styleDenyButton(getCachedView(ViewIds.pmFirstTv) as AutoFitTextView)

                    (getCachedView(ViewIds.pmThirdTv) as AutoFitTextView?)?.text = localizedUi.saveAndExit
                    (getCachedView(ViewIds.pmThirdTv) as AutoFitTextView?)?.setOnClickListener { showSaveAndExitDialog() }
                    styleSaveAndExitButton(getCachedView(ViewIds.pmThirdTv) as AutoFitTextView)
                } else {
                    val localizedUi = ConsentSdk.instance.getLocalization()
                    (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.text =
                        localizedUi?.saveAndExit
                    (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.setOnClickListener { showSaveAndExitDialog() }
                    styleSaveAndExitButton(getCachedView(ViewIds.pmFirstTv) as AutoFitTextView)
                }
            }

            // Privacy-information states: the back link is hidden and the second link leads to the
            // purposes page. These states follow rejectAllSecondLayerVisible, like manage
            // preferences.
            4, 5 -> { // privacy information
                (getCachedView(ViewIds.pmHsFirstNavLink) as TextView?)?.visibility = View.INVISIBLE

                (getCachedView(ViewIds.pmHsSecondNavLink) as TextView?)?.apply {
                    ViewStyler.setLinkText(this, localizedUi.manageSettings)
                }
                (getCachedView(ViewIds.pmHsSecondNavLink) as TextView?)?.apply {
                    ViewStyler.setStartDrawable(this, DrawableIds.ic_35, 0)
                }
                (getCachedView(ViewIds.pmHsSecondNavLink) as TextView?)?.setOnClickListener { goToPurposesPage() }
                if (!ConsentSdk.instance.getUiConfig()?.paragraphFontColor.isNullOrBlank()) {
                    val drawable = DrawableCompat.wrap(
                        (getCachedView(ViewIds.pmHsSecondNavLink) as TextView).compoundDrawables[0]
                    )
                    DrawableCompat.setTint(
                        drawable,
                        Color.parseColor(
                            ConsentSdk.instance.getUiConfig()?.navigationLinkFontColor
                        )
                    )
                }

                if (rejectAllSecondLayerVisible) {
                    (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.text = localizedUi.denyAll
                    (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.setOnClickListener { showDenyAllDialog() }
                    styleDenyButton(getCachedView(ViewIds.pmFirstTv) as AutoFitTextView)

                    (getCachedView(ViewIds.pmThirdTv) as AutoFitTextView?)?.text = localizedUi.saveAndExit
                    (getCachedView(ViewIds.pmThirdTv) as AutoFitTextView?)?.setOnClickListener { showSaveAndExitDialog() }
                    styleSaveAndExitButton(getCachedView(ViewIds.pmThirdTv) as AutoFitTextView)
                } else {
                    (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.text =
                        localizedUi.saveAndExit
                    (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.setOnClickListener { showSaveAndExitDialog() }
                    styleSaveAndExitButton(getCachedView(ViewIds.pmFirstTv) as AutoFitTextView)
                }
            }
        }
    }

    /**
     * Runs once from setupScreen. It picks the starting navState, applies it, and wires the accept
     * button, the close icon and the text-size sync between the three buttons.
     */
    private fun setupViewListeners() {
        // Example: with the notice disabled and rejectAllSecondLayerVisible false, the start state
        // is 3, the half-height manage-preferences bar.
        navState = if (noticeEnabled) {
            if (rejectAllFirstLayerVisible) 0 else 1
        } else {
            if (rejectAllSecondLayerVisible) 2 else 3
        }
        applyConstraintsForState()

        (getCachedView(ViewIds.pmSecondTv) as AutoFitTextView?)?.setOnClickListener {
            showAcceptAllDialog()
        }
        (getCachedView(ViewIds.pmHeaderCloseIv) as ImageView?)?.setOnClickListener {
            // Marks this exit as coming from the close icon before entering the shared flow;
            // saveAndExitWithConsent reads the mark when it picks the event to send.
            this.closeClicked = true
            showSaveAndExitDialog()
        }

        (getCachedView(ViewIds.pmSecondTv) as AutoFitTextView?)?.setNotifyListener {
            // Each listener sets its own flag and then checks all three, so the order in which the
            // buttons report does not matter.
            secondTvNotified = true
            if (firstTvNotified && secondTvNotified && thirdTvNotified) {
                equalizeButtonTextSize()
            }
        }
        (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.setNotifyListener {
            firstTvNotified = true
            if (firstTvNotified && secondTvNotified && thirdTvNotified) {
                equalizeButtonTextSize()
            }
        }
        (getCachedView(ViewIds.pmThirdTv) as AutoFitTextView?)?.setNotifyListener {
            thirdTvNotified = true
            if (firstTvNotified && secondTvNotified && thirdTvNotified) {
                equalizeButtonTextSize()
            }
        }
    }

    /**
     * Accept-all counterpart of showDenyAllDialog, with the same rules. It confirms first when the
     * dialog is enabled and acts at once when it is disabled. It does nothing when the dialog is
     * enabled but no localization is loaded.
     */
    private fun showAcceptAllDialog() {
        val acceptAllDialogEnabled = ConsentSdk.instance.getConfiguration()
            ?.uiConfig?.globalUiConfig?.acceptAllDialogEnabled

        if (acceptAllDialogEnabled == true) {
            val localizedUi = ConsentSdk.instance.getLocalization()
            if (localizedUi != null) {
                val dialogTitle = localizedUi.acceptAll ?: ""
                val dialogBodyText = localizedUi.acceptAllDescription ?: ""
                val dialogActionButton = localizedUi.accept ?: ""
                val dialogCancelButton = localizedUi.cancel ?: ""

                val accentFontColor =
                    if (darkMode) ConsentSdk.instance.getConfiguration()?.uiConfig?.darkMode?.accentFontColor
                    else ConsentSdk.instance.getConfiguration()?.uiConfig?.normalMode?.accentFontColor

                val headerColor =
                    if (darkMode) ConsentSdk.instance.getConfiguration()?.uiConfig?.darkMode?.headerColor
                    else ConsentSdk.instance.getConfiguration()?.uiConfig?.normalMode?.headerColor

                val dialogFontName = ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig
                    ?.androidCustomFont?.androidRegularFontName ?: ""

                val callback: ConfirmationDialog.OnConfirmListener = object : ConfirmationDialog.OnConfirmListener {
                    override fun onConfirm() {
                        acceptAllAndExit()
                    }
                }

                val dialog = ConfirmationDialog(
                    this,
                    dialogTitle,
                    dialogBodyText,
                    dialogActionButton,
                    dialogCancelButton,
                    accentFontColor,
                    headerColor,
                    dialogFontName,
                    callback
                )
                dialog.show()
            }
        } else {
            acceptAllAndExit()
        }
    }


    /**
     * Visibility flags that are overwritten from globalUiConfig when the configuration loads; a
     * missing value keeps true. They choose between the even and odd navState of each screen and
     * decide whether the back-to-notice link shows.
     */
    private var rejectAllFirstLayerVisible = true
    private var rejectAllSecondLayerVisible = true
    private var backToNoticeVisible = true

    /**
     * Shown when back is pressed and there is nothing left to pop. The dialog gets no listener,
     * and the activity is not finished here. Null localized strings and colors are passed to the
     * dialog unchanged.
     */
    private fun showBackButtonDialog() {
        val localizedUi = ConsentSdk.instance.getLocalization()
        val dialogTitle = localizedUi?.backButtonDialogTitle
        val dialogBodyText = localizedUi?.backButtonDialogBody
        val dialogActionButton = localizedUi?.backButtonDialogButton

        val accentFontColor =
            if (darkMode) ConsentSdk.instance.getConfiguration()?.uiConfig?.darkMode?.accentFontColor
            else ConsentSdk.instance.getConfiguration()?.uiConfig?.normalMode?.accentFontColor

        val headerColor =
            if (darkMode) ConsentSdk.instance.getConfiguration()?.uiConfig?.darkMode?.headerColor
            else ConsentSdk.instance.getConfiguration()?.uiConfig?.normalMode?.headerColor

        val dialogFontName = ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig
            ?.androidCustomFont?.androidRegularFontName ?: ""
        val dialog = InformationDialog(
            this,
            dialogTitle,
            dialogBodyText,
            dialogActionButton,
            accentFontColor,
            headerColor,
            dialogFontName,
            null)
        dialog.show()
    }

    /**
     * Starts the accept-all call on a standalone main-thread scope that is not tied to this
     * activity, then finishes. Dispatchers.Main posts the coroutine for later, so finish() is
     * requested before acceptAll runs.
     */
    private fun acceptAllAndExit() {
        CoroutineScope(Dispatchers.Main).launch {
            SelmeMexSdk.instance.acceptAll()
        }
        this.finish()
    }

    /**
     * Same shape as acceptAllAndExit, for deny all.
     */
    private fun denyAllAndExit() {
        CoroutineScope(Dispatchers.Main).launch {
            SelmeMexSdk.instance.denyAll()
        }
        this.finish()
    }

    /**
     * Snapshots the consents currently held by ConsentSdk into ConsentData, before finish(), and
     * submits them through giveConsent with MANAGER as the origin. The callback ignores the
     * success value. It always ends with USER_ACTION_COMPLETE, preceded by at most one exit or
     * save-and-exit event depending on the flags.
     */
    private fun saveAndExitWithConsent() {
        // Vendor consents and vendor legitimate interests travel together in one SdkConsentStore.
        val vendorConsentString = SdkConsentStore(
            ConsentSdk.instance.getVendorConsents(),
            ConsentSdk.instance.getVendorLegitimateInterests()
        )

        val consentData = ConsentData(
            ConsentSdk.instance.getTcString(),
            ConsentSdk.instance.getAddtlConsent(),
            ConsentSdk.instance.getGdprApplies(),
            ConsentSdk.instance.getPurposeConsents(),
            ConsentSdk.instance.getLegIntIds(),
            vendorConsentString
        )

        CoroutineScope(Dispatchers.Main).launch {
            SelmeMexSdk.instance.giveConsent(object : ConsentCallback {
                override fun onConsentResult(success: Boolean, result: ConsentChoice?) {

                    // closeClicked wins when both flags are set, which is the case on every exit
                    // through the close icon.
                    if (closeClicked)
                        SelmeMexSdk.instance.sendEvent(LREvent.EXIT_BUTTON_CLICKED)
                    else if (saveAndExitRequested)
                        SelmeMexSdk.instance.sendEvent(LREvent.SAVE_AND_EXIT_BUTTON_CLICKED)

                    SelmeMexSdk.instance.sendEvent(LREvent.USER_ACTION_COMPLETE)
                }
            }, consentData,
                EventOrigin.MANAGER
            )
        }

        this.finish()
    }

    /**
     * Must match createRootFragments: three tabs when the notice is shown, two without it.
     */
    override val numberOfRootFragments: Int
        get() {
        return if(noticeEnabled) 3 else 2
    }

    /**
     * Builds a fresh list of new fragments on every call and returns the one at index, so each
     * call creates new instances of all roots.
     */
    override fun getRootFragment(index: Int): Fragment =
        createRootFragments()[index]

    // Closes open purpose or vendor details first; otherwise pops the fragment stack.
    override fun onBackPressed() {
        // Only a ManagePreferences fragment with details open is handled here. Page 0 with purpose
        // details returns to the purpose list, and page 1 with vendor details returns to the
        // vendor list. The Boolean the fragment returns becomes the new open flag (false when the
        // cast fails), and the back link is restored. Every other case goes to updateNavState, and
        // super.onBackPressed is never called.
        val topFragment = navController?.currentFrag
        if (topFragment?.tag?.contains("ManagePreferences") == true) {
            if ((topFragment as? ManagePreferencesScreen)?.getCurrentPage() == 0 && purposeDetailsOpen) {
                this.purposeDetailsOpen =
                    (navController?.currentFrag as? ManagePreferencesScreen)?.goBackToPurposeList() ?: false
                (getCachedView(ViewIds.pmHsFirstNavLink) as TextView?)?.visibility =
                    if (!backToNoticeVisible) View.INVISIBLE else View.VISIBLE
                return
            } else if ((topFragment as? ManagePreferencesScreen)?.getCurrentPage() == 1 && vendorDetailsOpen) {
                this.vendorDetailsOpen =
                    (navController?.currentFrag as? ManagePreferencesScreen)?.goBackToVendorList() ?: false
                (getCachedView(ViewIds.pmHsFirstNavLink) as TextView?)?.visibility =
                    if (!backToNoticeVisible) View.INVISIBLE else View.VISIBLE
                return
            }
        }
        updateNavState()
    }

    /**
     * Created lazily by getCachedView; maps view ids to the views found for them.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Created in setupFragNav, so it stays null until both data loads have finished; the safe
     * calls make earlier navigation calls do nothing.
     */
    private var navController: FragNavController? = null

    /**
     * Bottom bar state from 0 to 5: 0 and 1 are the notice, 2 and 3 manage preferences, 4 and 5
     * privacy information. The even member of each pair is used when reject all is visible.
     */
    private var navState = 0
    /**
     * Set when the fragment shows purpose or vendor details. Cleared by the fragment's close
     * callbacks or by onBackPressed. These flags decide whether back closes details or pops a tab.
     */
    private var purposeDetailsOpen = false
    private var vendorDetailsOpen = false
    /**
     * Cleared when the configuration has displayNotice set to false. That changes the number of
     * root fragments and shifts every tab index by one.
     */
    private var noticeEnabled = true

    /**
     * Read once in onCreate before any data loads, because buildUiConfig and all dialogs pick
     * their colors by it.
     */
    private var darkMode = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        darkMode = ViewStyler.isDarkModeEnabled(applicationContext)

        // The layout is set before loading, so the cached view lookups in setupScreen find their
        // views once the data arrives.
        setContentView(LayoutIds.lr_privacy_manager_activity_home_screen)

        loadDataAndSetup(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Tells the SDK the manager is on screen. onStop clears the flag, so it follows visibility
        // rather than creation.
        SelmeMexSdk.instance.setManagerVisible(true)
    }

    override fun onStop() {
        super.onStop()
        SelmeMexSdk.instance.setManagerVisible(false)
    }

    // The screen is set up once both the vendor list and the configuration have arrived.
    private fun loadDataAndSetup(savedInstanceState: Bundle?) {
        // Both callbacks capture these local flags. Whichever result arrives second sees the other
        // flag set and calls setupScreen, so setup waits for both successes. If either load fails,
        // the failure is only logged and setupScreen never runs.
        var vendorListLoaded = false
        var configurationLoaded = false
        DataRepository.instance.fetchVendorList(object : VendorListCallback {
            override fun onVendorListLoaded(vendorList: VendorList?, error: ConsentChoice?) {
                if (vendorList != null) {
                    vendorListLoaded = true
                    // The vendor list is pushed into ConsentSdk before setupScreen, so the screen
                    // and its fragments read it from there.
                    ConsentSdk.instance.setVendorList(vendorList)
                    ConsentSdk.instance.onVendorListUpdated()
                    if (configurationLoaded) {
                        setupScreen(savedInstanceState)
                    }
                } else {
                    Logger2.error(this, "Get globalVendorList error: $error")
                }
            }
        })
        DataRepository.instance.fetchConfiguration(object : ConfigurationCallback {
            override fun onConfigurationLoaded(configuration: Configuration?, error: ConsentChoice?) {
                if (configuration != null) {
                    configurationLoaded = true
                    // Order matters: the repository state, configuration, per-mode UiConfig and
                    // categories are all stored in ConsentSdk before setupScreen, whose styling
                    // reads getUiConfig and getConfiguration.
                    ConsentSdk.instance.setRepositoryState(DataRepository.instance.getCurrentState())
                    ConsentSdk.instance.setConfiguration(configuration)
                    ConsentSdk.instance.setUiConfig(buildUiConfig(darkMode, configuration.uiConfig))
                    ConsentSdk.instance.setCategories(
                        CategoryBuilder.instance.build(ConsentSdk.instance.getCategories(), configuration)
                    )
                    ConsentSdk.instance.onConfigurationUpdated()
                    rejectAllFirstLayerVisible =
                        configuration.uiConfig?.globalUiConfig?.rejectAllFirstLayerVisibility ?: true
                    rejectAllSecondLayerVisible =
                        configuration.uiConfig?.globalUiConfig?.rejectAllSecondLayerVisibility ?: true
                    backToNoticeVisible =
                        configuration.uiConfig?.globalUiConfig?.backToNoticeVisibility ?: true
                    // Only an explicit false hides the notice; null keeps it. The navState set
                    // here is recomputed by setupViewListeners anyway.
                    if (configuration.displayNotice == false) {
                        noticeEnabled = false
                        navState = 2
                    }
                    if (vendorListLoaded) {
                        setupScreen(savedInstanceState)
                    }
                } else {
                    Logger2.error(this, "Get configuration error: $error")
                }
            }
        })
    }

    /**
     * Pops the top fragment, and shows the back-button dialog when nothing can be popped. It then
     * derives navState from whichever root screen is now on top and reapplies the layout. An
     * unrecognized fragment type leaves navState unchanged.
     */
    private fun updateNavState() {
        if (navController?.popFragment() == false)
            showBackButtonDialog()
        if (navController?.currentFrag is NoticeScreen) {
            navState = if (rejectAllFirstLayerVisible) 0 else 1
        } else if (navController?.currentFrag is ManagePreferencesScreen) {
            navState = if (rejectAllSecondLayerVisible) 2 else 3
        }else if (navController?.currentFrag is PrivacyInformationScreen) {
            navState = if (rejectAllSecondLayerVisible) 4 else 5
        }
        applyConstraintsForState()
    }

    /**
     * Each style*Button method applies the configured fill, a 1 px stroke and a corner radius, but
     * only when the background's current drawable is a GradientDrawable. Color.parseColor throws
     * IllegalArgumentException on a malformed string; it is caught and logged, and the later steps
     * in the try are skipped. For example, a bad bgColor also skips the stroke and the radius.
     */
    private fun styleAcceptButton(btn: TextView) {
        val gd = btn.background.current as? GradientDrawable

        try {
            if (!ConsentSdk.instance.getUiConfig()?.acceptButton?.bgColor.isNullOrBlank() && gd != null)
                gd.setColor(Color.parseColor(ConsentSdk.instance.getUiConfig()?.acceptButton?.bgColor))
            if (!ConsentSdk.instance.getUiConfig()?.acceptButton?.strokeColor.isNullOrBlank() && gd != null)
                gd.setStroke(1, Color.parseColor(ConsentSdk.instance.getUiConfig()?.acceptButton?.strokeColor))

            // Only the exact value "rounded" selects btn_corner_radius; null or any other shape
            // selects btn_corner_radius_none.
            gd?.setCornerRadius(
                if (ConsentSdk.instance.getUiConfig()?.acceptButton?.borderShape == "rounded")
                    resources.getInteger(IntegerIds.btn_corner_radius).toFloat()
                else resources.getInteger(IntegerIds.btn_corner_radius_none).toFloat()
            )
        } catch (e: IllegalArgumentException) {
            Logger2.warn(this, "Accept all btn color error: $e")
        } catch (e: Exception) {
            Logger2.error(this, "Error occurred during setting accept button.")
        }

    }

    private fun styleDenyButton(btn: TextView) {
        val gd = btn.background.current as? GradientDrawable

        try {
            if (!ConsentSdk.instance.getUiConfig()?.denyButton?.bgColor.isNullOrBlank() && gd != null)
                gd.setColor(Color.parseColor(ConsentSdk.instance.getUiConfig()?.denyButton?.bgColor))
            if (!ConsentSdk.instance.getUiConfig()?.denyButton?.strokeColor.isNullOrBlank() && gd != null)
                gd.setStroke(1, Color.parseColor(ConsentSdk.instance.getUiConfig()?.denyButton?.strokeColor))

            gd?.setCornerRadius(
                if (ConsentSdk.instance.getUiConfig()?.denyButton?.borderShape == "rounded")
                    resources.getInteger(IntegerIds.btn_corner_radius).toFloat()
                else resources.getInteger(IntegerIds.btn_corner_radius_none).toFloat()
            )
        } catch (e: IllegalArgumentException) {
            Logger2.warn(this, "Deny btn color error: $e")
        } catch (e: Exception) {
            Logger2.error(this, "Error occurred during setting deny button.")
        }
        // The text color is set outside the try, so it still applies when the background colors
        // fail.
        ViewStyler.setButtonTextColor(btn, ConsentSdk.instance.getUiConfig()?.denyButton?.textColor)

    }

    private fun styleManageSettingsButton(btn: TextView) {
        val gd = btn.background.current as? GradientDrawable

        try {
            if (!ConsentSdk.instance.getUiConfig()?.manageSettingsBtn?.bgColor.isNullOrBlank() && gd != null)
                gd.setColor(Color.parseColor(ConsentSdk.instance.getUiConfig()?.manageSettingsBtn?.bgColor))
            if (!ConsentSdk.instance.getUiConfig()?.manageSettingsBtn?.strokeColor.isNullOrBlank() && gd != null)
                gd.setStroke(
                    1,
                    Color.parseColor(ConsentSdk.instance.getUiConfig()?.manageSettingsBtn?.strokeColor)
                )

            gd?.setCornerRadius(
                if (ConsentSdk.instance.getUiConfig()?.manageSettingsBtn?.borderShape == "rounded")
                    resources.getInteger(IntegerIds.btn_corner_radius).toFloat()
                else resources.getInteger(IntegerIds.btn_corner_radius_none).toFloat()
            )
        } catch (e: IllegalArgumentException) {
            Logger2.warn(this, "Save and exit btn color error: $e")
        } catch (e: Exception) {
            Logger2.error(this, "Error occurred during setting manage settings button.")
        }
        // Only the manage-settings button gets its shadow here; the other buttons get theirs in
        // applyUiConfig.
        ViewStyler.setShadow(btn, ConsentSdk.instance.getUiConfig()?.manageSettingsBtn?.showShadow ?: false)
        ViewStyler.setButtonTextColor(btn, ConsentSdk.instance.getUiConfig()?.manageSettingsBtn?.textColor)
    }

    private fun styleSaveAndExitButton(btn: TextView) {
        val gd = btn.background.current as? GradientDrawable

        try {
            if (!ConsentSdk.instance.getUiConfig()?.saveAndExitButton?.bgColor.isNullOrBlank() && gd != null)
                gd.setColor(Color.parseColor(ConsentSdk.instance.getUiConfig()?.saveAndExitButton?.bgColor))
            if (!ConsentSdk.instance.getUiConfig()?.saveAndExitButton?.strokeColor.isNullOrBlank() && gd != null)
                gd.setStroke(
                    1,
                    Color.parseColor(ConsentSdk.instance.getUiConfig()?.saveAndExitButton?.strokeColor)
                )

            gd?.setCornerRadius(
                if (ConsentSdk.instance.getUiConfig()?.saveAndExitButton?.borderShape == "rounded")
                    resources.getInteger(IntegerIds.btn_corner_radius).toFloat()
                else resources.getInteger(IntegerIds.btn_corner_radius_none).toFloat()
            )
        } catch (e: IllegalArgumentException) {
            Logger2.warn(this, "Save and exit btn color error: $e")
        } catch (e: Exception) {
            Logger2.error(this, "Error occurred during setting save and exit button.")
        }
        ViewStyler.setButtonTextColor(btn, ConsentSdk.instance.getUiConfig()?.saveAndExitButton?.textColor)
    }

    /**
     * Runs once both loads have finished. The constraint sets are cloned before setupViewListeners
     * applies them. setupFragNav comes last and shows root 0, which is the notice when enabled and
     * manage preferences otherwise.
     */
    private fun setupScreen(savedInstanceState: Bundle?) {
        setupButtonListeners()
        setupViewListeners()
        applyUiConfig()
        setupFragNav(savedInstanceState)
    }

    /**
     * Applies UiConfig colors, icons and fonts to the activity's own views. The color and icon
     * work is skipped when getUiConfig is null, but fonts and the accept label are still applied
     * from the configuration and localization.
     */
    private fun applyUiConfig() {
        val uiConfig = ConsentSdk.instance.getUiConfig()
        if (uiConfig != null) {
            (getCachedView(ViewIds.pmHeaderCloseIv) as ImageView?)?.apply {
                // The close icon shows only when headerShowCloseBtn is true; null hides it.
                visibility =
                    if (ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.headerShowCloseBtn == true) View.VISIBLE else View.INVISIBLE
            }

            // A light header color switches the close icon to its dark variant.
            if (ViewStyler.isLightColor(uiConfig.headerColor)) {
                (getCachedView(ViewIds.pmHeaderCloseIv) as ImageView?)?.apply {
                    setImageResource(DrawableIds.lr_privacy_manager_ic_close_24px_dark)
                }
            }

            if (ConsentSdk.instance.getConfiguration()?.uiConfig?.globalUiConfig?.headerShowLogo == true) {
                (getCachedView(ViewIds.pmHeaderLogoIv) as ImageView?)?.apply { visibility = View.VISIBLE }
                // Downloads the logo on the IO dispatcher and sets it on the main thread. Any
                // exception, including one from a null URL, is logged as a warning, and the logo
                // view stays visible without the downloaded image.
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val logo = withContext(Dispatchers.IO) { getBitmapFromUrl(uiConfig.headerLogoUrl) }
                        (getCachedView(ViewIds.pmHeaderLogoIv) as ImageView?)?.setImageBitmap(logo)
                    } catch (e: Exception) {
                        Logger2.warn(this@ParentHomeScreen, "Header logo load error: $e")
                    }
                }
            }

            (getCachedView(ViewIds.pmHsParentLayout) as ConstraintLayout?)?.apply {
                ViewStyler.setBackgroundColorHex(this, uiConfig.backgroundColor)
            }
            (getCachedView(ViewIds.clHomeScreenNavigation))?.let {
                ViewStyler.setBackgroundColorHex(
                    it,
                    uiConfig.backgroundColor
                )
            }

            (getCachedView(ViewIds.pmHsHeaderLayout))?.let {
                ViewStyler.setBackgroundColorHex(
                    it,
                    uiConfig.headerColor
                )
            }

            (getCachedView(ViewIds.pmHsFirstNavLink) as TextView?)?.let {
                ViewStyler.setTextColorHex(
                    it,
                    uiConfig.navigationLinkFontColor
                )
            }
            (getCachedView(ViewIds.pmHsSecondNavLink) as TextView?)?.let {
                ViewStyler.setTextColorHex(
                    it,
                    uiConfig.navigationLinkFontColor
                )
            }

            // The status and navigation bars take the header color from API 21, where
            // Window.setStatusBarColor is available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    if (!uiConfig.headerColor.isNullOrBlank()) {
                        window?.statusBarColor =
                            Color.parseColor(uiConfig.headerColor)
                        window?.navigationBarColor =
                            Color.parseColor(uiConfig.headerColor)
                    }
                    // Assigning the light-status-bar flag replaces any other systemUiVisibility
                    // flags on the decor view.
                    if (ViewStyler.isLightColor(uiConfig.headerColor)) window?.decorView?.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } catch (iae: IllegalArgumentException) {
                    Logger2.warn(this, "Status bar color error: $iae")
                } catch (npe: NullPointerException) {
                    Logger2.warn(this, "Status bar color null: $npe")
                }
            }

            (getCachedView(ViewIds.pmSecondTv) as AutoFitTextView?)?.let {
                ViewStyler.setButtonTextColor(it, uiConfig.acceptButton?.textColor)
            }
            styleAcceptButton(getCachedView(ViewIds.pmSecondTv) as AutoFitTextView)
            (getCachedView(ViewIds.pmSecondTv) as AutoFitTextView?)?.let {
                ViewStyler.setPressedColor(
                    it as View,
                    uiConfig.acceptButton?.textColor
                )
            }
            (getCachedView(ViewIds.pmThirdTv) as AutoFitTextView?)?.let {
                ViewStyler.setPressedColor(
                    it as View,
                    uiConfig.saveAndExitButton?.textColor
                )
            }
            (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.let {
                ViewStyler.setPressedColor(
                    it as View,
                    uiConfig.denyButton?.textColor
                )
            }

            // Shadows are applied only when the button config sets showShadow; null leaves the
            // view as it is.
            uiConfig.acceptButton?.showShadow?.let {
                (getCachedView(ViewIds.pmSecondTv) as AutoFitTextView?)?.let { btn ->
                    ViewStyler.setShadow(
                        btn,
                        it
                    )
                }
            }
            uiConfig.denyButton?.showShadow?.let {
                (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.let { btn ->
                    ViewStyler.setShadow(
                        btn,
                        it
                    )
                }
            }
            uiConfig.saveAndExitButton?.showShadow?.let {
                (getCachedView(ViewIds.pmThirdTv) as AutoFitTextView?)?.let { btn ->
                    ViewStyler.setShadow(
                        btn,
                        it
                    )
                }
            }
        }

        // The two navigation links get the bold font and the three buttons the semi-bold one. Null
        // font names are passed through to ViewStyler.
        ConsentSdk.instance.getConfiguration()?.let { configuration ->
            configuration.uiConfig?.globalUiConfig?.let { globalUiConfig ->
                (getCachedView(ViewIds.pmHsFirstNavLink) as TextView?)?.let {
                    ViewStyler.setCustomFont(
                        it,
                        globalUiConfig.androidCustomFont?.androidBoldFontName
                    )
                }
                (getCachedView(ViewIds.pmHsSecondNavLink) as TextView?)?.let {
                    ViewStyler.setCustomFont(
                        it,
                        globalUiConfig.androidCustomFont?.androidBoldFontName
                    )
                }
                (getCachedView(ViewIds.pmFirstTv) as AutoFitTextView?)?.let {
                    ViewStyler.setCustomFont(
                        it,
                        globalUiConfig.androidCustomFont?.androidSemiBoldFontName
                    )
                }
                (getCachedView(ViewIds.pmSecondTv) as AutoFitTextView?)?.let {
                    ViewStyler.setCustomFont(
                        it,
                        globalUiConfig.androidCustomFont?.androidSemiBoldFontName
                    )
                }
                (getCachedView(ViewIds.pmThirdTv) as AutoFitTextView?)?.let {
                    ViewStyler.setCustomFont(
                        it,
                        globalUiConfig.androidCustomFont?.androidSemiBoldFontName
                    )
                }
            }
        }

        val localizedUi = ConsentSdk.instance.getLocalization()
        // The accept label is set only here; updateNavLinks never changes pmSecondTv.
        if (localizedUi != null)
            (getCachedView(ViewIds.pmSecondTv) as AutoFitTextView?)?.text =
                localizedUi.acceptAll
    }

    /**
     * The order defines the tab indices. With the notice they are 0 notice, 1 manage preferences
     * and 2 privacy information; without it every index drops by one.
     */
    private fun createRootFragments(): List<Fragment> {
        return when (noticeEnabled) {
            true -> {
                listOf(
                    NoticeScreen(),
                    ManagePreferencesScreen(),
                    PrivacyInformationScreen()
                )
            }

            false -> {
                listOf(
                    ManagePreferencesScreen(),
                    PrivacyInformationScreen()
                )
            }
        }
    }


    private fun goToPrivacyInformation(){
        // The tab index shifts by one when the notice tab exists: 2 with the notice, 1 without.
        // navState 4 or 5 then follows rejectAllSecondLayerVisible.
        if(noticeEnabled) navController?.switchTab(2) else navController?.switchTab(1)
        navState = if (rejectAllSecondLayerVisible) 4 else 5
        applyConstraintsForState()
    }
    private fun goToPurposesPage() {
        // changeSide(0) is called right after the switch on whatever fragment is now current. If
        // that fragment is not a ManagePreferencesScreen, the call is skipped.
        if(noticeEnabled) navController?.switchTab(1) else navController?.switchTab(0)
        (navController?.currentFrag as? ManagePreferencesScreen)?.changeSide(0)
        navState = if (!rejectAllSecondLayerVisible) 3 else 2
        applyConstraintsForState()
    }

    private fun goToVendorList() {
        if(noticeEnabled) navController?.switchTab(1) else navController?.switchTab(0)
        // Unlike goToPurposesPage, changeSide(1) runs only after a 10 ms delay on the main thread.
        // It is applied to whatever fragment is current at that moment.
        CoroutineScope(Dispatchers.Main).launch {
        delay(10)
            (navController?.currentFrag as? ManagePreferencesScreen)?.changeSide(1)
        }
        navState = if (!rejectAllSecondLayerVisible) 3 else 2
        applyConstraintsForState()
    }

    /**
     * Called by the fragment when it closes purpose details itself, so the next back press pops
     * instead of trying to close them again.
     */
    override fun onPurposeDetailsClosed() {
        purposeDetailsOpen = false
    }

    /**
     * Jumps from another screen to one purpose's details. It switches to the purposes tab, marks
     * details open for onBackPressed, then lets the fragment wait before opening them.
     */
    override fun switchToPurposeDetails(position: Int, groupType: Int, purposeId: Int) {
        (getCachedView(ViewIds.pmHsFirstNavLink) as TextView?)?.visibility = View.INVISIBLE
        goToPurposesPage()
        purposeDetailsOpen = true
        (navController?.currentFrag as? ManagePreferencesScreen)?.waitAndGoToPurposeDetails(
            position,
            groupType,
            purposeId
        )
    }

    /**
     * Vendor counterpart of onPurposeDetailsClosed.
     */
    override fun onVendorDetailsClosed() {
        vendorDetailsOpen = false
    }

    /**
     * The four notify methods forward acceptance changes to the current fragment only when it is a
     * ManagePreferencesScreen; otherwise the update is dropped.
     */
    fun notifyPurposeListPurposeAccepted(position: Int?, groupType: Int?) {
        (navController?.currentFrag as? ManagePreferencesScreen)?.onPurposeAcceptedNotifyPurposeListScreen(
            position,
            groupType
        )
    }

    fun notifyVendorListPurposeAccepted(position: Int?, groupType: Int?) {
        (navController?.currentFrag as? ManagePreferencesScreen)?.onPurposeAcceptedNotifyVendorListScreen(
            position,
            groupType
        )
    }

    fun notifyPurposeListVendorAccepted(position: Int?) {
        (navController?.currentFrag as? ManagePreferencesScreen)?.onVendorAcceptedNotifyPurposeListScreen(
            position
        )
    }

    fun notifyVendorListVendorAccepted(position: Int?) {
        (navController?.currentFrag as? ManagePreferencesScreen)?.onVendorAcceptedNotifyVendorListScreen(
            position
        )
    }

    /**
     * Forwarded to the current ManagePreferencesScreen, like the notify methods.
     */
    override fun setTabIndicator(shouldEnableButton: Boolean) {
        (navController?.currentFrag as? ManagePreferencesScreen)?.setTabIndicator(
            shouldEnableButton
        )
    }

    /**
     * Marks details open so that back closes them, and hides the back-to-notice link while they
     * show; onBackPressed restores the link.
     */
    override fun openPurposeDetails(position: Int, groupType: Int, purposeId: Int) {
        this.purposeDetailsOpen = true
        (getCachedView(ViewIds.pmHsFirstNavLink) as TextView?)?.visibility = View.INVISIBLE
        (navController?.currentFrag as? ManagePreferencesScreen)?.goToPurposeDetails(
            position,
            groupType,
            purposeId
        )
    }

    override fun openVendorDetails(position: Int, groupType: Int) {
        // Same handling as openPurposeDetails, for the vendor details page.
        this.vendorDetailsOpen = true
        (getCachedView(ViewIds.pmHsFirstNavLink) as TextView?)?.visibility = View.INVISIBLE
        (navController?.currentFrag as? ManagePreferencesScreen)?.goToVendorDetails(position, groupType)
    }

    /**
     * Builds the tab controller over pmHsHomeContainer, with this activity supplying the roots.
     * The unique-tab history strategy routes its own tab switches back through the same
     * controller's switchTab. initialize starts on root 0 and receives savedInstanceState to
     * restore from.
     */
    private fun setupFragNav(savedInstanceState: Bundle?) {
        navController = FragNavController(
            supportFragmentManager,
            ViewIds.pmHsHomeContainer
        )

        navController?.rootFragmentListener = this
        navController?.defaultTransactionOptions = FragNavTransactionOptions.newBuilder().build()
        navController?.fragmentHideStrategy = 2

        navController?.navigationStrategy = com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy(object : FragNavSwitchController {
            override fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?) {

                navController?.switchTab(index)
            }
        })
           navController?.initialize(0, savedInstanceState)
    }

    /**
     * Creates the map lazily and caches each findViewById result by id. A null result is stored,
     * but it is looked up again on the next call, since only non-null entries count as hits.
     */
    fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var v = viewCache!![resId]
        if (v == null) {
            v = findViewById(resId)
            viewCache!![resId] = v
        }
        return v
    }

    /**
     * Blocking download and decode; both callers run it on Dispatchers.IO. use closes the stream
     * even when decoding throws.
     */
    private fun getBitmapFromUrl(url: String?): Bitmap =
        URL(url).openStream().use {
            BitmapFactory.decodeStream(it)
        }

    /**
     * Resolves the UiConfig for the active mode and fills every missing color, button and logo
     * with a default, either per mode or shared.
     */
    private fun buildUiConfig(darkMode: Boolean, uiConfig: UiConfigTypes?): UiConfig {
        // The !! makes the chosen mode block mandatory. If it is absent, a NullPointerException
        // propagates into the configuration callback that called this.
        val uiConfigTypes: UiConfig = if (darkMode) {
            uiConfig?.darkMode
        } else {
            uiConfig?.normalMode
        }!!
        return with(uiConfigTypes) {
            val logo = if (darkMode) {
                uiConfig?.darkMode?.headerLogoUrl
            } else {
                uiConfig?.normalMode?.headerLogoUrl
            }

            UiConfig(
                darkMode,
                backgroundColor = backgroundColor.ifNullOrEmpty {
                    if (darkMode) "#000000" else "#ffffff"
                },
                headerColor = headerColor.ifNullOrEmpty { "#4a4949" },
                tabTitleFontColor = tabTitleFontColor.ifNullOrEmpty { "#73c06b" },
                paragraphFontColor = paragraphFontColor.ifNullOrEmpty {
                    if (darkMode) "#ffffff" else "#737373"
                },
                accentFontColor = accentFontColor.ifNullOrEmpty { "#ff8b00" },
                navigationLinkFontColor = navigationLinkFontColor.ifNullOrEmpty { "#ff8b00" },

                acceptButton = acceptButton
                    ?: ButtonConfig.DefaultButton.getAcceptButton(darkMode),

                saveAndExitButton = saveAndExitButton
                    ?: ButtonConfig.DefaultButton.getSaveAndExitButton(darkMode),

                denyButton = denyButton
                    ?: ButtonConfig.DefaultButton.getDenyButton(darkMode),

                manageSettingsBtn = manageSettingsBtn
                    ?: ButtonConfig.DefaultButton.getManageSettingsButton(darkMode),

                headerLogoUrl = logo.ifNullOrEmpty {
                    "https://i.postimg.cc/65WHLrM8/white-Logo.png"
                },

                "",

                secondaryBackgroundColor = secondaryBackgroundColor.ifNullOrEmpty {
                    // The background and secondary background defaults differ by mode; the header,
                    // tab title, accent and link defaults do not.
                    if (darkMode) "#212121" else "#f5f5f5"
                }
            )
        }
    }


    // region private functions
    private suspend fun loadAndSetLogoImage(config: UiConfig) {
        // Loads the configured logo on IO, then resumes in the caller's context to set it. A null
        // headerLogoUrl sets a null bitmap, and errors are logged only at debug level.
        coroutineScope {
            try {
                val bitmap = CoroutineScope(Dispatchers.Main).async(Dispatchers.IO) {
                    config.headerLogoUrl?.let { getBitmapFromUrl(it) }
                }.await()
                findViewById<ImageView>(ViewIds.pmHeaderLogoIv)?.setImageBitmap(bitmap)
            } catch (e: Exception) {
                Logger2.d(this, "Error occurred while loading logo image. ${e.localizedMessage}")
            }
        }
    }
    // endregion

    private fun userClickedAccept() {
        // Accept all through the SDK's static entry point on the IO dispatcher. The callback sends
        // ACCEPT_ALL_BUTTON_CLICKED and then USER_ACTION_COMPLETE whatever the success value.
        CoroutineScope(Dispatchers.IO).launch {

            SelmeMexSdk.acceptAll(object : ConsentCallback {
                override fun onConsentResult(success: Boolean, result: ConsentChoice?) {
                    SelmeMexSdk.sendEvent(LREvent.ACCEPT_ALL_BUTTON_CLICKED)
                    SelmeMexSdk.sendEvent(LREvent.USER_ACTION_COMPLETE)
                }
            }, EventOrigin.MANAGER)
        }
    }

    private fun userClickedDeny() {
        CoroutineScope(Dispatchers.IO).launch {
            // Deny-all counterpart of userClickedAccept, sending DENY_ALL_BUTTON_CLICKED before
            // USER_ACTION_COMPLETE.
            SelmeMexSdk.denyAll(object : ConsentCallback {
                override fun onConsentResult(success: Boolean, result: ConsentChoice?) {
                    SelmeMexSdk.sendEvent(LREvent.DENY_ALL_BUTTON_CLICKED)
                    SelmeMexSdk.sendEvent(LREvent.USER_ACTION_COMPLETE)
                }
            }, EventOrigin.MANAGER)
        }
    }

    // ConsentCallback implementation

    override fun onConsentResult(success: Boolean, result: ConsentChoice?) {
    }

    /**
     * Filled by setupButtonListeners from the two bottom-bar layouts and applied by
     * applyConstraintsForState.
     */
    private val fullStateConstraints = ConstraintSet()
    private val halfStateConstraints = ConstraintSet()


}

/**
 * The default lambda runs only for null or empty receivers; because the function is inline, the
 * lambda adds no allocation.
 */
private inline fun String?.ifNullOrEmpty(default: () -> String): String {
    return if (this == null || isEmpty()) default() else this
}
