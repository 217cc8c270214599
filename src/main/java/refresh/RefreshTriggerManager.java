package refresh;

/**
 * Shared between the interest screens: one marks the lists stale after a follow change, the other
 * reloads when it next shows.
 */
public interface RefreshTriggerManager {
    void invalidate();

    void markRefreshed();

    boolean isRefreshNeeded();
}
