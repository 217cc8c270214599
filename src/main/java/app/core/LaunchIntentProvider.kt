/*
 * Builds, once at construction, an immutable PendingIntent that opens this app's own launch
 * activity, for callers of PendingIntentProvider.
 */
package app.core

import android.app.PendingIntent
import android.content.Context

class LaunchIntentProvider(
    context: Context
) : PendingIntentProvider {

    private val packageName = context.packageName
    private val launchIntent = context.packageManager?.getLaunchIntentForPackage(packageName)
    override val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)
}
