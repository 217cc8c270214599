package app.glide;

public final class Urls {

    /**
     * Removes any double quote from the literal; this literal contains none.
     */
    public static final String siteUrl = System.getProperty("fd.siteUrl", "https://news.example/").replace("\"", "");

    /**
     * The hosts are settings (system properties fd.siteUrl, fd.apiUrl, fd.loginUrl) whose defaults are the
     * service's own URLs; the start and the tests point them at the API stand-in in stubs/api.
     */
    public static final String apiUrl = System.getProperty("fd.apiUrl", "https://api.newsapp.example/private/app/");

    public static final String loginUrl = System.getProperty("fd.loginUrl", "https://login.newsapp.example/auth/realms/app/");

    public static final String beursAppUrl = "https://markets.news.example/app".replace("\"", "");

}
