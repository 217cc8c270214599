package events;

/** Events without content. */
public enum Event {
    CONSENT_SAVED
}
