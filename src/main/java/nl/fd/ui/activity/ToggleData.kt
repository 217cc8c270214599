package nl.fd.ui.activity

import android.widget.ToggleButton
import nl.fd.data.entity.alerts.AlertNotificationType
import nl.fd.data.entity.alerts.AlertSettingType

/**
 * Links an alert setting and notification type to the toggle that controls it.
 */
internal data class ToggleData(
    val settingType: AlertSettingType,
    val notificationType: AlertNotificationType,
    val view: ToggleButton,
)
