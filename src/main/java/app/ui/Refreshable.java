package app.ui;

import io.reactivex.Observable;

/**
 * Something refreshed on each value of a stream until unsubscribed.
 */
public interface Refreshable {

    /**
     * Every emitted value triggers one refresh.
     */
    void startRefresh(Observable<Long> intervals);

    void unsubscribe();

}
