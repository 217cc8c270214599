package app.personalization

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.NotificationsOffDialogBinding
import events.AppEvent
import events.EventService
import nl.fdmg.fd.R

/**
 * Popup fragment that offers to open the app's notification settings.
 * Once the user comes back from there, an event is posted and the popup closes.
 */
class NotificationSettingsDialogFragment(private val eventService: EventService? = null) :
    DialogFragment() {

    private lateinit var binding: NotificationsOffDialogBinding
    /**
     * Set once settings are opened. onStart reads it to tell the first start apart from the return
     * from settings.
     */
    private var settingsRequested = false
    private lateinit var context: Context

    private fun openNotificationSettings(v: View) {
        // The settings screen is started as a new task and is scoped to this app's package.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        startActivity(intent)

        // Keep popup on screen, until back in app. Monitor resume state
        settingsRequested = true
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the framework without the caller's values and listeners: close it.
        if (savedInstanceState != null) dismiss()
    }

    override fun onAttach(context: Context) {
        this.context = context
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NotificationsOffDialogBinding.inflate(inflater, container, false)

        // The title and subtitle text views act as the close and open-settings buttons.
        binding.subtitle.setOnClickListener(::openNotificationSettings)
        binding.title.setOnClickListener(::onCloseClick)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The first onStart sees false, so the popup stays. When the user comes back from
        // settings, onStart runs again, posts the event and closes.
        if (settingsRequested) {
            eventService?.post(AppEvent.NOTIFICATION_SETTINGS_VISITED)
            dismiss()
        }
        // Fixed width from topicPopupWidth, and the height wraps the content.
        val width = resources.getDimensionPixelSize(R.dimen.topicPopupWidth)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
