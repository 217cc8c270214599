/*
 * Starts paging from RecyclerView scroll events. After a load it waits until the item count grows
 * past the last recorded total, then calls loadMore again once the user scrolls within five items
 * of the end. removeExisting trims incoming cards that repeat cards already shown.
 */
package app.feed;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.Card;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import logging.Logger;
import logging.LoggerFactory;

/**
 * EndlessScroller
 */

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(EndlessScrollListener.class);

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private static final int VISIBLE_THRESHOLD = 5;

    /**
     * Item count seen when loading last finished; a new load is allowed only after the count grows
     * past it.
     */
    private int previousTotalItems = 0;
    /**
     * Starts true, so the first growth from 0 arms the listener before any loadMore.
     */
    private boolean loading = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
        // Assumes a LinearLayoutManager; another layout manager fails here with a
        // ClassCastException.
        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        LOGGER.trace("visible: {}, totalItems: {}, firstVisible: {}}, mLoading: {}, mPreviousTotal: {}", visibleItemCount, totalItemCount, firstVisibleItem, loading, previousTotalItems);

        if (loading && totalItemCount > previousTotalItems) {
            loading = false;
            previousTotalItems = totalItemCount;
        }
        // Needs a real scroll. Example: 20 items, 6 visible, first visible at 10 gives 14 <= 15,
        // so loadMore runs.
        if (!loading && (dx != 0 || dy != 0) && totalItemCount - visibleItemCount <= firstVisibleItem + VISIBLE_THRESHOLD) {
            loadMore();
            loading = true;
        }
    }

    public abstract void loadMore();

    /**
     * Removes leading cards whose ids already occur in existingCards, searching from the end of
     * existingCards down to the last match, and stops at the first card without a match. Existing
     * [a,b,c] with new [b,c,d] returns [d]. The cards list itself is modified.
     */
    public static List<Card> removeExisting(List<Card> existingCards, List<Card> cards) {
        // remove overlapping of items
        int foundPos = 0;
        for (Iterator<Card> iterator = cards.iterator(); iterator.hasNext(); ) {
            Card teaser = iterator.next();
            int pos = existingCards.size() - 1;
            boolean found = false;
            while (pos >= foundPos) {
                String id = existingCards.get(pos).getId();
                if (TextUtils.equals(id, teaser.getId())) {
                    foundPos = pos;
                    iterator.remove();
                    found = true;
                    break;
                }
                pos--;
            }
            if (!found) {
                break;
            }
        }
        return cards;
    }

    /**
     * Call when the list is cleared, so that loading can start again from zero items.
     */
    public void reset() {
        loading = true;
        previousTotalItems = 0;
    }
}
