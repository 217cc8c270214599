package com.selmemex.mobilesdk

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.selmemex.mobilesdk.api.callbacks.TCDataCallback
import com.selmemex.mobilesdk.database.DatabaseManager
import com.selmemex.mobilesdk.decoder.TCStringDecoder
import com.selmemex.mobilesdk.model.configuration.Configuration
import com.selmemex.mobilesdk.model.configuration.DisclosureConfig
import com.selmemex.mobilesdk.model.configuration.LangLocalization
import com.selmemex.mobilesdk.model.configuration.UiConfig
import com.selmemex.mobilesdk.model.configuration.UiConfigTypes
import com.selmemex.mobilesdk.model.tcfcommands.TCData
import com.selmemex.mobilesdk.preferences.ConsentPreferences
import com.selmemex.mobilesdk.ui.activity.ParentHomeScreen
import com.selmemex.mobilesdk.ui.fragment.NoticeScreen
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
 */
@RunWith(RobolectricTestRunner::class)
// A plain application: the app object starts the player, whose service binding this test does not set up.
@Config(application = android.app.Application::class)
class PrivacyManagerExampleTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /** Runs the main looper (loading and storing happen on background threads) until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun savedChoiceIsStoredAndAnsweredByGetTcData() {
        val texts = LangLocalization(introTitle = "Your privacy", manageSettings = "Manage settings", saveAndExit = "Save and exit")
        SelmeMexSdk.initialize(app, LRPrivacyManagerConfig("example", Configuration(
            uiConfig = UiConfigTypes(normalMode = UiConfig()), defaultLocale = "en",
            disclosure = DisclosureConfig(hide = false), langLocalization = mapOf("en" to texts))))

        val activity = Robolectric.buildActivity(ParentHomeScreen::class.java).setup().get()
        waitFor { activity.supportFragmentManager.fragments.any { it is NoticeScreen && it.isResumed } }
        assertEquals("Your privacy", activity.findViewById<TextView>(ViewIds.pmTitleTv)!!.text.toString())

        // With deny-all first, manage settings and then save and exit are the third button.
        val third = activity.findViewById<TextView>(ViewIds.pmThirdTv)!!
        assertEquals("Manage settings", third.text.toString())
        third.performClick()
        waitFor { activity.findViewById<RecyclerView>(ViewIds.pmPlFirstRv)?.findViewHolderForAdapterPosition(0) != null }
        val purpose1 = activity.findViewById<RecyclerView>(ViewIds.pmPlFirstRv)!!.findViewHolderForAdapterPosition(0) as RowHolder
        purpose1.switch.performClick()
        assertEquals("Save and exit", third.text.toString())
        third.performClick()
        waitFor { SelmeMexSdk.eventStatus() == "useractioncomplete" }

        val prefs = ConsentPreferences(PreferenceManager.getDefaultSharedPreferences(app))
        assertEquals("1" + "0".repeat(23), prefs.purposeConsents())
        assertEquals(listOf(1), TCStringDecoder().decode(prefs.tcString()!!)!!.purposeConsents)
        assertEquals("CUSTOM", DatabaseManager(app).database.getConsentDao().getLatest().choice)

        val answered = CountDownLatch(1)
        var tcData: TCData? = null
        __tcfapi("getTCData", 2, TCDataCallback { data, success -> if (success) tcData = data; answered.countDown() }, null)
        assertTrue(answered.await(10, TimeUnit.SECONDS))
        assertEquals(prefs.tcString(), tcData!!.tcString)
        assertEquals(true, tcData!!.purpose!!.purposes["1"])
        assertEquals(false, tcData!!.purpose!!.purposes["2"])
    }
}
