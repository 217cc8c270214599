package com.selmemex.mobilesdk.events

/** The user actions the SDK records (EventDao). */
enum class LREvent {
    ACCEPT_ALL_BUTTON_CLICKED,
    DENY_ALL_BUTTON_CLICKED,
    SAVE_AND_EXIT_BUTTON_CLICKED,
    EXIT_BUTTON_CLICKED,
    USER_ACTION_COMPLETE,
}
