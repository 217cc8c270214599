package navigation

/** Where the account screens go next; AccountActivity acts on each. */
enum class NavigationEvent {
    OPEN_ACCOUNT,
    OPEN_ALERT_SETTINGS,
    OPEN_COPYRIGHT_FRAGMENT,
    OPEN_COPYRIGHT_LINK,
    OPEN_FAVORITES,
    OPEN_LOGIN,
    OPEN_PRIVACY_LINK,
    OPEN_SERVICE_LINK,
    SHOW_CONSENT,
    NO_NAVIGATION,
}
