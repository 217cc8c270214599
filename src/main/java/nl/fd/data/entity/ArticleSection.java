package nl.fd.data.entity;

import java.util.Optional;

/**
 * A section of the site. key names it in the API's section path, path in the site's URL, name is
 * its title.
 */
public enum ArticleSection {
    CORPORATE("bedrijfsleven", "Bedrijfsleven"),
    ECONOMY("economie", "Economie"),
    FINANCIAL_MARKETS("financiele-markten", "Financiële markten"),
    OPINION("opinie", "Opinie"),
    POLITICS("politiek", "Politiek"),
    SOCIETY("samenleving", "Samenleving"),
    TECH_AND_INNOVATION("tech", "Tech");

    public final String key;
    public final String path;
    private final String name;

    ArticleSection(String key, String name) {
        this.key = key;
        this.path = key;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The section whose path is the first segment of the given URL path, if any.
     */
    public static Optional<ArticleSection> fromPath(String urlPath) {
        String first = urlPath == null ? "" : urlPath.replaceFirst("^/", "").split("/")[0];
        for (ArticleSection section : values()) {
            if (section.path.equals(first)) {
                return Optional.of(section);
            }
        }
        return Optional.empty();
    }
}
