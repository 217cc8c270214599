/*
 * Shows a bottom sheet that either opens the system notification settings for this app or simply
 * closes. Once the settings screen has been started, the next onResume posts
 * RETURNED_FROM_NOTIFICATION_SETTINGS to the optional event service and dismisses the sheet.
 * Injection in onAttach must happen before onCreateView, which reads the page theme. The sheet
 * opens expanded and closes itself when recreated from saved state.
 */
package app.personalization

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import events.AppEvent
import events.EventService
import app.support.DrawableUtils
import app.ui.binding.NotificationsOffDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.ui.pagetheme.PageThemeFactory

class NotificationSettingsBottomSheet(
        private val eventService: EventService? = null
) : BottomSheetDialogFragment() {

    @Inject
    lateinit var pageThemeService: PageThemeFactory

    private lateinit var binding: NotificationsOffDialogBinding
    /**
     * Set in onAttach and used for the package name in the settings intent.
     */
    private lateinit var context: Context

    /**
     * Stays false when the user only dismisses, so onResume then neither posts nor dismisses.
     */
    private var settingsOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the framework without the caller's values and listeners: close it.
        if (savedInstanceState != null) dismiss()
    }

    override fun onAttach(context: Context) {
        FdApplication.get(context).getAppComponent().inject(this)
        this.context = context
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // The first resume after creation finds the flag false. Only a resume that follows
        // openNotificationSettings, typically the return from system settings, reports and closes.
        if (settingsOpened) {
            eventService?.post(AppEvent.RETURNED_FROM_NOTIFICATION_SETTINGS)
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NotificationsOffDialogBinding.inflate(inflater, container, false)
        DrawableUtils.applyNavigationBackground(
            dialog?.window, binding.root, pageThemeService.defaultTheme.navigationBackground
        )

        binding.apply {
            // subtitle opens the system settings and title only closes.
            subtitle.setOnClickListener { openNotificationSettings(it) }
            title.setOnClickListener { onDismissClicked(it) }
        }
        return binding.root
    }

    private fun openNotificationSettings(view: View) {
        // Targets this app's notification settings through the action and the package extra.
        // FLAG_ACTIVITY_NEW_TASK starts that screen in its own task.
        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        startActivity(intent)
        // The flag is set after startActivity, so if no activity handles the intent and
        // startActivity throws, it stays false.
        settingsOpened = true
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        val parent = requireView().parent as View
        val behaviour = BottomSheetBehavior.from(parent)
        behaviour.apply {
            // Expanded at start so both rows are visible without a drag.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object
}
