/*
 * Shows a list of Comment items in a RecyclerView, binding each one to an AutoRefreshViewHolder,
 * and keeps the list in step with new data by diffing it against the current one. submitItems
 * computes the diff, replaces the contents, dispatches change notifications and then scrolls to
 * the last item if a RecyclerView is attached. The inherited recyclerView field is set and cleared
 * by the attach and detach callbacks, and the scroll depends on it. Periodic refresh of on-screen
 * holders comes from SubscribingAdapter, which receives the active flag unchanged.
 */
package app.feed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.comments.Comment;
import util.RecyclerViewUtils;
import app.ui.AutoRefreshViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ArticleListAdapter extends SubscribingAdapter<AutoRefreshViewHolder> {
    private List<Comment> items = new ArrayList<>();

    public ArticleListAdapter(boolean active) {
        super(active);
    }

    /**
     * In the callback, the parameter items shadows the field. The old list is therefore reached
     * through ArticleListAdapter.this.items, and the new list through the bare name.
     */
    private DiffUtil.DiffResult computeDiff(List<Comment> items) {
        return DiffUtil.calculateDiff(
                new DiffUtil.Callback() {
                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        return ArticleListAdapter.this.items.get(oldItemPosition).sameContents(items.get(newItemPosition));
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        return ArticleListAdapter.this.items.get(oldItemPosition).sameItem(items.get(newItemPosition));
                    }

                    @Override
                    public int getNewListSize() {
                        return items.size();
                    }

                    @Override
                    public int getOldListSize() {
                        return ArticleListAdapter.this.items.size();
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AutoRefreshViewHolder holder, int position) {
        holder.bindListener(items.get(position));
    }

    @Override
    public AutoRefreshViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AutoRefreshViewHolder.create(parent);
    }

    public void submitItems(List<Comment> items) {
        // The diff has to be computed before the field is cleared, because it reads the old list
        // through that field. Clearing first would leave the callback with an empty old list.
        final DiffUtil.DiffResult diff = computeDiff(items);
        this.items.clear();
        // The elements are copied into the adapter's own list, so the caller's list object is not
        // kept.
        this.items.addAll(items);
        diff.dispatchUpdatesTo(this);
        scrollIfAttached();
    }

    private void scrollToLast(RecyclerView rv) {
        // The target is the last index, for example 4 for five items. An empty list gives -1.
        RecyclerViewUtils.scrollToPosition(rv, this.items.size() -1);
    }

    public void scrollIfAttached() {
        Optional.ofNullable(recyclerView).ifPresent(this::scrollToLast);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The reference is cleared only when the detaching view is the one stored, so a detach
        // from a different RecyclerView leaves the current reference in place.
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }
}
