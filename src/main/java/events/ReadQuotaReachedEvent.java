package events;

/** Posted when the free-article quota is reached. */
public final class ReadQuotaReachedEvent {
    public static final ReadQuotaReachedEvent TYPE = new ReadQuotaReachedEvent();
}
