/*
 * Alert delivery channels; apiName maps each to its lowercase string.
 */
package nl.fd.data.entity.alerts

enum class AlertNotificationType {
    PUSH,
    EMAIL;

    fun apiName(): String {
        return when(this) {
            PUSH -> "push"
            EMAIL -> "email"
        }
    }
}
