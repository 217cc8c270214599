package events;

/** Posted when the privacy settings change. */
public enum PrivacySettingsEvent {
    INSTANCE
}
