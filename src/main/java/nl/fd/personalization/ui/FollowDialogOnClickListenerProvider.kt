/*
 * Builds click listeners for the follow dialog that change how the user follows an interest:
 * turning instant alerts on or off, showing only the alerts-off message, or unfollowing. All
 * listeners share one ClickParameters bundle. A click calls NewsApi, and on success the handler
 * shows a snackbar naming the interest's value and then publishes an alert event through
 * EventService. Failure callbacks publish an event carrying the state from before the click. Each
 * subscription is added to the shared CompositeDisposable, so disposing it also disposes requests
 * still in flight.
 */
package nl.fd.personalization.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.analytics.NewsApi
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import events.AuthorAlertEvent
import events.EventService
import events.ItemInsertedEvent
import events.RubricAlertEvent
import dagger.Lazy
import interests.InterestId
import nl.fd.data.entity.article.AlertSubscription
import nl.fd.data.entity.article.AlertType
import nl.fdmg.fd.R
import app.personalization.NotificationSettingsBottomSheet
import app.personalization.NotificationSettingsDialogFragment

class FollowDialogOnClickListenerProvider {

    /**
     * Everything a listener needs, captured once when the listener is built. value is the text
     * placed into the snackbar messages and into topic subscriptions, and alertType is the setting
     * published again when unfollowing fails.
     */
    class ClickParameters(
        val activity: Activity,
        val interestId: InterestId,
        val value: String,
        val alertType: AlertType?,
        val eventService: EventService,
        val dataService: Lazy<NewsApi>,
        val compositeDisposable: CompositeDisposable,
        val snackBarView: View
    )

