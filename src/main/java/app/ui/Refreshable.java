package app.ui;

import io.reactivex.e_2;

/**
 * Something refreshed on each value of a stream until unsubscribed.
 */
public interface Refreshable {

    /**
     * Every emitted value triggers one refresh.
     */
    void startRefresh(e_2<Long> intervals);

    void unsubscribe();

}
