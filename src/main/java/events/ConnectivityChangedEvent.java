package events;

/** Posted when the device goes on- or offline. */
public final class ConnectivityChangedEvent {
    public static final ConnectivityChangedEvent TYPE = new ConnectivityChangedEvent(true);

    private final boolean connected;

    public ConnectivityChangedEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
