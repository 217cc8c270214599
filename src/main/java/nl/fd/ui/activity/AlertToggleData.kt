package nl.fd.ui.activity

import android.widget.ToggleButton
import nl.fd.data.entity.alerts.AlertNotificationType
import nl.fd.data.entity.alerts.AlertSettingType

/**
 * Used to store the toggle alert setting and view.
 */
internal data class AlertToggleData(
    val settingType: AlertSettingType,
    val notificationType: AlertNotificationType,
    val toggleView: ToggleButton
)
