package com.selmemex.mobilesdk

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.preference.PreferenceManager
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
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The library's example: a host app shows the privacy manager, the user accepts all, the TCF API answers with it. */
@RunWith(RobolectricTestRunner::class)
class PrivacyManagerExampleTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun acceptAllIsStoredAndAnsweredByGetTcData() {
        val texts = LangLocalization(introTitle = "Your privacy", acceptAll = "Accept all", manageSettings = "Manage settings")
        SelmeMexSdk.initialize(app, LRPrivacyManagerConfig("example", Configuration(
            uiConfig = UiConfigTypes(normalMode = UiConfig()), defaultLocale = "en",
            disclosure = DisclosureConfig(hide = false), langLocalization = mapOf("en" to texts))))

        val activity = Robolectric.buildActivity(ParentHomeScreen::class.java).setup().get()
        waitFor { activity.supportFragmentManager.fragments.any { it is NoticeScreen && it.isResumed } }
        assertEquals("Your privacy", activity.findViewById<TextView>(ViewIds.pmTitleTv)!!.text.toString())
        val accept = activity.findViewById<TextView>(ViewIds.pmSecondTv)!!
        assertEquals("Accept all", accept.text.toString())

        accept.performClick()
        val prefs = ConsentPreferences(PreferenceManager.getDefaultSharedPreferences(app))
        waitFor { SelmeMexSdk.eventStatus() == "useractioncomplete" }
        assertTrue(activity.isFinishing)
        // The example vendor list's vendors 1 and 2 ask consent for purposes 1, 2, 3, 7 and 9.
        assertEquals("111000101", prefs.purposeConsents())
        assertEquals("11", prefs.vendorConsents())
        assertEquals(listOf(1, 2, 3, 7, 9), TCStringDecoder().decode(prefs.tcString()!!)!!.purposeConsents)
        assertEquals("ACCEPT_ALL", DatabaseManager(app).database.getConsentDao().getLatest().choice)

        val answered = CountDownLatch(1)
        var tcData: TCData? = null
        __tcfapi("getTCData", 2, TCDataCallback { data, success -> if (success) tcData = data; answered.countDown() }, null)
        assertTrue(answered.await(10, TimeUnit.SECONDS))
        assertEquals(prefs.tcString(), tcData!!.tcString)
        assertEquals("useractioncomplete", tcData!!.eventStatus)
        assertEquals(true, tcData!!.purpose!!.purposes["7"])
        assertEquals(false, tcData!!.purpose!!.purposes["4"])
        assertEquals(true, tcData!!.purpose!!.vendors["2"])
    }
}
