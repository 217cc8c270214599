package events;

/** Posted when a page has been displayed. */
public final class PageDisplayedEvent {
    public static final PageDisplayedEvent TYPE = new PageDisplayedEvent();
}
