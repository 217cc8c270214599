package app.support;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;

import app.common.ViewExtensionsKt;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fdmg.fd.R;

/**
 * The binding helpers the card holders and binding classes share: dates (through
 * app.article.view.DateFormatter), teaser texts and flags, view sizes, margins and tags.
 */
public final class DateFormatter {

    private DateFormatter() {}

    private static final app.article.view.DateFormatter DATES = app.article.view.DateFormatter.INSTANCE;

    /** Today as "HH:mm", other days as "d MMM HH:mm"; null gives "". */
    public static String format(DateTime date) {
        return DATES.formatSmart(date, true);
    }

    public static String formatDate(DateTime date, boolean withTime) {
        return DATES.formatSmart(date, withTime);
    }

    /** Article ids arrive as strings; anything that is not a number gives 0 (no article). */
    public static long parseId(String id) {
        try {
            return id == null ? 0L : Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setContentText(TextView view, CharSequence text) {
        view.setText(text);
    }

    /** A null value keeps that margin as it is. */
    public static void setMargins(View view, Float left, Float top, Float bottom, Float right) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(left == null ? lp.leftMargin : Math.round(left),
                top == null ? lp.topMargin : Math.round(top),
                right == null ? lp.rightMargin : Math.round(right),
                bottom == null ? lp.bottomMargin : Math.round(bottom));
        view.setLayoutParams(lp);
    }

    public static void setViewTag(View view, String tag) {
        ViewExtensionsKt.setLabelTag(view, tag);
    }

    /** Height of the view plus its top and bottom margins. */
    public static int getViewMargins(View view) {
        int height = view.getHeight();
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            height += lp.topMargin + lp.bottomMargin;
        }
        return height;
    }

    // Teaser texts and flags

    public static CharSequence getTitle(Teaser teaser) {
        return teaser.getTitle() == null ? "" : Html.fromHtml(teaser.getTitle(), Html.FROM_HTML_MODE_LEGACY);
    }

    public static CharSequence title(Teaser teaser) {
        return getTitle(teaser);
    }

    public static CharSequence formatSubtitle(Teaser teaser) {
        return getTitle(teaser);
    }

    public static boolean hasImage(Teaser teaser) {
        return teaser.getImage() != null;
    }

    public static boolean isImageVisible(Teaser teaser) {
        return hasImage(teaser);
    }

    /** A teaser without its own image shows the app's logo in its place. */
    public static boolean isFdTeaser(Teaser teaser) {
        return !hasImage(teaser);
    }

    public static boolean isLogoVisible(Teaser teaser) {
        return isFdTeaser(teaser);
    }

    /** The label above the title; hidden without a label. */
    public static void bindTag(TextView view, Teaser teaser) {
        view.setText(teaser.getLabel());
        view.setVisibility(TextUtils.isEmpty(teaser.getLabel()) ? View.GONE : View.VISIBLE);
    }

    public static void bindTeaserTag(TextView view, Teaser teaser) {
        bindTag(view, teaser);
    }

    public static void bindPublicationDate(TextView view, Teaser teaser) {
        view.setText(DATES.formatSmart(teaser.getPublicationDate(), false));
        view.setVisibility(teaser.getPublicationDate() == null ? View.GONE : View.VISIBLE);
    }

    /** The teaser data carries no reading time, so the view stays hidden. */
    public static void bindReadingTime(TextView view, Teaser teaser) {
        view.setVisibility(View.GONE);
    }

    /** The flow row holds the label (and reading time): hidden when the label is. */
    public static void bindTopFlow(View flow, Teaser teaser) {
        flow.setVisibility(TextUtils.isEmpty(teaser.getLabel()) ? View.GONE : View.VISIBLE);
    }

    /** Inverted teasers get the dark background, emphasized ones the middle one. */
    public static void applyEmphasis(View view, boolean inverted, Boolean emphasized) {
        int color = inverted ? R.color.background_dark
                : Boolean.TRUE.equals(emphasized) ? R.color.background_middle : R.color.background_light;
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), color));
    }

    public static void applyHighlight(View view, boolean active, boolean inverted) {
        applyEmphasis(view, inverted, active);
    }

    // Sizes

    private static int availableWidth(View parent) {
        int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getMeasuredWidth();
        if (width <= 0) width = parent.getResources().getDisplayMetrics().widthPixels;
        return width - parent.getPaddingLeft() - parent.getPaddingRight();
    }

    private static int horizontalMargins(View view) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            return lp.leftMargin + lp.rightMargin;
        }
        return 0;
    }

    /** Width of one image when itemsPerPage teasers share the parent (0 counts as 1). */
    public static int getImageWidth(int itemsPerPage, ViewGroup parent, View root) {
        return (availableWidth(parent) - horizontalMargins(root)) / Math.max(1, itemsPerPage);
    }

    public static int getImageSize(int typeBits, ViewGroup parent, View root) {
        return getImageWidth(typeBits, parent, root);
    }

    public static int getAdWidth(ViewGroup parent) {
        return availableWidth(parent);
    }

    /** Teasers per row of a section block, from the column count of the screen size. */
    public static int getItemWidth(RecyclerView list, View root) {
        return list.getResources().getInteger(R.integer.homeSectionColumns);
    }

    public static int getItemSize(RecyclerView list, View root) {
        return list.getResources().getInteger(R.integer.homeHighlightedColumns);
    }
}
