// Stand-in for media3-cast (androidx.media3:media3-cast, not served by the registry): only what the app calls.
package androidx.media3.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
