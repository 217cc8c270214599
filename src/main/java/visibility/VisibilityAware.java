package visibility;

/**
 * A page of the article pager (ArticleHorizontalScrollActivity) that wants to know when it becomes
 * the page the user sees, to send its page views then rather than when it is created off screen.
 */
public interface VisibilityAware {
    void onVisibilityChanged(boolean visible);
}
