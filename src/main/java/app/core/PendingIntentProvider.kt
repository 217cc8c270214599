package app.core

import android.app.PendingIntent

/**
 * Helper, der einen [PendingIntent] zur Verfügung stellt.
 */
interface PendingIntentProvider {
    /**
     * LaunchIntentProvider builds this once and returns the same instance on every read.
     */
    val pendingIntent: PendingIntent
}
