package support;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Small view helpers: a readable name of a view for the logs, visibility, and scrolling a list so
 * an item stands at its top.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * The view's class and id name, e.g. "TextView(title)"; "null" for no view.
     */
    public static String describe(View view) {
        if (view == null) {
            return "null";
        }
        String id = "no id";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = String.valueOf(view.getId());
            }
        }
        return view.getClass().getSimpleName() + "(" + id + ")";
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Puts the item at the top of the list without animating; a list without a linear layout
     * only scrolls the item into view.
     */
    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        if (recyclerView == null || position < 0) {
            return;
        }
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
