package app.feed;

/**
 * ViewHolders with this interface will be able to clean up or start fresh
 * @see BaseRecyclerAdapter
 */
public interface AttachableHolder {

    /**
     * Called by BaseRecyclerAdapter: attach after the super call, detach and recycle before it.
     */
    void recycle();
    void attach();
    void detach();
}
