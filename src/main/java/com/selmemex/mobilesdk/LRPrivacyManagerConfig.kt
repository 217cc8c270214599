/*
 * Pairs the app id with a Configuration to use as fallback.
 */
package com.selmemex.mobilesdk

import com.selmemex.mobilesdk.model.configuration.Configuration

data class LRPrivacyManagerConfig(val appId: String, val fallbackConfiguration: Configuration)
