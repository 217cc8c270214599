/*
 * Declares a source of typed items that a Subscriber attaches to.
 */
package reactivestreams;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
