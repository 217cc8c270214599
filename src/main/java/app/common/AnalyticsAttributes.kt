/*
 * Builds the string map of analytics custom attributes from an optional user, a debug flag and the
 * notification setting. buildAnalyticsAttributes gathers the values and createAttributeMap
 * truncates them.
 */
package app.common

import app.user.UserInfo

/**
 * Builds analytics custom attributes from user info.
 */
internal fun buildAnalyticsAttributes(
    userInfo: UserInfo?,
    debugLogging: Boolean,
    systemNotificationsEnabled: Boolean
): Map<String, String?> {
    // With debug logging on, a fixed masked value replaces the real user id.
    val userId = if (debugLogging) "xxxxxxxx" else userInfo?.userId
    // Lists are joined with commas, so roles [a, b] become "a,b". When userInfo is null, all of
    // them become null.
    val roles = userInfo?.roles?.joinToString(",")
    val subscriptions = userInfo?.subscriptions?.joinToString(",")
    val abTests = userInfo?.abTests?.joinToString(",")
    // The environment is the literal "prod" on every call.
    val env = "prod"
    // Every text value except systemnotifications is cut to its first 36 characters. Null values
    // stay null in the map.
    return createAttributeMap(
        userId,
        userInfo?.customerType,
        env,
        roles,
        subscriptions,
        abTests,
        systemNotificationsEnabled
    )
}

/**
 * Creates the attribute map with truncated values.
 */
private fun createAttributeMap(
    userId: String?,
    customerType: String?,
    env: String,
    roles: String?,
    subscriptions: String?,
    abTests: String?,
    systemNotificationsEnabled: Boolean
): Map<String, String?> = mapOf(
    "fdmg_user_id" to userId?.truncateUserId(),
    "customer_type" to customerType?.truncateUserId(),
    "environment" to env.truncateUserId(),
    "roles" to roles?.truncateUserId(),
    "subscriptions" to subscriptions?.truncateUserId(),
    "abtests" to abTests?.truncateUserId(),
    "systemnotifications" to if (systemNotificationsEnabled) "enabled" else "disabled"
)

/**
 * Truncates a value to 36 characters.
 */
private fun String.truncateUserId() = take(36)
