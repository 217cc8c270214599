package app.articleview;

import nl.fd.data.entity.article.Content;
import nl.fd.ui.pagetheme.PageTheme;

/**
 * Bindt een stuk {@link Content} aan een view, met een {@link PageTheme}.
 */
public interface ContentBinder<T extends Content> {
    /**
     * The theme comes with every call, so implementations do not need to store one.
     */
    void bindContent(final T content, PageTheme theme, boolean refresh);
}
