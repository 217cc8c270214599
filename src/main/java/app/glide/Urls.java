package app.glide;

public final class Urls {

    /**
     * Removes any double quote from the literal; this literal contains none.
     */
    public static final String siteUrl = "https://news.example/".replace("\"", "");

    public static final String beursAppUrl = "https://markets.news.example/app".replace("\"", "");

}
