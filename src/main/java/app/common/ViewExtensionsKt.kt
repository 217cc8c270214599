/*
 * Kotlin extensions for views: a theme-resolved selectable foreground, faded visibility changes,
 * and a tag stored under the label id.
 */
@file:JvmName("ViewExtensionsKt")

package app.common

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import app.support.AnimatedVisibilityHelper
import support.ViewUtils
import logging.LoggerFactory
import nl.fdmg.fd.R

fun View.setSelectableForeground() {
    val value = TypedValue()
    // Resolves the theme's selectableItemBackground attribute to a resource id, then loads that
    // drawable as the foreground.
    this.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    this.foreground = ContextCompat.getDrawable(this.context, value.resourceId)
}

fun View.setAnimatedVisibility(
    requestedVisible: Boolean
) {
    // Delegates with a duration of zero milliseconds.
    this.setAnimatedVisibilityDuration(requestedVisible, 0)
}

fun View.setAnimatedVisibilityDuration(
    requestedVisible: Boolean,
    animationDurationMs: Int
) {
    val logger = LoggerFactory.getLogger(this::class.java)
    // Each call logs the target view and the requested state at error level before fading in or
    // out.
    logger.errorWithArgs("AnimatedVisibility setAnimatedVisibility targetView: {} requestedVisible: {}", ViewUtils.describe(this), requestedVisible)
    if (requestedVisible) {
        AnimatedVisibilityHelper.fadeInWithDelay(this, animationDurationMs)
    } else {
        AnimatedVisibilityHelper.fadeOut(this, animationDurationMs)
    }
}

fun View.setLabelTag(value: String) {
    setTag(R.id.label, value)
}
