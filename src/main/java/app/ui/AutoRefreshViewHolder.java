/*
 * Holds one comment row in a RecyclerView and refreshes the bound comment each time a subscribed
 * interval stream emits. bindListener sets the comment that refresh reaches and pushes it into the
 * data binding. startRefresh disposes any earlier subscription before subscribing again, so a
 * holder keeps at most one active stream. An error from the stream is logged and ends that
 * subscription, and an emission before any comment is bound does nothing.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.comments.Comment;

import app.ui.binding.CommentItemBinding;

import io.reactivex.Observable;

import java.util.Optional;

import logging.Logger;
import logging.LoggerFactory;
import io.reactivex.disposables.Disposable;

public class AutoRefreshViewHolder extends RecyclerView.ViewHolder implements Refreshable {

    private static final Logger LOG = LoggerFactory.getLogger(AutoRefreshViewHolder.class);

    private final CommentItemBinding binding;

    /**
     * Subscription to the current interval stream; null until startRefresh first runs.
     */
    private Disposable refreshSubscription;

    private Comment listener;

    private AutoRefreshViewHolder(CommentItemBinding commentItemBinding) {
        super(commentItemBinding.getRoot());
        this.binding = commentItemBinding;
    }

    public static AutoRefreshViewHolder create(ViewGroup p) {
        // attachToParent is false because the RecyclerView adds the row to the list itself.
        CommentItemBinding commentItemBinding = CommentItemBinding.inflate(LayoutInflater.from(p.getContext()), p, false);
        return new AutoRefreshViewHolder(commentItemBinding);
    }

    private void onTick(Long ignored) throws Exception {
        refresh();
    }

    private static void logError(Throwable throwable) throws Exception {
        LOG.warn("Exception with refreshInterval", throwable);
    }

    private static boolean isActive(Disposable disposable) {
        return !disposable.isDisposed();
    }

    private void refresh() {
        // Copied to a local so the null check and the call see the same comment.
        Comment ls = listener;
        if (ls != null) {
            ls.refresh();
        }
    }

    @Override
    public void startRefresh(Observable<Long> intervals) {
        unsubscribe();
        refreshSubscription = intervals.subscribe(this::onTick, AutoRefreshViewHolder::logError);
    }

    public void bindListener(Comment commentListener) {
        this.listener = commentListener;
        binding.setComment(commentListener);
        // Applies the new comment to the views at once instead of on the next frame, so a reused
        // row does not briefly show the previous comment.
        binding.executePendingBindings();
    }

    @Override
    public void unsubscribe() {
        // A null or already disposed subscription is skipped; the field is left holding the old
        // Disposable after disposing.
        Optional.ofNullable(refreshSubscription)
                .filter(disposable -> isActive(disposable))
                .ifPresent(refreshSubscription -> refreshSubscription.dispose());
    }
}
