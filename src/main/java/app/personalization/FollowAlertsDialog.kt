/*
 * Presents the follow choices in a fixed-width dialog rather than a bottom sheet. It has a header
 * naming the value and rows to turn alerts on, turn them off, or unfollow, each routed to a
 * caller-supplied listener. Whether a row acts depends on requiresPermission combined with the
 * live POST_NOTIFICATIONS grant. Injection and context capture happen in onAttach before the view
 * is built, and a dialog recreated from saved state dismisses itself.
 */
package app.personalization

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.analytics.NewsApi
import events.EventService
import app.ui.binding.FollowingDialogBinding
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fdmg.fd.R
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable

/**
 * With every argument defaulted, a no-argument instance carries no listeners, so taps only close
 * the dialog or are ignored.
 */
class FollowAlertsDialog(
        private val value: String = "",
        private val requiresPermission: Boolean = false,
        private val eventService: EventService? = null,
        private val compositeDisposable: CompositeDisposable? = null,
        private val alertsOnListener: View.OnClickListener? = null,
        private val alertsOffListener: View.OnClickListener? = null,
        private val unfollowListener: View.OnClickListener? = null
) : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: Lazy<NewsApi>

    private lateinit var binding: FollowingDialogBinding
    private lateinit var context: Context

    /**
     * False when requiresPermission is false, whatever the system grant. It is re-evaluated on
     * each read.
     */
    private val hasNotificationPermission: Boolean
        get() = requiresPermission && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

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
        // Width comes from the topicPopupWidth dimension and height wraps the content. This is
        // applied on every resume, once the dialog window exists.
        val width = resources.getDimensionPixelSize(R.dimen.topicPopupWidth)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FollowingDialogBinding.inflate(inflater, container, false).apply {
            setText(headerView.resources.getString(R.string.following_dialog_title, value))
            // Only one row gets the bell and check icons: subtitleView when alerts are active,
            // titleView when they are not.
            if (hasNotificationPermission)
                subtitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notifications_active, 0, R.drawable.ic_check, 0)
            else
                titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notifications_off, 0, R.drawable.ic_check, 0)

            // subtitleView is the alerts-on row and titleView the alerts-off row.
            subtitleView.setOnClickListener { onAlertsOnClicked(it) }
            titleView.setOnClickListener { onAlertsOffClicked(it) }
            actionView.setOnClickListener { onUnfollowClicked(it) }
        }
        return binding.root
    }

    private fun onAlertsOnClicked(view: View) {
        // Skips the listener when alerts are already active but closes either way.
        if (!hasNotificationPermission) {
            alertsOnListener?.onClick(view)
        }

        dismiss()
    }

    private fun onAlertsOffClicked(view: View) {
        // Both the notification and the dismiss are gated, so without active alerts this tap
        // leaves the dialog open.
        if (hasNotificationPermission) {
            alertsOffListener?.onClick(view)
            dismiss()
        }
    }

    private fun onUnfollowClicked(view: View) {
        // Unfollow ignores the permission state; a missing listener just means the dialog closes.
        unfollowListener?.onClick(view)
        dismiss()
    }
}
