/*
 * Callbacks a subscriber receives: its subscription, each item, an error, or completion.
 */
package reactivestreams;

public interface Subscriber<T> {
    void onSubscribe(Subscription subscription);
    void onNext(T item);
    void onError(Throwable throwable);
    void onComplete();
}
