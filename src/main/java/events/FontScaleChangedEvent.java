package events;

/** Posted when the article font scale changes. */
public final class FontScaleChangedEvent {
}
