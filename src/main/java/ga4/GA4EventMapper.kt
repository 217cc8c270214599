@file:JvmName("GA4EventMapper")

package ga4

import android.os.Bundle

/**
 * The event's category, action and label, then each param under its key. A null value is left out.
 */
fun toBundle(event: GA4Event): Bundle = Bundle().apply {
    putString("event_category", event.category.value)
    putString("event_action", event.action.value)
    event.label?.let { putString("event_label", it) }
    event.params.forEach { param ->
        when (val value = param.value) {
            is Int -> putInt(param.key, value)
            is Long -> putLong(param.key, value)
            is Boolean -> putBoolean(param.key, value)
            null -> {}
            else -> putString(param.key, value.toString())
        }
    }
}
