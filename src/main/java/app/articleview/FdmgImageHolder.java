/*
 * Shows one article image through data binding and styles its caption text. bind hands the image,
 * the page theme, the parent's width taken at creation and the connectivity state to the binding,
 * and applies them at once. The static showCaption copies the caption-and-credit text to an
 * editable and drops its TextAppearanceSpan and RelativeSizeSpan styling. It then applies a
 * caption or credit style over each ParagraphMarker range before setting the text on a TextView.
 */
package app.articleview;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Stream;

import nl.fd.data.entity.article.FdmgImage;
import nl.fd.data.entity.article.FontScaling;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fd.ui.richtext.ParagraphMarker;
import nl.fdmg.fd.R;

import app.ui.binding.ItemImageBinding;

public class FdmgImageHolder extends ContentViewHolder<FdmgImage> {

    private final ItemImageBinding binding;
    private final ConnectivitySituation situation;

    /**
     * Gemeten breedte van de parent op het moment van aanmaken.
     */
    private final int measuredWidth;

    private FdmgImageHolder(ViewGroup parent, ItemImageBinding binding, ConnectivitySituation situation) {
        super(binding.getRoot());
        this.binding = binding;
        // getMeasuredWidth returns 0 if the parent has not been measured yet; the value is read
        // once and reused for every later bind of this holder.
        this.measuredWidth = parent.getMeasuredWidth();
        this.situation = situation;
    }

    public static FdmgImageHolder create(ViewGroup parent, ConnectivitySituation situation) {
        final ItemImageBinding bindingInflator =
            ItemImageBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                /* attachToParent */false);
        return new FdmgImageHolder(parent, bindingInflator, situation);
    }

    /**
     * Past de stijl voor <em>caption</em> of <em>credit</em> toe
     * op het stuk tekst van de marker.
     */
    private static void applyCaptionStyle(TextView view, Editable caption, ParagraphMarker span) {
        // Marker types other than caption and credit, null included, get no style; calling equals
        // on the literal keeps a null type from throwing.
        if ("caption".equals(span.getType())) {
            applySpan(view, caption, span, new TextAppearanceSpan(view.getContext(), R.style.FdmgImageCaption));
        } else if ("credit".equals(span.getType())) {
            applySpan(view, caption, span, new TextAppearanceSpan(view.getContext(), R.style.FdmgImageCaption_FdmgImageCredit));
        }
    }

    private static Editable clearSpans(TextView view, Editable caption) {
        // All text appearance and relative size spans are removed first, so repeated calls do not
        // stack relative sizes, which multiply when nested; this also drops any such spans that
        // did not come from a marker.
        Arrays.stream(caption.getSpans(0, caption.length(), TextAppearanceSpan.class))
            .forEach(span -> caption.removeSpan(span));
        Arrays.stream(caption.getSpans(0, caption.length(), RelativeSizeSpan.class))
            .forEach(span -> caption.removeSpan(span));
        Stream.of(caption.getSpans(0, caption.length(), ParagraphMarker.class))
            .forEach(span -> applyCaptionStyle(view, caption, span));
        return caption;
    }

    private static void setEditableText(TextView textView, Editable clear) {
        textView.setText(clear, TextView.BufferType.SPANNABLE);
    }

    public static void showCaption(final TextView textView, FdmgImage image) {
        Optional<Editable> clear;
        // A null at any step (the image, its caption or the editable) leaves the Optional empty,
        // and the TextView is hidden instead.
        clear = Optional.ofNullable(image)
            .map(i -> i.getCaptionAndCredit())
            .map(c -> c.edit())
            .map(caption -> clearSpans(textView, caption));
        clear.ifPresent(c -> setEditableText(textView, c));
        if (!clear.isPresent()) textView.setVisibility(View.GONE);
    }

    private static void applySpan(TextView view, Editable caption, ParagraphMarker span, TextAppearanceSpan style) {
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the marker's start join the span, while
        // text added at its end stays outside.
        caption.setSpan(style,
            caption.getSpanStart(span),
            caption.getSpanEnd(span),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        // The relative size is the app's font scale divided by the scale read from the content
        // resolver; for example, 1.2 over 1.0 draws the range at 1.2 times the style's size.
        caption.setSpan(new RelativeSizeSpan(FontScaling.getFontScale() / FontScaling.readFontScale(view.getContext().getContentResolver())),
            caption.getSpanStart(span),
            caption.getSpanEnd(span),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        // The marker stays on the shared caption text, so the next bind styles it again.
    }

    @Override
    public void bind(final FdmgImage stuff, PageTheme theme) {
        this.binding.setImage(stuff);
        this.binding.setPageTheme(theme);
        this.binding.setIndex(this.measuredWidth);
        this.binding.setConnectivity(situation);
        this.binding.executePendingBindings();
    }
}
