/*
 * Shows and edits the user's alert preferences: four push and email toggles plus a list of
 * followed topics. onCreate wires each toggle to a listener bound to one setting and notification
 * type, then loads the current settings to set the checked states and rebuild the topic rows.
 * Turning a push alert on without the notification permission first stores the toggle in
 * pendingPermissionRequest and asks for the permission; the result callback then sends the update.
 * While an update is in flight all toggles are locked, and a failed update flips the toggle back.
 * Connectivity events write to the shared connectivitySituation, which the retry item shown after
 * a failed load also holds.
 */
package nl.fd.ui.activity

import app.analytics.events.GA4PageViewEvent
import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import android.widget.ToggleButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.common.handleNavBarClick
import app.ui.binding.AcAlertSettingsBinding
import app.ui.binding.ViewAlertInterestBinding
import events.ConnectivityChangedEvent
import events.EventListener
import events.FollowUpdate
import app.interests.FollowItem
import javax.inject.Inject
import logging.Logger
import logging.LoggerFactory
import nl.fd.app.ConsentManager
import nl.fd.app.FdApplication
import nl.fd.app.util.lazyViewBinding
import nl.fd.data.entity.alerts.AlertNotificationType
import nl.fd.data.entity.alerts.AlertSettingType
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.ui.misc.ConnectivitySituation
import nl.fdmg.fd.R
import app.settings.AlertSettings
import app.support.ActionItem
import tracking.PageCategory
import tracking.PageName
import viewmodel.NavBarUiState
import viewmodel.NavBarUiViewModel
import viewmodel.NavBarUiViewModelFactory

/**
 * Injection, view model setup and the connectivity observer are all done in onCreate, and the
 * observer is released in onDestroy.
 */
class AlertSettingsActivity : BaseActivity() {

    /**
     * Used by setupViewModel to build the NavBarUiViewModel for this activity.
     */
    @Inject
    lateinit var viewModelFactory: NavBarUiViewModelFactory

    @Inject
    lateinit var consentManager: ConsentManager

