/*
 * Handle through which a subscriber requests a number of items or cancels.
 */
package reactivestreams;

public interface Subscription {
    void request(long n);
    void cancel();
}
