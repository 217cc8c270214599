package util;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView helpers. */
public final class RecyclerViewUtils {
    private RecyclerViewUtils() {
    }

    /** Scrolls to the position; a negative position (an empty list) scrolls nowhere. */
    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        if (recyclerView != null && position >= 0) {
            recyclerView.scrollToPosition(position);
        }
    }
}