    companion object {

        /**
         * Shows a short snackbar anchored on snackBarView and recolors its view with neutral10,
         * resolved against the activity.
         */
        private fun showSnackBar(parameters: ClickParameters, message: CharSequence) {
            Snackbar.make(parameters.snackBarView, message, Snackbar.LENGTH_SHORT)
                .run {
                    view.run {
                        setBackgroundColor(ContextCompat.getColor(parameters.activity, R.color.neutral10))
                    }
                    show()
                }
        }

        /**
         * Every getter returns a new listener bound to the given parameters, so one
         * ClickParameters can drive several buttons.
         */
        fun getAlertsActiveOnClickListener(parameters: ClickParameters): View.OnClickListener {
            return View.OnClickListener { onAlertsActiveClick(parameters, it)  }
        }

        fun getAlertsOffOnClickListener(parameters: ClickParameters): View.OnClickListener {
            return View.OnClickListener { onAlertsOffClick(parameters, it) }
        }

        fun getAlertsOffToastOnClickListener(parameters: ClickParameters): View.OnClickListener {
            return View.OnClickListener { onAlertsOffToastClick(parameters, it) }
        }

        fun getUnFollowOnClickListener(parameters: ClickParameters): View.OnClickListener {
            return View.OnClickListener { onUnFollowClick(parameters, it) }
        }

        private fun onAlertsActiveClick(parameters: ClickParameters, it: View) {
            parameters.run {
                // Without notification permission the notifications-off dialog is shown
                when (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                    PackageManager.PERMISSION_GRANTED -> Unit
                    else -> {
                        // Small screens, as set by the isSmall resource, get a bottom sheet and
                        // others get a dialog; both receive eventService.
                        val sheet = when (activity.resources.getBoolean(R.bool.isSmall)) {
                            true -> NotificationSettingsBottomSheet(eventService)
                            else -> NotificationSettingsDialogFragment(eventService)
                        }
                        // This cast requires the activity to be an AppCompatActivity; any other
                        // Activity throws ClassCastException here.
                        val fm = (activity as AppCompatActivity).supportFragmentManager
                        // Not cancelable, so a back press or a tap outside does not dismiss the
                        // sheet.
                        sheet.isCancelable = false
                        sheet.show(fm, "bottomNotificationsOffDialog")
                    }
                }
                // The follow request is sent whether or not permission was granted. On failure the
                // event reports alerts as NONE, the state before this click. If any step here
                // yields null, nothing is subscribed.
                dataService.get()
                    ?.followInterest(interestId, AlertType.INSTANT)
                    ?.subscribe(
                        { onAlertsActivated(parameters) },
                        { sendAlertEvent(parameters, true, AlertType.NONE) }
                    )
                    ?.let { compositeDisposable.add(it) }
            }
        }

        /**
         * The confirmation snackbar appears only when notifications are permitted, but the INSTANT
         * event is sent in both cases.
         */
        private fun onAlertsActivated(parameters: ClickParameters) {
            parameters.run {
                val permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    val message = HtmlCompat.fromHtml(
                        activity.getString(R.string.follow_alerts_on_toast_text, value),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                    showSnackBar(parameters, message)
                }
                sendAlertEvent(parameters, isFollowing = true, alertType = AlertType.INSTANT)
            }
        }

        private fun onAlertsOffClick(parameters: ClickParameters, it: View) {
            parameters.run {
                // This is the mirror of the activate path: it sets alerts to NONE, and a failure
                // reports INSTANT, the prior state, while still marking the interest as followed.
                dataService.get()
                    ?.followInterest(interestId, AlertType.NONE)
                    ?.subscribe(
                        { onAlertsDeactivated(parameters) },
                        { sendAlertEvent(parameters, true, AlertType.INSTANT) }
                    )
                    ?.let { compositeDisposable.add(it) }
            }
        }

        private fun onAlertsDeactivated(parameters: ClickParameters) {
            parameters.run {
                val message = HtmlCompat.fromHtml(
                    activity.getString(R.string.follow_alerts_off_toast_text, value),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                showSnackBar(parameters, message)
                sendAlertEvent(parameters, isFollowing = true, alertType = AlertType.NONE)
            }
        }

        /**
         * Only shows the alerts-off message; no request is sent and no event is published.
         */
        private fun onAlertsOffToastClick(parameters: ClickParameters, it: View) {
            parameters.run {
                val message = HtmlCompat.fromHtml(
                    activity.getString(R.string.follow_alerts_off_toast_text, value),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                showSnackBar(parameters, message)
            }
        }

        private fun onUnFollowClick(parameters: ClickParameters, it: View) {
            parameters.run {
                // A failure publishes the interest as still followed, with the alertType from
                // parameters, which may be null.
                dataService.get()
                    ?.unfollowInterest(interestId)
                    ?.subscribe(
                        { onUnFollowed(parameters) },
                        { sendAlertEvent(parameters, true, alertType) }
                    )
                    ?.let { compositeDisposable.add(it) }
            }
        }

        private fun onUnFollowed(parameters: ClickParameters) {
            parameters.run {
                // This message is a plain string, unlike the alert messages, which are parsed as
                // HTML in compact mode.
                val message = activity.resources.getString(R.string.unfollow_toast_text, value)
                showSnackBar(parameters, message)
                sendAlertEvent(parameters, isFollowing = false, alertType = AlertType.NONE)
            }
        }

        /**
         * Picks the event type from the InterestId subtype. A topic sends an ItemInsertedEvent
         * stamped with the current time and wrapping an AlertSubscription that includes value.
         * Authors and rubrics send their own alert events with only the id. Any other subtype
         * publishes nothing.
         */
        private fun sendAlertEvent(parameters: ClickParameters, isFollowing: Boolean, alertType: AlertType?) {
            parameters.run {
                when (val interest = interestId) {
                    is InterestId.TopicId -> ItemInsertedEvent(
                        System.currentTimeMillis(),
                        AlertSubscription(interest.id, value, isFollowing, alertType)
                    ).run { eventService.send(this) }
                    is InterestId.AuthorId -> AuthorAlertEvent(interest.id, isFollowing, alertType).run(eventService::send)
                    is InterestId.RubricId -> RubricAlertEvent(interest.id, isFollowing, alertType).run(eventService::send)
                    else -> Unit
                }
            }
        }
    }
}
