/*
 * Opens the system share chooser for plain text. Both public helpers put the quoted title in front
 * of the shared text and the subject, add postfixes taken from string resources, and pass the
 * result to one private launcher. That launcher logs a failure instead of throwing it.
 */
package app.support;

import android.content.Context;
import android.content.Intent;

import logging.Logger;
import logging.LoggerFactory;
import nl.fdmg.fd.R;

public class ShareUtils {
    private final static Logger log = LoggerFactory.getLogger(ShareUtils.class);

    private static void startShareChooser(final Context context, final String contentText, final String title) {
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, contentText);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);

        // Any exception from startActivity is logged with the content text and then swallowed, so
        // callers never learn whether the chooser opened.
        try {
            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share)));
        } catch (final Exception ex) {
            log.warnWithArgs("Unable to start chooser activity for {}", contentText, ex);
        }
    }

    public static void shareText(final Context context, final String sharablePlainText, final String title) {
        // For the title Foo the prefix is "'Foo' ", with a trailing space, so the text reads
        // "'Foo' " followed by the shareable text.
        final String subject = "'" + title + "' ";

        startShareChooser(context, subject + sharablePlainText, subject + context.getResources().getString(R.string.standard_share_subject_postfix));
    }

    public static void shareGifting(final Context context, final String sharablePlainText, final String title) {
        final String subject = "'" + title + "' ";
        // Unlike shareText, the gifting postfix is added to the body after the shareable text as
        // well as to the subject.
        final String content = sharablePlainText + context.getResources().getString(R.string.gifting_share_content_postfix);

        startShareChooser(context, subject + content, subject + context.getResources().getString(R.string.gifting_share_subject_postfix));
    }

    private ShareUtils() {
    }
}
