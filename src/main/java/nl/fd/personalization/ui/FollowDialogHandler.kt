/*
 * Drives the follow flow for an account interest from one entry point, updateFollowState. When the
 * interest is not yet followed, it sends the follow request through the lazily obtained NewsApi,
 * and on success shows a non-cancelable dialog offering alerts and posts an event describing the
 * new follow. When it is already followed, it shows a dialog for changing alerts or unfollowing.
 * Both dialog kinds are built from the same click parameters and come in a small-screen and a
 * large-screen variant chosen by the isSmall resource, and each receives the shared
 * CompositeDisposable.
 */
package nl.fd.personalization.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.personalization.FollowAlertsBottomSheet
import app.personalization.FollowAlertsDialog
import app.personalization.FollowAlertsDialogFragment
import app.personalization.FollowDialogFragment
import events.AuthorFollowEvent
import events.EventService
import events.ItemInsertedEvent
import events.RubricFollowEvent
import dagger.Lazy
import interests.AccountInterest
import interests.InterestId
import nl.fd.data.entity.article.AlertSubscription
import nl.fd.data.entity.article.AlertType
import nl.fdmg.fd.R
import io.reactivex.disposables.CompositeDisposable
import app.analytics.NewsApi

class FollowDialogHandler {
    companion object {
        /**
         * Builds the dialog shown right after a successful follow: small screens get
         * FollowAlertsDialogFragment, others FollowDialogFragment, both wired with the alerts-on
         * listener and the alerts-off toast listener plus the snackbar view.
         */
        private fun createFollowDialog(
            interest: AccountInterest,
            eventService: EventService,
            compositeDisposable: CompositeDisposable,
            activity: AppCompatActivity,
            dataService: Lazy<NewsApi>,
            snackBarView: View,
        ): DialogFragment {
            // One parameter bundle feeds every listener, so all listeners of a dialog act on the
            // same interest id, title, alert type and snackbar view.
            val followAlertsParams = FollowDialogOnClickListenerProvider.ClickParameters(
                activity,
                interest.interestId,
                interest.title,
                interest.alertType,
                eventService,
                dataService,
                compositeDisposable,
                snackBarView,
            )

            return if (activity.resources.getBoolean(R.bool.isSmall)) {
                FollowAlertsDialogFragment(
                    interest.title,
                    eventService,
                    compositeDisposable,
                    FollowDialogOnClickListenerProvider.getAlertsActiveOnClickListener(
                        followAlertsParams,
                    ),
                    FollowDialogOnClickListenerProvider.getAlertsOffToastOnClickListener(
                        followAlertsParams,
                    ),
                    snackBarView,
                )
            } else {
                FollowDialogFragment(
                    interest.title,
                    eventService,
                    compositeDisposable,
                    FollowDialogOnClickListenerProvider.getAlertsActiveOnClickListener(
                        followAlertsParams,
                    ),
                    FollowDialogOnClickListenerProvider.getAlertsOffToastOnClickListener(
                        followAlertsParams,
                    ),
                    snackBarView,
                )
            }
        }

        /**
         * Builds the dialog for an interest that is already followed. Its alerts switch starts on
         * only when the alert type is INSTANT, so any other value shows it off. Besides the
         * alerts-on and alerts-off listeners it gets an unfollow listener, and unlike the follow
         * dialog it receives no snackbar view directly.
         */
        private fun createFollowingDialog(
            interest: AccountInterest,
            eventService: EventService,
            compositeDisposable: CompositeDisposable,
            activity: AppCompatActivity,
            dataService: Lazy<NewsApi>,
            snackBarView: View,
        ): DialogFragment {
            val followAlertsParams = FollowDialogOnClickListenerProvider.ClickParameters(
                activity,
                interest.interestId,
                interest.title,
                interest.alertType,
                eventService,
                dataService,
                compositeDisposable,
                snackBarView,
            )

            return if (activity.resources.getBoolean(R.bool.isSmall)) {
                FollowAlertsBottomSheet(
                    interest.title,
                    interest.alertType == AlertType.INSTANT,
                    eventService,
                    compositeDisposable,
                    FollowDialogOnClickListenerProvider.getAlertsActiveOnClickListener(
                        followAlertsParams,
                    ),
                    FollowDialogOnClickListenerProvider.getAlertsOffOnClickListener(
                        followAlertsParams,
                    ),
                    FollowDialogOnClickListenerProvider.getUnFollowOnClickListener(
                        followAlertsParams,
                    ),
                )
            } else {
                FollowAlertsDialog(
                    interest.title,
                    interest.alertType == AlertType.INSTANT,
                    eventService,
                    compositeDisposable,
                    FollowDialogOnClickListenerProvider.getAlertsActiveOnClickListener(
                        followAlertsParams,
                    ),
                    FollowDialogOnClickListenerProvider.getAlertsOffOnClickListener(
                        followAlertsParams,
                    ),
                    FollowDialogOnClickListenerProvider.getUnFollowOnClickListener(
                        followAlertsParams,
                    ),
                )
            }
        }

        /**
         * Reached only from a successful follow request. After showing the dialog under the tag
         * bottomFollowDialog, it posts one event for the interest kind: a topic yields an
         * ItemInsertedEvent with the current time and an AlertSubscription, an author an
         * AuthorFollowEvent and a rubric a RubricFollowEvent, each marked true and carrying the
         * interest's alert type.
         */
        private fun showFollowDialog(
            activity: AppCompatActivity,
            interest: AccountInterest,
            eventService: EventService,
            compositeDisposable: CompositeDisposable,
            dataService: Lazy<NewsApi>,
            snackBarView: View,
        ) {
            val followDialog = createFollowDialog(
                interest,
                eventService,
                compositeDisposable,
                activity,
                dataService,
                snackBarView,
            )

            // With cancelling off, back presses and outside touches do not dismiss it, so the user
            // leaves through one of its options.
            followDialog.isCancelable = false
            followDialog.show(activity.supportFragmentManager, "bottomFollowDialog")

            when (val id = interest.interestId) {
                is InterestId.TopicId ->
                    eventService.post(
                        ItemInsertedEvent(
                            System.currentTimeMillis(),
                            AlertSubscription(id.id, interest.title, true, interest.alertType),
                        ),
                    )
                is InterestId.AuthorId ->
                    eventService.post(
                        AuthorFollowEvent(id.id, true, interest.alertType),
                    )
                is InterestId.RubricId ->
                    eventService.post(
                        RubricFollowEvent(id.id, true, interest.alertType),
                    )
            }
        }

        /**
         * Sends the follow request and adds its subscription to compositeDisposable, so disposing
         * that container also drops a pending request. Success opens the follow dialog; failure
         * passes the interest's stored followed flag to statusUpdateCallback.
         */
        private fun startFollowing(
            compositeDisposable: CompositeDisposable,
            dataService: Lazy<NewsApi>,
            interest: AccountInterest,
            activity: AppCompatActivity,
            eventService: EventService,
            snackBarView: View,
            statusUpdateCallback: (Boolean) -> Unit,
        ) {
            // Lazy.get resolves the NewsApi on first use and returns the same instance afterwards.
            val service = dataService.get()
            compositeDisposable.add(
                service
                    .followInterest(interest.interestId)
                    .subscribe(
                        {
                            showFollowDialog(
                                activity,
                                interest,
                                eventService,
                                compositeDisposable,
                                dataService,
                                snackBarView,
                            )
                        },
                        {
                            statusUpdateCallback(interest.followed)
                        },
                    ),
            )
        }

        /**
         * The branch is chosen by isFollowing, not by interest.followed, so the caller's current
         * view of the state decides between following and opening the following dialog. The
         * already-following branch sends no request and never calls statusUpdateCallback.
         */
        fun updateFollowState(
            activity: AppCompatActivity,
            isFollowing: Boolean,
            interest: AccountInterest,
            compositeDisposable: CompositeDisposable,
            dataService: Lazy<NewsApi>,
            eventService: EventService,
            snackBarView: View,
            statusUpdateCallback: (Boolean) -> Unit,
        ) {
            if (!isFollowing) {
                startFollowing(
                    compositeDisposable,
                    dataService,
                    interest,
                    activity,
                    eventService,
                    snackBarView,
                    statusUpdateCallback,
                )
                // Report the followed state right away; a failed request restores the previous state.
                statusUpdateCallback(true)
            } else {
                // Shown under the tag bottomFollowingDialog, separate from the tag used for the
                // follow dialog.
                createFollowingDialog(
                    interest,
                    eventService,
                    compositeDisposable,
                    activity,
                    dataService,
                    snackBarView,
                )
                    .show(activity.supportFragmentManager, "bottomFollowingDialog")
            }
        }
    }
}
