package events;

/** Posted to recreate the article screen. */
public enum RecreateEvent {
    INSTANCE
}
