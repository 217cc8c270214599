/*
 * Shows a dialog explaining gifting, built from a GiftingDetails value. show puts the details into
 * the arguments, and onCreateView reads them back. It then fills an HTML string resource with
 * three counts, replaces the link spans with ones that have no underline, and gives each line a
 * bullet and a line height. Only a fragment created through show has those arguments.
 */
package nl.fd.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ui.binding.GiftingInformationDialogBinding;

import styling.BulletPointSpan;
import util.ui.DimenUtils;
import spans.LineHeightSpan;

import nl.fd.data.entity.gift.GiftingDetails;
import nl.fd.ui.richtext.URLSpanNoUnderline;
import nl.fdmg.fd.R;

import org.parceler.Parcels;

public class GiftingInformationDialogFragment extends DialogFragment {
    /**
     * Argument key shared by show and onCreateView.
     */
    private static final String GIFTING_DETAILS = "giftingDetails";
    
    public static void show(FragmentManager supportFragmentManager, GiftingDetails details) {
        final Bundle args = new Bundle();
        args.putParcelable(GIFTING_DETAILS, Parcels.wrap(details));
        
        final GiftingInformationDialogFragment fragment = new GiftingInformationDialogFragment();
        fragment.setArguments(args);
        
        // The tag lets the FragmentManager find this dialog again.
        fragment.show(supportFragmentManager, "giftingInformationDialog");
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final GiftingInformationDialogBinding binding = GiftingInformationDialogBinding.inflate(inflater, container, false);
        
        binding.backButton.setOnClickListener(createCloseListener());
        
        // getArguments is non-null only when the fragment was created through show.
        final GiftingDetails details = Parcels.unwrap(getArguments().getParcelable(GIFTING_DETAILS));
        
        // The three counts are formatted as strings and the result is parsed as compact HTML,
        // which turns any links in the text into URL spans.
        final SpannableString spannable = new SpannableString(HtmlCompat.fromHtml(
                getResources().getString(
                        R.string.gifting_info_gift_text,
                        Integer.toString(details.getTotalGifts()),
                        Integer.toString(details.getMaxArticleReads()),
                        Integer.toString(details.getExpirationDays())
                ),
                HtmlCompat.FROM_HTML_MODE_COMPACT
        ));
        
        makeLinksNoUnderline(spannable);
        applyLineSpacing(spannable);
        
        binding.giftText.setText(spannable);
        // LinkMovementMethod makes the link spans respond to taps.
        binding.giftText.setMovementMethod(LinkMovementMethod.getInstance());
        
        return binding.getRoot();
    }
    
    private void makeLinksNoUnderline(SpannableString spannable) {
        // The spans are read into an array first, so replacing them does not disturb the loop.
        // Each replacement keeps the same range and URL.
        final URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        
        for (URLSpan urlSpan : urlSpans) {
            int start = spannable.getSpanStart(urlSpan);
            int end = spannable.getSpanEnd(urlSpan);
            spannable.removeSpan(urlSpan);
            spannable.setSpan(new URLSpanNoUnderline(urlSpan.getURL()), start, end, 0);
        }
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a plain Dialog with DialogTheme and no title bar; its content comes from
        // onCreateView.
        final Dialog dialog = new Dialog(requireContext(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
    
    /**
     * Splits the text at each newline and styles each line. Example with "ab\ncd" (length 5): the
     * first pass finds the break at 2 and puts line height and bullet spans on [0,2). It moves the
     * start to 3 and, since 3 < 5, puts the spacing height on [1,2). The second pass finds no
     * break, uses 5 as the end and styles [3,5). It then moves the start to 6 and stops.
     */
    private void applyLineSpacing(SpannableString spannable) {
        final String string = spannable.toString();

        int startIndex = 0;
        while (startIndex < string.length()) {
            int lineBreakIndex = string.indexOf("\n", startIndex);
            if (lineBreakIndex == -1) {
                lineBreakIndex = string.length();
            }

            // SPAN_EXCLUSIVE_INCLUSIVE makes the line height also cover text inserted at the end
            // of the line.
            spannable.setSpan(
                    new LineHeightSpan(
                            getResources().getDimensionPixelSize(R.dimen.giftingInformationLineHeight)
                    ),
                    startIndex,
                    lineBreakIndex,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            );

            // The bullet's radius and gap are converted from dp to pixels, and its color follows
            // the activity's theme.
            spannable.setSpan(
                    new BulletPointSpan(
                            DimenUtils.dpToPx(3.0F, getContext()),
                            DimenUtils.dpToPx(12.0F, getContext()),
                            getResources().getColor(R.color.primary75, getActivity().getTheme())
                    ),
                    startIndex,
                    lineBreakIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // A line break ends before the index. If the break is on the final index then there are no more characters.
            startIndex = lineBreakIndex + 1;
            // if we still have more characters, a line follows and we need spacing
            if (startIndex < string.length()) {
                // The spacing span covers the last character before the break. The extra height
                // therefore goes only to lines that have another line after them, never to the
                // final line.
                spannable.setSpan(
                        new LineHeightSpan(getResources().getDimensionPixelSize(R.dimen.giftingInformationVerticalSpacing)),
                        lineBreakIndex - 1,
                        lineBreakIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }
    }
    
    /**
     * The returned listener dismisses the dialog when the back button is tapped.
     */
    private View.OnClickListener createCloseListener() {
        final GiftingInformationDialogFragment self = this;
        return self::onCloseClicked;
    }
    
    private void onCloseClicked(View view) {
        dismiss();
    }
}
