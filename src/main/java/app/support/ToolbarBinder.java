package app.support;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Sets up the article pager of ArticleHorizontalScrollActivity: no overscroll glow at the first and
 * last article, since the pages are swiped sideways under a fixed nav bar.
 */
public final class ToolbarBinder {

    private ToolbarBinder() {}

    public static void configure(ViewPager2 pager) {
        View inner = pager.getChildAt(0);
        if (inner != null) {
            inner.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }
}
