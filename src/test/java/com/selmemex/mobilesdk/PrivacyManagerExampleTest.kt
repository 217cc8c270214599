/*
 * End-to-end Robolectric tests of a consent library as a host app uses it. openNotice sets the
 * library up with English texts and a UI config, starts ParentHomeScreen and waits for the notice.
 * Each test then clicks through the notice, preferences, detail and vendor screens. The tests
 * check the stored consent, the TCF API answer, both ways back, a failing logo load and Dutch
 * purpose names. The library works on background threads, so every step waits with waitFor. shows
 * decides which screen counts as visible.
 */
package com.selmemex.mobilesdk

import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.selmemex.mobilesdk.api.callbacks.TCDataCallback
import com.selmemex.mobilesdk.database.DatabaseManager
import com.selmemex.mobilesdk.decoder.TCStringDecoder
import com.selmemex.mobilesdk.model.configuration.Configuration
import com.selmemex.mobilesdk.model.configuration.ConsentDataConfig
import com.selmemex.mobilesdk.model.configuration.DisclosureConfig
import com.selmemex.mobilesdk.model.configuration.GlobalUiConfig
import com.selmemex.mobilesdk.model.configuration.LangLocalization
import com.selmemex.mobilesdk.model.configuration.PublisherConfig
import com.selmemex.mobilesdk.model.configuration.UiConfig
import com.selmemex.mobilesdk.model.configuration.UiConfigTypes
import com.selmemex.mobilesdk.model.tcfcommands.TCData
import com.selmemex.mobilesdk.preferences.ConsentPreferences
import com.selmemex.mobilesdk.ui.activity.ParentHomeScreen
import com.selmemex.mobilesdk.ui.fragment.ManagePreferencesScreen
import com.selmemex.mobilesdk.ui.fragment.NoticeScreen
import com.selmemex.mobilesdk.ui.fragment.PurposeDetailsScreen
import com.selmemex.mobilesdk.ui.fragment.VendorsDetailsScreen
import com.selmemex.mobilesdk.ui.fragment.VendorsListScreen
import com.selmemex.mobilesdk.util.RowHolder
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The library's example: a host app shows the privacy manager; the user opens manage settings from
 * the notice, turns purpose 1 on and saves; the choice is stored and getTCData answers with it.
 * From manage settings, the back link and the Back key both lead back to the notice.
 */
@RunWith(RobolectricTestRunner::class)
// A plain application: the app object starts the player, whose service binding this test does not set up.
@Config(application = android.app.Application::class)
class PrivacyManagerExampleTest {
    /**
     * Application context, used to set the library up and to read its stored preferences and
     * database.
     */
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /** Runs the main looper (loading and storing happen on background threads) until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // Each of the 250 rounds advances the main looper's clock by 20 ms and sleeps 20 ms of
        // real time, so a wait lasts about 5 s of each before it fails.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The condition is checked after idling, so tasks posted from background threads have
            // run first.
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * A screen counts only if a fragment of its class is resumed and not hidden; child fragment
     * managers are searched too.
     */
    private fun shows(activity: ParentHomeScreen, screen: Class<*>) =
        fragments(activity.supportFragmentManager).any { screen.isInstance(it) && it.isResumed && !it.isHidden }

    /**
     * Sends both key down and key up, as a real press does.
     */
    private fun pressBack(activity: ParentHomeScreen) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    /**
     * Depth-first list of all fragments, each parent before its children.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * The host app sets the library up, with the words of its screens (the library has none of its
     * own), and opens the privacy manager, which shows the notice.
     */
    private fun openNotice(language: String = "en", ui: UiConfigTypes = UiConfigTypes(normalMode = UiConfig())): ParentHomeScreen {
        // Every label on the screens comes from here; the tests assert several of them, such as
        // the title and button texts.
        val texts = LangLocalization(introTitle = "Your privacy", introDescription = "We and our partners use your data to:",
            acceptAll = "Accept all", denyAll = "Deny all", manageSettings = "Manage settings", saveAndExit = "Save and exit",
            manageVendors = "Manage vendors", backToNotice = "Back to the notice", privacyInformation = "Privacy information",
            purposes = "Purposes", vendors = "Vendors", features = "Features", purposesTitle = "Purposes",
            giveConsentToAll = "Consent to all", revokeConsentToAll = "Revoke all", consent = "Consent",
            legitimateInterest = "Legitimate interest", iabExplanation = "Purposes as the IAB framework describes them.",
            viewPrivacyPolicy = "Privacy policy", privacyInformationSubtitle = "Your choices",
            privacyInformationDescription = "Your choices are stored on this device.",
            vendorsDetailsTitle = "Vendor", vendorsDetailsDescription = "What this vendor does with your data.",
            vendorDetailsRequiringConsentFor = "Asks your consent for",
            vendorDetailsClaimingLegitimateInterestFor = "Claims a legitimate interest for",
            vendorDetailsSupportingFeature = "Uses these features", deviceStorageDisclosure = "Storage on your device",
            vendorsTabDescription = "These vendors ask to use your data.")
        // Set up before the activity is built, so the screens start from this configuration, with
        // defaultLocale choosing the language.
        SelmeMexSdk.initialize(app, LRPrivacyManagerConfig("example", Configuration(
            uiConfig = ui, defaultLocale = language,
            disclosure = DisclosureConfig(hide = false), langLocalization = mapOf("en" to texts),
            consentDataConfig = ConsentDataConfig(PublisherConfig(name = "Example publisher")))))

        // setup takes the activity to resumed, but the notice fragment may appear later, so the
        // test waits for it.
        val activity = Robolectric.buildActivity(ParentHomeScreen::class.java).setup().get()
        waitFor { shows(activity, NoticeScreen::class.java) }
        return activity
    }

