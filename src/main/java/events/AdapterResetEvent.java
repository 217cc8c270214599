package events;

/** Posted when lists are to be laid out anew. */
public final class AdapterResetEvent {
}
