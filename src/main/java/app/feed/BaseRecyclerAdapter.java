/*
 * Remembers the RecyclerView the adapter is attached to, and forwards view lifecycle events to
 * holders that implement AttachableHolder. Those holders get attach when shown in the window,
 * detach when removed from it, and recycle when returned to the pool. forEachVisibleHolder uses
 * the stored recyclerView to visit the holders at visible positions, and it works only when the
 * layout manager is a LinearLayoutManager.
 */
package app.feed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Optional;
import java.util.function.Consumer;

public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    protected RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewAttachedToWindow(T holder) {
        super.onViewAttachedToWindow(holder);
        // attach runs after the superclass callback, while detach and recycle run before theirs.
        // Holder work therefore sits inside the framework's handling on both ends.
        if (holder instanceof AttachableHolder) {
            ((AttachableHolder) holder).attach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(T holder) {
        if (holder instanceof AttachableHolder) {
            ((AttachableHolder) holder).detach();
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(T holder) {
        if (holder instanceof AttachableHolder) {
            ((AttachableHolder) holder).recycle();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == this.recyclerView) {
            this.recyclerView = null;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    void forEachVisibleHolder(Consumer<RecyclerView.ViewHolder> consumer) {
        // recyclerView is dereferenced directly, so call this only while the adapter is attached.
        // If there is no layout manager, or it is not a LinearLayoutManager, the consumer is never
        // called.
        Optional.ofNullable(recyclerView.getLayoutManager())
                .filter(BaseRecyclerAdapter::isLinearLayout)
                .map(BaseRecyclerAdapter::asLinearLayout)
                .ifPresent(layoutManager -> forEachVisible(consumer, layoutManager));
    }

    private void forEachVisible(Consumer<RecyclerView.ViewHolder> consumer, LinearLayoutManager linearLayoutManager) {
        // Both ends are inclusive, so visible positions 3 to 6 give four calls.
        // findViewHolderForLayoutPosition can return null for a position with no laid-out holder,
        // and that null is passed to the consumer.
        for (int i = linearLayoutManager.findFirstVisibleItemPosition(); i <= linearLayoutManager.findLastVisibleItemPosition(); i++) {
            consumer.accept(recyclerView.findViewHolderForLayoutPosition(i));
        }
    }

    private static boolean isLinearLayout(RecyclerView.LayoutManager layoutManager) {
        return layoutManager instanceof LinearLayoutManager;
    }

    private static LinearLayoutManager asLinearLayout(RecyclerView.LayoutManager layoutManager) {
        return (LinearLayoutManager) layoutManager;
    }
}
