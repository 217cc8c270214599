package network;

import android.app.Activity;

import app.analytics.FileDownloader;
import app.analytics.NewsApi;
import dagger.Lazy;

/**
 * The network services behind the dialogs of one activity: the file downloader and the data
 * service, resolved only when a dialog needs them. The last argument is the dialog's listener,
 * none for the base activity.
 */
public class NetworkDialogController {

    private final Activity activity;
    private final Lazy<FileDownloader> fileDownloader;
    private final Lazy<NewsApi> newsApi;
    private final Object listener;

    public NetworkDialogController(Activity activity, Lazy<FileDownloader> fileDownloader, Lazy<NewsApi> newsApi,
                                   Object listener) {
        this.activity = activity;
        this.fileDownloader = fileDownloader;
        this.newsApi = newsApi;
        this.listener = listener;
    }
}
