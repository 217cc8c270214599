/*
 * Makes links in a TextView clickable and restyles them. styleLinks installs the click handler,
 * then swaps each plain URLSpan for an underline-free span tinted by the page theme. Clicks go to
 * openLink, which opens external links outside the app and internal ones in ArticleActivity.
 * replaceUrlSpans leaves spans it has already replaced alone, so a second run on the same text
 * changes nothing.
 */
package nl.fd.ui.misc;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import java.util.Optional;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.data.entity.WebLink;
import nl.fd.ui.activity.ArticleActivity;
import nl.fd.ui.pagetheme.PageTheme;

public class LinkHandler {
    private static final Logger logger = LoggerFactory.getLogger(LinkHandler.class);

    /**
     * With autoLinkify false the view is left untouched. Text that is already Spannable is edited
     * in place; any other text is copied into a SpannableString and set back as SPANNABLE so the
     * new spans are kept.
     */
    public static void styleLinks(TextView textView, boolean autoLinkify, PageTheme pageTheme) {
        if (autoLinkify) {
            setLinkClickHandler(textView);
            final Spannable spannable = (textView.getText() instanceof Spannable) ?
                    (Spannable) textView.getText() : new SpannableString(textView.getText());
            replaceUrlSpans(spannable, pageTheme);
            textView.setText(spannable, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Always returns true, so the movement method treats the click as handled. WebLink decides
     * between opening the link externally and showing it on the in-app article screen.
     */
    private static boolean openLink(TextView view, String link) {
        WebLink webLink = WebLink.fromUrl(link);
        if (webLink.isExternal()) {
            webLink.open(view.getContext());
        } else {
            ArticleActivity.start(view.getContext(), webLink);
        }
        return true;
    }

    public static void setLinkClickHandler(TextView textView) {
        BetterLinkMovementMethod.linkifyHtml(textView).setOnLinkClickListener(LinkHandler::openLink);
    }

    /**
     * getSpans for URLSpan also returns subclasses, so the two counts differ only when some span
     * is not a URLSpanNoUnderline. For example, 3 URLSpans of which 2 are no-underline gives 3 !=
     * 2, which is true.
     */
    public static boolean hasUnderlinedLinks(Spannable spannable) {
        final int length = spannable.length();
        return spannable.getSpans(0, length, URLSpan.class).length !=
                spannable.getSpans(0, length, URLSpanNoUnderline.class).length;
    }

    public static void replaceUrlSpans(Spannable spannable, PageTheme pageTheme) {
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            // The exact class check keeps subclasses, including earlier URLSpanNoUnderline
            // replacements and other custom spans. Empty spans, where end <= start, are also left
            // in place.
            if (span.getClass() == URLSpan.class) {
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                if (end > start) {
                    spannable.removeSpan(span);
                    spannable.setSpan(new URLSpanNoUnderline(span.getURL(), pageTheme), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                logger.trace("Not replacing customized {}", span.getClass().getSimpleName());
            }
        }
    }

    /**
     * Link span drawn without underline, in the page theme's link color when a theme is given.
     */
    private static class URLSpanNoUnderline extends URLSpan {
        final Integer linkColor;

        URLSpanNoUnderline(String url, PageTheme pageTheme) {
            super(url);
            this.linkColor = Optional.ofNullable(pageTheme).map(PageTheme::getLinkColor).orElse(null);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            paint.setUnderlineText(false);
            Optional.ofNullable(linkColor).ifPresent(paint::setColor);
        }
    }
}