    @Test
    fun savedChoiceIsStoredAndAnsweredByGetTcData() {
        val activity = openNotice()
        assertEquals("Your privacy", activity.findViewById<TextView>(ViewIds.pmTitleTv)!!.text.toString())

        // With deny-all first, manage settings and then save and exit are the third button.
        val third = activity.findViewById<TextView>(ViewIds.pmThirdTv)!!
        assertEquals("Manage settings", third.text.toString())
        // Opens the preferences screen; the purposes load asynchronously, so the test waits until
        // the first row is bound.
        third.performClick()
        waitFor { activity.findViewById<RecyclerView>(ViewIds.pmPlFirstRv)?.findViewHolderForAdapterPosition(0) != null }
        // Row 0 of the first list is purpose 1, as the stored string and the decoded consents
        // below confirm.
        val purpose1 = activity.findViewById<RecyclerView>(ViewIds.pmPlFirstRv)!!.findViewHolderForAdapterPosition(0) as RowHolder
        // Turns purpose 1 on; on this screen the same third button reads Save and exit.
        purpose1.switch.performClick()
        assertEquals("Save and exit", third.text.toString())
        third.performClick()
        // useractioncomplete is the TCF event status once the user has chosen; storing happens in
        // the background.
        waitFor { SelmeMexSdk.eventStatus() == "useractioncomplete" }

        val prefs = ConsentPreferences(PreferenceManager.getDefaultSharedPreferences(app))
        // One character per purpose: "1" followed by 23 "0"s makes 24, so purpose 1 is consented
        // and purposes 2 to 24 are not.
        assertEquals("1" + "0".repeat(23), prefs.purposeConsents())
        // Decoding the stored TC string must give the same choice: only purpose 1.
        assertEquals(listOf(1), TCStringDecoder().decode(prefs.tcString()!!)!!.purposeConsents)
        // The latest stored consent record names the choice CUSTOM.
        assertEquals("CUSTOM", DatabaseManager(app).database.getConsentDao().getLatest().choice)

        // The callback may run on another thread, so the latch lets the test wait up to 10 s;
        // tcData is set only when success is true.
        val answered = CountDownLatch(1)
        var tcData: TCData? = null
        // __tcfapi is the TCF API entry point, called with command getTCData, version 2 and no
        // extra parameter.
        __tcfapi("getTCData", 2, TCDataCallback { data, success -> if (success) tcData = data; answered.countDown() }, null)
        assertTrue(answered.await(10, TimeUnit.SECONDS))
        // The answer carries the stored TC string; its purpose map is keyed by purpose number as
        // text.
        assertEquals(prefs.tcString(), tcData!!.tcString)
        assertEquals(true, tcData!!.purpose!!.purposes["1"])
        assertEquals(false, tcData!!.purpose!!.purposes["2"])
    }

    @Test
    fun backFromManagePreferencesToTheNoticeByTheLinkAndByTheBackKey() {
        val activity = openNotice()
        val third = activity.findViewById<TextView>(ViewIds.pmThirdTv)!!
        third.performClick()
        waitFor { shows(activity, ManagePreferencesScreen::class.java) }
        // The back link on the preferences screen.
        val link = activity.findViewById<TextView>(ViewIds.pmHsFirstNavLink)!!
        assertEquals("Back to the notice", link.text.toString())
        link.performClick()
        waitFor { shows(activity, NoticeScreen::class.java) }
        // After returning, the third button shows the notice's label again, not Save and exit.
        assertEquals("Manage settings", third.text.toString())

        third.performClick()
        waitFor { shows(activity, ManagePreferencesScreen::class.java) }
        // The Back key must take the same route back as the link.
        pressBack(activity)
        waitFor { shows(activity, NoticeScreen::class.java) }
        assertEquals("Manage settings", third.text.toString())
    }

