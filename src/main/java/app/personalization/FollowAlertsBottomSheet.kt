/*
 * Shows a bottom sheet whose header names the given value and whose three rows turn alerts on,
 * turn them off, or unfollow. The sheet decides only which listener to call and when to close,
 * based on whether the notification permission is both required and granted. The listeners come
 * from the constructor and carry each choice back to the caller. Injection and context capture in
 * onAttach must come before onCreateView, which reads the injected theme and the permission state.
 * The sheet opens fully expanded and dismisses itself when recreated from saved state.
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
import app.analytics.NewsApi
import events.EventService
import app.support.DrawableUtils
import app.ui.binding.FollowingDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.ui.pagetheme.PageThemeFactory
import nl.fdmg.fd.R
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable

/**
 * All arguments have defaults, so a no-argument instance is possible. Such an instance has no
 * listeners, so its row taps only close the sheet or do nothing.
 */
class FollowAlertsBottomSheet(
    private val value: String = "",
    private val requiresPermission: Boolean = false,
    private val eventService: EventService? = null,
    private val compositeDisposable: CompositeDisposable? = null,
    private val alertsOnListener: View.OnClickListener? = null,
    private val alertsOffListener: View.OnClickListener? = null,
    private val unfollowListener: View.OnClickListener? = null
) : BottomSheetDialogFragment() {
    @Inject
    lateinit var viewModelFactory: Lazy<NewsApi>

    /**
     * Injected in onAttach. Supplies the navigation background applied to the window and root in
     * onCreateView.
     */
    @Inject
    lateinit var pageThemeService: PageThemeFactory

    private lateinit var binding: FollowingDialogBinding
    /**
     * Set in onAttach and read by hasNotificationPermission. Reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * False whenever requiresPermission is false, without asking the system. It is recomputed on
     * every read, so clicks see the grant as it is at tap time.
     */
    private val hasNotificationPermission: Boolean
        get() = requiresPermission && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the framework without the caller's values and listeners: close it.
        if (savedInstanceState != null) dismiss()
    }

    override fun onAttach(context: Context) {
        // Fields are injected before super.onAttach, so every later lifecycle step finds them set.
        FdApplication.get(context).getAppComponent().inject(this)
        this.context = context
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FollowingDialogBinding.inflate(inflater, container, false)
        // dialog may be null at this point, in which case a null window is passed on.
        DrawableUtils.applyNavigationBackground(
            dialog?.window, binding.root, pageThemeService.defaultTheme.navigationBackground
        )

        binding.apply {
            setText(headerView.resources.getString(R.string.following_dialog_title, value))
            // Only one row receives icons: subtitleView when permission is granted, titleView
            // otherwise.
            if (hasNotificationPermission) {
                subtitleView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_notifications_active, 0,
                    R.drawable.ic_check, 0
                )
            } else titleView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_notifications_off,
                0,
                R.drawable.ic_check,
                0
            )

            // subtitleView acts as the alerts-on row and titleView as the alerts-off row.
            subtitleView.setOnClickListener { onAlertsOnClicked(it) }
            titleView.setOnClickListener { onAlertsOffClicked(it) }
            actionView.setOnClickListener { onUnfollowClicked(it) }
        }
        return binding.root
    }

    private fun onAlertsOnClicked(view: View) {
        // Notifies only while alerts are not active, then always closes. Example: with
        // requiresPermission=false the listener fires on every tap.
        if (!hasNotificationPermission) {
            alertsOnListener?.onClick(view)
        }

        dismiss()
    }

    private fun onAlertsOffClicked(view: View) {
        // When alerts are not active this tap does nothing and the sheet stays open.
        if (hasNotificationPermission) {
            alertsOffListener?.onClick(view)
            dismiss()
        }
    }

    private fun onUnfollowClicked(view: View) {
        // Runs regardless of permission state; with no listener it only closes.
        unfollowListener?.onClick(view)
        dismiss()
    }

    companion object {}

    override fun onStart() {
        super.onStart()
        // The BottomSheetBehavior belongs to the parent container, not the inflated root, hence
        // the lookup one level up.
        val parent = requireView().parent as View
        val behaviour = BottomSheetBehavior.from(parent)
        behaviour.apply {
            // Forces full expansion so all rows show without the user dragging the sheet up.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
