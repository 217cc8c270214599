/*
 * Alert setting categories; apiName gives each one's string form, written myNews for MYNEWS.
 */
package nl.fd.data.entity.alerts

enum class AlertSettingType {
    NEWS,
    BACKGROUND,
    MYNEWS;

    fun apiName(): String {
        return when(this) {
            NEWS -> "news"
            BACKGROUND -> "background"
            MYNEWS -> "myNews"
        }
    }
}
