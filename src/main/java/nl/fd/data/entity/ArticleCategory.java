package nl.fd.data.entity;

/**
 * The category of an article teaser, read by Gson from its name (ArticleCategoryDeserializer).
 * FAVORITES names the saved-articles list; DUMMY and DUMMY_HORIZONTAL mark placeholder teasers.
 */
public enum ArticleCategory {
    NEWS,
    OPINION,
    LONG_READ,
    FAVORITES,
    DUMMY,
    DUMMY_HORIZONTAL;

    /**
     * The category with this name, in any case; null for an unknown name.
     */
    public static ArticleCategory of(String name) {
        for (ArticleCategory category : values()) {
            if (category.name().equalsIgnoreCase(name)) {
                return category;
            }
        }
        return null;
    }
}
