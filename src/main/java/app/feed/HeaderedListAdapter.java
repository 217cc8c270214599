/*
 * Shows follow items below one fixed first row, a BottomLineViewHolder with view type 0, so each
 * adapter position is one more than its index in items. setItems diffs by item id, with the first
 * row matching only itself, then replaces the list and dispatches the changes. Follow rows are
 * bound with the theme, data provider and event service, and unbound when their view detaches.
 */
package app.feed;

import app.interests.FollowItem;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import events.EventService;

import follow.BottomLineViewHolder;
import follow.FollowViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.analytics.NewsApi;

import nl.fd.ui.pagetheme.PageTheme;

import dagger.Lazy;

public class HeaderedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<FollowItem> items = new ArrayList<>();
    private final PageTheme pageTheme;
    private final Lazy<NewsApi> dataProvider;
    private final EventService eventHandler;

    public HeaderedListAdapter(PageTheme pageTheme, Lazy<NewsApi> dataProvider, EventService eventHandler) {
        this.pageTheme = pageTheme;
        this.dataProvider = dataProvider;
        this.eventHandler = eventHandler;
    }


    /**
     * Both list sizes count the fixed first row as well as the items.
     */
    private DiffUtil.DiffResult calculateDiff(List<FollowItem> newList) {
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {


            @Override
            public int getOldListSize() {
                return items.size() + 1;
            }

            @Override
            public int getNewListSize() {
                return newList.size() + 1;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Always false, so every row that stays is rebound after each setItems.
                return false;
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // The first row matches only the first row, so items never pair with it.
                if (oldItemPosition == 0 || newItemPosition == 0) {
                    return oldItemPosition == newItemPosition;
                } else {
                    // Positions are shifted down by one to skip the first row; items with equal
                    // ids count as the same row.
                    FollowItem oldItem = items.get(oldItemPosition - 1);
                    FollowItem newItem = newList.get(newItemPosition - 1);
                    return TextUtils.equals(oldItem.getId(), newItem.getId());
                }
            }
        });
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The first row only gets the page theme.
        if (holder instanceof BottomLineViewHolder) {
            ((BottomLineViewHolder) holder).applyPageTheme(pageTheme);
        } else if (position > 0 && holder instanceof FollowViewHolder) {
            ((FollowViewHolder) holder).bind(items.get(position - 1), pageTheme, dataProvider, eventHandler);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return BottomLineViewHolder.create(parent);
        } else {
            return FollowViewHolder.create(parent);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Follow holders are unbound when their view detaches from the window.
        if (holder instanceof FollowViewHolder) {
            ((FollowViewHolder) holder).unbind();
        }
        super.onViewDetachedFromWindow(holder);
    }

    public void setItems(List<FollowItem> newList) {
        // Computed before the items are replaced, because the callback reads the current items
        // list.
        DiffUtil.DiffResult diffResult = calculateDiff(newList);
        this.items.clear();
        this.items.addAll(newList);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        // One more than the items, so an empty list still shows the first row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }
}
