package support;

import android.view.View;

/**
 * Small view helpers: a readable name of a view for the logs, and visibility.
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
}
