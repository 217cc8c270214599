/*
 * Turns RecyclerView scroll callbacks into visibility events for the one adapter position given at
 * construction, as long as the list uses a LinearLayoutManager. onScrolled places that position in
 * an ItemVisibility state using the visible and completely visible positions. handleVisibility
 * then reports a change of state through transitionTo or, while the item stays cut off at an edge,
 * the scroll direction through dispatchPartialVisibility. The last state is kept between scrolls
 * and reset to UNKNOWN whenever a different RecyclerView sends the event.
 */
package nl.fd.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemVisibilityMonitor extends RecyclerView.OnScrollListener {
    protected final int adapterPosition;

    private RecyclerView recyclerView;

    private ItemVisibility visibility = ItemVisibility.UNKNOWN;
    private LinearLayoutManager layoutManager;

    public ListItemVisibilityMonitor(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    /**
     * Caches the layout manager only when a new RecyclerView instance arrives. If that list's
     * layout manager is not a LinearLayoutManager, layoutManager stays null and onScrolled ignores
     * every event from it.
     */
    private void attachRecyclerView(RecyclerView recycler) {
        if (recyclerView != recycler) {
            this.recyclerView = recycler;
            if (recycler.getLayoutManager() instanceof LinearLayoutManager) {
                this.layoutManager = ((LinearLayoutManager) recycler.getLayoutManager());
            } else {
                this.layoutManager = null;
            }
            visibility = ItemVisibility.UNKNOWN;
        }
    }

    /**
     * At the top edge a positive delta hides more of the item and zero or a negative delta reveals
     * more; at the bottom edge the signs are reversed.
     */
    private void dispatchPartialVisibility(ItemVisibility visibility, int dy) {
        if (visibility == ItemVisibility.TOP_VIEWPORT) {
            if (dy > 0) {
                onPartiallyHidden(dy);
            } else {
                onPartiallyVisible(dy);
            }
        } else if (visibility == ItemVisibility.BOTTOM_VIEWPORT) {
            if (dy < 0) {
                onPartiallyHidden(dy);
            } else {
                onPartiallyVisible(dy);
            }
        }
    }

    /**
     * A repeated state only produces a callback for TOP_VIEWPORT and BOTTOM_VIEWPORT, the two
     * partially but not fully visible states; repeated ABOVE, BELOW or IN_VIEWPORT scrolls report
     * nothing.
     */
    private void handleVisibility(ItemVisibility newVisibility, int dy) {
        if (visibility != newVisibility) {
            transitionTo(newVisibility, dy);
        } else if (newVisibility.isPartiallyVisible() && !newVisibility.isFullyVisible()) {
            dispatchPartialVisibility(newVisibility, dy);
        }
    }

    /**
     * Example: position 5 is first visible but position 6 is first completely visible, so the item
     * is TOP_VIEWPORT; if 5 were also first completely visible it would be IN_VIEWPORT. A negative
     * completely-visible index means no item fits whole, which also counts as cut off.
     */
    private void resolveVisibility(int dy, int firstVisibleIndex, int lastVisibleIndex) {
        int firstCompletelyVisibleIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (adapterPosition == firstVisibleIndex) {
            if (firstCompletelyVisibleIndex < 0 || adapterPosition != firstCompletelyVisibleIndex) {
                handleVisibility(ItemVisibility.TOP_VIEWPORT, dy);
            } else {
                handleVisibility(ItemVisibility.IN_VIEWPORT, dy);
            }
        } else if (adapterPosition == lastVisibleIndex) {
            int lastCompletelyVisibleIndex = layoutManager.findLastCompletelyVisibleItemPosition();
            if (lastCompletelyVisibleIndex < 0 || adapterPosition != lastCompletelyVisibleIndex) {
                handleVisibility(ItemVisibility.BOTTOM_VIEWPORT, dy);
            } else {
                handleVisibility(ItemVisibility.IN_VIEWPORT, dy);
            }
        } else {
            handleVisibility(ItemVisibility.IN_VIEWPORT, dy);
        }
    }

    /**
     * From UNKNOWN the absolute state is reported. Otherwise the first matching branch wins, so a
     * jump from IN_VIEWPORT to ABOVE_VIEWPORT fires onHidden only, and a jump from hidden to
     * IN_VIEWPORT fires onPartiallyVisible only. TOP to BOTTOM fires nothing, but the new state is
     * still stored.
     */
    private void transitionTo(ItemVisibility newVisibility, int dy) {
        if (visibility == ItemVisibility.UNKNOWN) {
            if (newVisibility.isFullyVisible()) {
                onFullyVisible(dy);
            } else if (newVisibility.isPartiallyVisible()) {
                onPartiallyVisible(dy);
            } else {
                onHidden(dy);
            }
        } else {
            if (!visibility.isPartiallyVisible() && newVisibility.isPartiallyVisible()) {
                onPartiallyVisible(dy);
            } else if (visibility.isPartiallyVisible() && !newVisibility.isPartiallyVisible()) {
                onHidden(dy);
            } else if (!visibility.isFullyVisible() && newVisibility.isFullyVisible()) {
                onFullyVisible(dy);
            } else if (visibility.isFullyVisible() && !newVisibility.isFullyVisible()) {
                onPartiallyHidden(dy);
            }
        }
        visibility = newVisibility;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        attachRecyclerView(recyclerView);

        if (layoutManager != null) {
            // Use the scroll delta along the layout's orientation.
            int offset = layoutManager.getOrientation() == 0 ? dx : dy;
            // With an empty list both positions are RecyclerView.NO_POSITION (-1), so any
            // non-negative adapterPosition is classed BELOW_VIEWPORT.
            final int firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
            final int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();

            if (adapterPosition < firstVisibleIndex) {
                handleVisibility(ItemVisibility.ABOVE_VIEWPORT, offset);
            } else if (adapterPosition > lastVisibleIndex) {
                handleVisibility(ItemVisibility.BELOW_VIEWPORT, offset);
            } else {
                resolveVisibility(offset, firstVisibleIndex, lastVisibleIndex);
            }
        }
    }

    /**
     * Every callback receives the delta along the list's orientation, which is dx for a horizontal
     * list despite the parameter name.
     */
    protected abstract void onFullyVisible(int dy);

    protected abstract void onPartiallyVisible(int dy);

    protected abstract void onHidden(int dy);

    protected abstract void onPartiallyHidden(int dy);

    /**
     * partial is true for the three states with any part on screen, fully only for IN_VIEWPORT;
     * transitionTo compares these flags, not the states.
     */
    private enum ItemVisibility {
        UNKNOWN(false, false),
        ABOVE_VIEWPORT(false, false),
        TOP_VIEWPORT(true, false),
        IN_VIEWPORT(true, true),
        BOTTOM_VIEWPORT(true, false),
        BELOW_VIEWPORT(false, false);

        private final boolean partial;
        private final boolean fully;

        ItemVisibility(boolean partially, boolean fully) {
            this.partial = partially;
            this.fully = fully;
        }

        boolean isFullyVisible() {
            return fully;
        }

        boolean isPartiallyVisible() {
            return partial;
        }
    }
}