    /** A header logo that cannot be loaded (nothing answers at its address) leaves the notice shown, without it. */
    @Test
    fun anUnloadableHeaderLogoLeavesTheNoticeShown() {
        // Collects exceptions that reach the test thread's uncaught handler, so a crash from the
        // logo load becomes a list entry the test can assert on.
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // headerShowLogo turns the logo on, so the address on port 1 of the loopback interface is
        // actually requested.
        val activity = openNotice(ui = UiConfigTypes(normalMode = UiConfig(headerLogoUrl = "http://127.0.0.1:1/logo.png"),
            globalUiConfig = GlobalUiConfig(headerShowLogo = true)))
        // Gives the background load a real second to fail, then runs whatever it posted to the
        // main looper.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        // Removes the collecting handler before the checks, so it doesn't outlive this test.
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(listOf<Throwable>(), crashes)
        assertTrue(shows(activity, NoticeScreen::class.java))
    }

    /** Under Dutch the preferences screen names the purposes with the vendor list's Dutch names. */
    @Test
    fun preferencesNameThePurposesInDutch() {
        // With "nl", defaultLocale becomes Dutch.
        val activity = openNotice("nl")
        activity.findViewById<TextView>(ViewIds.pmThirdTv)!!.performClick()
        waitFor { activity.findViewById<RecyclerView>(ViewIds.pmPlFirstRv)?.findViewHolderForAdapterPosition(0) != null }
        // Row 0 is again purpose 1, here under its Dutch name.
        val purpose1 = activity.findViewById<RecyclerView>(ViewIds.pmPlFirstRv)!!.findViewHolderForAdapterPosition(0) as RowHolder
        assertEquals("Informatie op een apparaat opslaan en/of openen", purpose1.name.text.toString())
    }

    /**
     * A purpose's detail and Back show the purposes and features once each, the switch as it was
     * left; a vendor's detail and Back show the vendors once.
     */
    @Test
    fun backFromADetailShowsTheListsRowsOnce() {
        val activity = openNotice("nl")
        activity.findViewById<TextView>(ViewIds.pmThirdTv)!!.performClick()
        // Returns null while the list or its holder isn't there yet, so waitFor can poll it.
        val row = { list: Int, position: Int -> activity.findViewById<RecyclerView>(list)?.findViewHolderForAdapterPosition(position) as? RowHolder }
        // The adapter's item count, which must stay the same after Back.
        val count = { list: Int -> activity.findViewById<RecyclerView>(list)!!.adapter!!.itemCount }
        // Waits for row 2, so at least three purposes are bound before counting.
        waitFor { row(ViewIds.pmPlFirstRv, 2) != null }
        val purposes = count(ViewIds.pmPlFirstRv)
        val features = count(ViewIds.pmPlSecondRv)
        // Flips the third row's switch, so the test can later check that Back keeps it.
        row(ViewIds.pmPlFirstRv, 2)!!.switch.performClick()
        // Clicking a row's name opens that purpose's detail screen.
        row(ViewIds.pmPlFirstRv, 0)!!.name.performClick()
        waitFor { shows(activity, PurposeDetailsScreen::class.java) }
        pressBack(activity)
        // Waits until the row is shown on screen again, not just bound.
        waitFor { row(ViewIds.pmPlFirstRv, 2)?.itemView?.isShown == true }
        // Rows added twice after Back would raise these counts.
        assertEquals(listOf(purposes, features), listOf(count(ViewIds.pmPlFirstRv), count(ViewIds.pmPlSecondRv)))
        assertTrue(row(ViewIds.pmPlFirstRv, 2)!!.switch.isChecked)

        // Switches to the vendors tab, where the same check runs for a vendor's detail.
        activity.findViewById<TextView>(ViewIds.pmVendorTab)!!.performClick()
        waitFor { shows(activity, VendorsListScreen::class.java) && row(ViewIds.pmVlRecyclerView, 2) != null }
        val vendors = count(ViewIds.pmVlRecyclerView)
        row(ViewIds.pmVlRecyclerView, 2)!!.name.performClick()
        waitFor { shows(activity, VendorsDetailsScreen::class.java) }
        pressBack(activity)
        waitFor { row(ViewIds.pmVlRecyclerView, 2)?.itemView?.isShown == true }
        assertEquals(vendors, count(ViewIds.pmVlRecyclerView))
        // Returns to the purposes tab, so the third row's switch can be reached again.
        activity.findViewById<TextView>(ViewIds.pmPurposeTab)!!.performClick()
        row(ViewIds.pmPlFirstRv, 2)!!.switch.performClick() // the choice is kept process-wide: undone
    }
}
