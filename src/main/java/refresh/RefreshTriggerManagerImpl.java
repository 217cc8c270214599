/*
 * One flag read by isRefreshNeeded, set by invalidate and cleared by markRefreshed.
 */
package refresh;

/** Starts stale, so the first showing loads. */
public class RefreshTriggerManagerImpl implements RefreshTriggerManager {
    /**
     * Volatile, so a write made on one thread is seen by readers on others.
     */
    private volatile boolean refreshNeeded = true;

    @Override
    public void invalidate() {
        refreshNeeded = true;
    }

    @Override
    public void markRefreshed() {
        refreshNeeded = false;
    }

    @Override
    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }
}
