package app.analytics;

import android.content.Context;

import app.network.HeaderFactory;

/**
 * Downloads files (PDFs and other links the web pages open) with the app's request headers. The
 * screens receive it lazily; it keeps the application context and the header factory.
 */
public class FileDownloader {
    private final Context context;
    private final HeaderFactory headerFactory;

    public FileDownloader(Context context, HeaderFactory headerFactory) {
        this.context = context.getApplicationContext();
        this.headerFactory = headerFactory;
    }
}
