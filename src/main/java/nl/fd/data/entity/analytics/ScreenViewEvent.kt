/*
 * Builds the analytics payload for a screen view. The event name comes from EventType.SCREEN_VIEW,
 * and the bundle carries one string under screen_name: the hyphenated value of the chosen enum
 * constant. fromValue turns that string back into its constant.
 */
package nl.fd.data.entity.analytics

import android.os.Bundle
import analytics.AnalyticsEvent

/**
 * Analytics event for a screen view, carrying the viewed screen as `screen_name`.
 */
class ScreenViewEvent(private val screenName: ScreenName) : AnalyticsEvent {
    override fun toBundle() = Bundle().apply {
        putString("screen_name", screenName.screenName)
    }

    override val name: String
        get() = EventType.SCREEN_VIEW.eventName

    enum class ScreenName(val screenName: String) {
        BEURS("beurs"),
        VOORPAGINA("voorpagina"),
        MIJN_NIEUWS("mijn-nieuws"),
        BEWAARD("bewaard"),
        LAATSTE_NIEUWS("laatste-nieuws"),
        MEER("meer"),
        SEARCH("search"),
        TAG("tag"),
        SECTIONS("sections"),
        ECONOMIE("economie"),
        BEDRIJFSLEVEN("bedrijfsleven"),
        POLITIEK("politiek"),
        FINANCIELE_MARKTEN("financiele-markten"),
        SAMENLEVING("samenleving"),
        TECH_EN_INNOVATIE("tech-en-innovatie"),
        OPINIE("opinie"),
        NEWSPAPER_OVERVIEW("newspaper-overview"),
        TOPIC_OVERVIEW("topic-overview");

        companion object {
            /**
             * Built once, when the companion is initialised. Each constant has a distinct string,
             * so no key is overwritten.
             */
            private val map = ScreenName.values().associateBy(ScreenName::screenName)
            /**
             * The match is exact, so "Beurs" or an unknown string returns null.
             */
            fun fromValue(value: String) = map[value]
        }
    }
}
