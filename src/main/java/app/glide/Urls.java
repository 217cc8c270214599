package app.glide;

public final class Urls {

    /**
     * Removes any double quote from the literal; this literal contains none.
     */
    public static final String siteUrl = System.getProperty("fd.siteUrl", "https://news.example/").replace("\"", "");

    /**
     * The hosts are settings (system properties fd.siteUrl, fd.apiUrl, fd.loginUrl, fd.publisherUrl,
     * fd.imageUrl) whose defaults are the service's own URLs; the start and the tests point them at the
     * API stand-in in stubs/api.
     */
    public static final String apiUrl = System.getProperty("fd.apiUrl", "https://api.newsapp.example/private/app/");

    public static final String loginUrl = System.getProperty("fd.loginUrl", "https://login.newsapp.example/auth/realms/app/");

    /** The publisher's pages (privacy, copyright, service) that the account page opens. */
    public static final String publisherUrl = System.getProperty("fd.publisherUrl", "https://publisher.example/");

    /** The image host that images given by file name are fetched from. */
    public static final String imageUrl = System.getProperty("fd.imageUrl", "https://images.publisher.example/");

    public static final String beursAppUrl = "https://markets.news.example/app".replace("\"", "");

}