    private lateinit var viewModel: NavBarUiViewModel
    private lateinit var connectivitySituation: ConnectivitySituation
    private val logger2: Logger = LoggerFactory.getLogger(AlertSettingsActivity::class.java)
    private var connectivityObserver: ContentObserver? = null
    /**
     * Set only when a push toggle is turned on without the permission, and read when the
     * permission result arrives; a later such click overwrites it.
     */
    private var pendingPermissionRequest: AlertToggleData? = null
    private lateinit var pageTitle: String
    /**
     * Built from layoutInflater on first access, which is the setContentView call in onCreate.
     */
    private val binding: AcAlertSettingsBinding by lazyViewBinding { AcAlertSettingsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit @Inject fields are set before
        // setupViewModel and consentManager read them.
        FdApplication.get(this).appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Seeded with the current online state; ConnectivityEventHandler updates this same
        // instance afterwards.
        connectivitySituation = ConnectivitySituation(networkMonitor.isOnline())
        // Assigns viewModel before the nav bar listener below can pass it to handleNavBarClick.
        setupViewModel()
        pageTitle = getString(R.string.alert_settings);
        binding.navBar.setTitle(pageTitle)
        binding.navBar.onButtonClicked = { navBarButton ->
            handleNavBarClick(
                this,
                navBarButton,
                viewModel
            )
        }
        consentManager.initConsentLib(this)
        registerConnectivityObserver()

        val userInfo = sessionProvider.get().userInfo
        // Push is enabled for a logged-in user (the test was inverted and disabled it for them).
        binding.setPushEnabled(userInfo?.isLoggedIn == true)

        // Each callback gets its own setting and channel: settings click is NEWS push, alert click
        // is BACKGROUND push, topic click is MYNEWS push, digest click is MYNEWS email.
        binding.setOnSettingsClick(
            createToggleListener(
                AlertSettingType.NEWS,
                AlertNotificationType.PUSH
            )
        )
        binding.setOnAlertClick(
            createToggleListener(
                AlertSettingType.BACKGROUND,
                AlertNotificationType.PUSH
            )
        )
        binding.setOnTopicClick(
            createToggleListener(
                AlertSettingType.MYNEWS,
                AlertNotificationType.PUSH
            )
        )
        binding.setOnDigestClick(
            createToggleListener(
                AlertSettingType.MYNEWS,
                AlertNotificationType.EMAIL
            )
        )
        // Called after the listeners are set; setting isChecked from code does not fire an
        // OnClickListener, so loading does not send updates back.
        retrieveAlertSettings()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 0 is the request code passed to requestPermissions in createToggleListener.
        if (requestCode == 0) {
            // This is the case when a push message is toggled while the permission is revoked

            for (i in permissions.indices) {
                // permissions and grantResults are parallel arrays, so index i pairs a permission
                // with its result.
                val permission = permissions[i]
                val grantResult = grantResults[i]

                if (permission == Manifest.permission.POST_NOTIFICATIONS) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        // Sends the toggle's current checked state, read at this moment by
                        // applyPendingUpdate.
                        applyPendingUpdate(pendingPermissionRequest)
                    } else {
                        // On denial the pending update is sent as well, followed by a short toast.
                        applyPendingUpdate(pendingPermissionRequest)
                        Toast.makeText(
                            this,
                            "Let op: De Nova app heeft geen toestemming voor push berichten",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Locks or unlocks all four toggles together, so only one update runs at a time.
     */
    private fun setTogglesEnabled(enabled: Boolean) {
        binding.smsToggle.isEnabled = enabled
        binding.pushToggle.isEnabled = enabled
        binding.digestToggle.isEnabled = enabled
        binding.emailToggle.isEnabled = enabled
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen is tracked as a new page view.
        trackPageView()
    }

    override fun onDestroy() {
        // Releases the subscription made in registerConnectivityObserver.
        sessionEventBus.unsubscribe(connectivityObserver)
        super.onDestroy()
    }

    private fun trackPageView() {
        // pageTitle is always set by then, because onCreate runs before onResume.
        GA4PageViewEvent(pageTitle, PageCategory.Settings, PageType.MY_FD, PageName.AlertSettings)
            .let { activityTracker.trackPageView(it, null, null) }
    }

    private fun createToggleListener(
        settingType: AlertSettingType,
        notificationType: AlertNotificationType
    ): View.OnClickListener {
        // The clicked view must be a ToggleButton; the cast fails for any other view.
        return View.OnClickListener { v: View ->
            val toggleView = v as ToggleButton
            // A ToggleButton flips its state before calling the click listener, so this is already
            // the new state.
            val enabled = toggleView.isChecked

            // True only when switching a push alert on while the permission is missing; switching
            // off, or any email toggle, never prompts.
            val permissionFound =
                enabled && AlertNotificationType.PUSH == notificationType && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED

            if (permissionFound) {
                // A push alert is enabled without the notification permission: ask for it first
                pendingPermissionRequest = AlertToggleData(
                    settingType,
                    notificationType,
                    toggleView
                )

                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    0
                )
            } else {
                // No permission needed or it is already granted
                updateAlertSetting(
                    settingType,
                    notificationType,
                    enabled,
                    toggleView
                )
            }
        }
    }

    /**
     * The toggles stay locked until the request succeeds or fails.
     */
    private fun updateAlertSetting(
        settingType: AlertSettingType,
        notificationType: AlertNotificationType,
        enabled: Boolean,
        toggleView: ToggleButton
    ) {
        setTogglesEnabled(false)

        disposables.add(
            userProvider.get()
                .updateAlertSetting(settingType, notificationType, enabled)
                .subscribe({
                    setTogglesEnabled(true)
                },
                    {
                        logger2.trace("Could not toggle my news email alert")
                        // On failure the click is undone: a toggle switched on goes back to off,
                        // and the reverse.
                        toggleView.isChecked = !toggleView.isChecked
                        setTogglesEnabled(true)
                    })
        )
    }

    /**
     * A null argument does nothing, so a permission result without a stored toggle sends no
     * update.
     */
    private fun applyPendingUpdate(toggleData: AlertToggleData?) {
        toggleData?.let {
            updateAlertSetting(
                it.settingType,
                it.notificationType,
                it.toggleView.isChecked,
                it.toggleView
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun retrieveAlertSettings() {
        disposables.add(
            userProvider.get()
                .alertSettings
                .subscribe(
                    { alertSettings: AlertSettings ->
                        binding.smsToggle.isChecked = alertSettings.news.push
                        binding.pushToggle.isChecked = alertSettings.background.push
                        binding.digestToggle.isChecked = alertSettings.myNews.push
                        binding.emailToggle.isChecked = alertSettings.myNews.email
                        // Clears old rows first so a retry does not add duplicates.
                        binding.topicsLayout.removeAllViews()
                        // The email toggle is enabled only when the interest list is non-null and
                        // non-empty.
                        binding.setEmailEnabled(!alertSettings.myNews.interests.isNullOrEmpty())
                        if (alertSettings.myNews.interests != null) {
                            for (topic in alertSettings.myNews.interests!!) {
                                // One item per row, captured by that row's click handler, so its
                                // isFollowed value carries over between clicks.
                                val item = FollowItem(topic.name, null, true, false)
                                val topicLayoutRoot =
                                    ViewAlertInterestBinding.inflate(
                                        LayoutInflater.from(this),
                                        binding.topicsLayout,
                                        false
                                    ).apply {
                                        setTagName(topic.name)
                                        setIsNotified(topic.alertEnabled)
                                        setIsFollowed(true)
                                        setClickListener {
                                            // deleteInterest is subscribed first, then isFollowed
                                            // and the row are flipped at once. A result that
                                            // arrives after the handler returns is compared with
                                            // the flipped value. Example: isFollowed is true and
                                            // the click flips it to false. A result of false
                                            // matches, so the session is refreshed and a
                                            // FollowUpdate is posted. A result of true differs, so
                                            // the row's notified state is reset to true.
                                            disposables.add(
                                                userProvider.get().deleteInterest(item)
                                                    .subscribe({ (_, _, followedResult) ->
                                                        // Server returned other than what we expected, so fix ui.
                                                        if (followedResult != item.isFollowed) {
                                                            setIsNotified(followedResult)
                                                            executePendingBindings()
                                                        } else {
                                                            // Follow/unfollow successful
                                                            // refresh the user
                                                            userProvider.get().refreshSession()
                                                            // broadcast event
                                                            sessionEventBus.post(
                                                                FollowUpdate(
                                                                    System.currentTimeMillis(),
                                                                    item
                                                                )
                                                            )
                                                        }
                                                    }, {
                                                        // Only logged; the row keeps its flipped state.
                                                        logger2.trace("Could not update topic follow state")
                                                    })
                                            )
                                            // update ui
                                            val toggledFollowed = !item.isFollowed
                                            item.isFollowed = toggledFollowed
                                            setIsNotified(toggledFollowed)
                                            executePendingBindings()
                                        }
                                    }.root
                                binding.topicsLayout.addView(topicLayoutRoot)
                            }
                        }
                    }
                ) { throwable: Throwable? ->
                    binding.setAlertSettings(ActionItem(
                        getString(R.string.no_live_data_message),
                        {
                            // Retry removes the error item and loads again.
                            binding.setAlertSettings(null)
                            retrieveAlertSettings()
                        }, connectivitySituation
                    ))
                    // Shown alongside the retry item on every failed load.
                    Toast.makeText(this, getString(R.string.try_again_later), Toast.LENGTH_LONG).show()
                }
        )
    }

    /**
     * The returned handle is stored so onDestroy can unsubscribe it.
     */
    private fun registerConnectivityObserver() {
        val connectivityEventHandler = ConnectivityEventHandler(
            ConnectivityChangedEvent.TYPE
        )
        connectivityObserver = sessionEventBus.subscribe(connectivityEventHandler)
    }

    private fun setupViewModel() {
        // Scoped to this activity, so the same view model survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[NavBarUiViewModel::class.java]
        // Observing with this activity as owner stops updates when its lifecycle ends.
        viewModel.navBarState.observe(this) { navBarUiState: NavBarUiState ->
            binding.navBar.bindState(navBarUiState)
        }
    }

    /**
     * Declared as an inner class so it can write to the activity's connectivitySituation.
     */
    private inner class ConnectivityEventHandler(prototype: ConnectivityChangedEvent) :
        EventListener<ConnectivityChangedEvent>(prototype) {
        override fun onEvent(event: ConnectivityChangedEvent) {
            // Changes the shared instance, so a retry item already created with it sees the new
            // state.
            connectivitySituation.isConnected = event.isConnected
        }
    }
}
