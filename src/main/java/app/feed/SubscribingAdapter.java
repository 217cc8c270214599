/*
 * Gives holders that implement Refreshable one shared ticker observable while they are in the
 * window. Every attached holder is added to the subscriptions set and removed again on detach.
 * While active is true, a newly attached Refreshable holder is started on the ticker.
 * pauseSubscriptions and resumeSubscriptions stop or restart all tracked holders and flip active,
 * so holders attached later follow the same state.
 */
package app.feed;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.Refreshable;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

public abstract class SubscribingAdapter<T extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T> {
    private final Observable<Long> ticker;
    private final Set<T> subscriptions;
    private boolean active;

    SubscribingAdapter(boolean active) {
        this.active = active;
        this.subscriptions = new HashSet<>();
        // interval emits once a minute on the io scheduler, and throttleFirst over the same window
        // lets at most one tick through per minute. publish().refCount() shares a single interval
        // among all holders: it starts with the first subscriber and stops when the last one
        // unsubscribes.
        this.ticker = Observable.interval(1L, TimeUnit.MINUTES)
                .throttleFirst(1L, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .publish()
                .refCount();
    }

    private static boolean isSubscribable(RecyclerView.ViewHolder holder) {
        return holder instanceof Refreshable;
    }

    private static Refreshable asSubscribable(RecyclerView.ViewHolder holder) {
        return (Refreshable) holder;
    }

    public void resumeSubscriptions() {
        this.active = true;
        subscriptions.stream()
                .filter(SubscribingAdapter::isSubscribable)
                .map(SubscribingAdapter::asSubscribable)
                .forEach(this::subscribe);
    }

    private void subscribe(Refreshable subscribable) {
        subscribable.startRefresh(this.ticker);
    }

    public void pauseSubscriptions() {
        this.active = false;
        subscriptions.stream()
                .filter(SubscribingAdapter::isSubscribableItem)
                .map(SubscribingAdapter::asSubscribableItem)
                .forEach(Refreshable::unsubscribe);
    }

    private static boolean isSubscribableItem(RecyclerView.ViewHolder holder) {
        return holder instanceof Refreshable;
    }

    private static Refreshable asSubscribableItem(RecyclerView.ViewHolder holder) {
        return (Refreshable) holder;
    }

    @Override
    public void onViewAttachedToWindow(T holder) {
        super.onViewAttachedToWindow(holder);
        // Every holder is tracked, Refreshable or not, and the set keeps each holder once. Pause
        // and resume filter by type when they walk the set.
        subscriptions.add(holder);
        if (this.active && holder instanceof Refreshable) {
            ((Refreshable) holder).startRefresh(this.ticker);
        }
    }

    @Override
    public void onViewDetachedFromWindow(T holder) {
        super.onViewDetachedFromWindow(holder);
        subscriptions.remove(holder);
        // The holder is unsubscribed on detach whatever the active flag is, so a holder that
        // leaves the window stops refreshing.
        if (holder instanceof Refreshable) {
            ((Refreshable) holder).unsubscribe();
        }
    }
}
