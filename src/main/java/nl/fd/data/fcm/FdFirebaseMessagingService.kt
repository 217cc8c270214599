/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification that
 * opens an article in HomeActivity. For every incoming message it first ensures the three
 * notification channels exist, then builds the notification from the message's notification
 * payload and its articleUrl data field, optionally loading the image through Glide and waiting
 * for it. The NotificationManager is looked up lazily and cached in a field shared by channel
 * setup and posting. When a new token arrives, the Dagger graph is injected on demand, and the
 * token goes to the news API only if the session API reports a logged-in user.
 */
package nl.fd.data.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.glide.Urls
import logging.LoggerFactory
import nl.fd.app.FdApplication
import nl.fd.ui.activity.HomeActivity
import nl.fdmg.fd.R
import app.analytics.NewsApi
import app.analytics.SessionApi
import dagger.Lazy
import app.support.PathUtils
import java.util.concurrent.ExecutionException
import javax.inject.Inject

class FdFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        private const val ENDPOINT_ID_BREAKING = "nl.fd.data.fcm.BREAKING"
        private const val ENDPOINT_ID_MY_NEWS = "nl.fd.data.fcm.MY_NEWS"
        private const val ENDPOINT_ID_TOP_STORY = "nl.fd.data.fcm.TOP_STORY"

        private val log = LoggerFactory.getLogger(this::class.java)
    }

    /**
     * Filled only by the inject call in onNewToken; the message path never reads these fields.
     */
    @Inject
    lateinit var dataService: Lazy<NewsApi>

    @Inject
    lateinit var userService: Lazy<SessionApi>

    private var notificationManager: NotificationManager? = null

    private fun showNotification(notification: Notification, id: Int) {
        getNotificationManager().notify(id, notification)
    }

    /**
     * Nothing is shown when the articleUrl data field is missing or when the message has no
     * notification payload.
     */
    private fun showArticleNotification(message: RemoteMessage) {
        val articleLink = message.data["articleUrl"] as String?
        if (articleLink == null) {
            log.warn("Missing article url for notification time {}", message.sentTime)
            return
        }

        // The relative link from the data payload is joined onto the site URL, and the result is
        // what HomeActivity receives as its articleUrl extra.
        val articleUrl = Urls.siteUrl + PathUtils.stripLeadingSlash(articleLink)
        val openArticle = HomeActivity.createIntent(applicationContext)
        openArticle.putExtra("articleUrl", articleUrl)
        openArticle.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // The request code follows the article, so that FLAG_UPDATE_CURRENT no longer gives an earlier
        // notification the articleUrl of the newest one (all used request code 1).
        val pi = PendingIntent.getActivity(applicationContext, articleUrl.hashCode()/*id of the associated request*/,
                openArticle, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

        val notification = message.notification
        if (notification != null) {
            // Kept outside the if so the Glide request can be cleared after the notification is
            // posted.
            var futureTarget: FutureTarget<Bitmap>? = null
            val image = if (notification.imageUrl != null) {
                futureTarget = Glide.with(this)
                        .asBitmap()
                        .load(notification.imageUrl)
                        .submit()

                try {
                    // Blocks the calling thread until the bitmap loads or fails. A failed load
                    // yields null, so the notification is still shown, just without a picture.
                    futureTarget.get()
                } catch (e: ExecutionException) {
                    null
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt() // Restore the interrupt flag
                    null
                }
            } else {
                null
            }

            // Every article notification uses the BREAKING channel, whatever the message type; the
            // other two channels are created but not used here.
            val builder = NotificationCompat.Builder(application, ENDPOINT_ID_BREAKING)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(ContextCompat.getColor(applicationContext, R.color.background_light))
                    .setContentTitle(notification.title)
                    .setContentText(notification.body)
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .setLargeIcon(image)

            // With an image, the expanded view shows the picture. Without one, it shows the title
            // as big text with the body as the summary line.
            if (image != null) {
                builder.setStyle(NotificationCompat.BigPictureStyle()
                        .bigPicture(image)
                )
            } else {
                builder.setStyle(NotificationCompat.BigTextStyle()
                        .bigText(notification.title)
                        .setSummaryText(notification.body)
                )
            }

            // Repeats the content intent, auto-cancel and large icon with the same values already
            // set above, so the result is unchanged.
            val notificationDone = builder.setContentIntent(pi).setAutoCancel(true).setLargeIcon(image).build()

            // The id comes from the body text, so a second message with the same body replaces the
            // first notification instead of adding one. Messages without a body all share id 1 and
            // replace each other.
            val notificationId = if (notification.body != null) notification.body!!.hashCode() else 1
            showNotification(notificationDone, notificationId)
            // Releases the Glide request only after notify has been called.
            futureTarget?.let { Glide.with(this).clear(it) }
        }
    }

    /**
     * Each channel is created only when the manager does not already have it, so running this on
     * every message adds nothing after the first time. Importance runs high, default and low, and
     * the top-story channel has lights and vibration switched off.
     */
    private fun createNotificationChannels() {
        val manager = getNotificationManager()

        if (manager.getNotificationChannel(ENDPOINT_ID_BREAKING) == null) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(ENDPOINT_ID_BREAKING, "BREAKING", importance)

            // Configure the notification channel.
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.lightColor = ContextCompat.getColor(applicationContext, R.color.primary)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            manager.createNotificationChannel(channel)
        }

        if (manager.getNotificationChannel(ENDPOINT_ID_MY_NEWS) == null) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(ENDPOINT_ID_MY_NEWS, "MY_NEWS", importance)
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.lightColor = ContextCompat.getColor(applicationContext, R.color.background_middle)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            manager.createNotificationChannel(channel)
        }

        if (manager.getNotificationChannel(ENDPOINT_ID_TOP_STORY) == null) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(ENDPOINT_ID_TOP_STORY, "TOP_STORY", importance)
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.lightColor = ContextCompat.getColor(applicationContext, R.color.background_light)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            manager.createNotificationChannel(channel)
        }
    }

    /**
     * Caches the system service on first use; later calls reuse the same manager.
     */
    private fun getNotificationManager(): NotificationManager {
        if (notificationManager == null) {
            val service = getSystemService(Context.NOTIFICATION_SERVICE)
            notificationManager = service as NotificationManager
        }

        return notificationManager!!
    }

    /**
     * Channels are set up before the notification is built, so the channel it posts to exists.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        createNotificationChannels()
        showArticleNotification(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        log.info("New messaging token received: {}", token)

        // Injection happens here because this is the only method that uses the injected services.
        FdApplication.get(applicationContext).getAppComponent().inject(this)
        if (userService.get().isUserLoggedIn()) {
            dataService.get().setSessionToken(token)
        }
    }
}
