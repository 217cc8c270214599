/*
 * Shows a dialog for sharing an article, either as a gift link carrying a token or as a standard
 * link. newInstance stores the link metadata and optional gifting details in the arguments.
 * onAttach picks a token store: the host context when it implements GiftingTokenStore, otherwise
 * an in-memory one. onCreateView unpacks the arguments, wires listeners, fills the labels and
 * chooses which layout shows first. The radio group switches between the gift and standard
 * layouts. The generate button requests a token, stores it and shares straight away, while request
 * errors fall back to the limit layout or the standard-only layout.
 */
package nl.fd.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.NewsApi;

import app.ui.binding.GiftingDialogBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gifting.GiftingTokenStore;

import dagger.Lazy;

import java.lang.reflect.Type;
import java.util.Optional;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.app.FdApplication;
import nl.fd.data.entity.WebLinkMetadata;
import nl.fd.data.entity.gift.GenerateGiftingTokenResponse;
import nl.fd.data.entity.gift.GiftingDetails;
import nl.fd.data.entity.gift.GiftingError;
import nl.fdmg.fd.R;

import org.parceler.Parcels;

import retrofit2.HttpException;

import io.reactivex.disposables.CompositeDisposable;

import app.support.ShareUtils;

/**
 * Dialog for sharing an article, either as a gift link or as a standard link.
 */
public class GiftingDialogFragment extends DialogFragment {
    private static final Logger logger = LoggerFactory.getLogger(GiftingDialogFragment.class);

    private GiftingDialogBinding binding;

    Lazy<NewsApi> articleService;
    private CompositeDisposable disposables;
    /**
     * Read in onCreateView; bindLabels and the layout choice dereference it without a null check.
     */
    private GiftingDetails giftingDetails;
    private long articleId;
    private WebLinkMetadata metadata;

    /**
     * Hex color strings without alpha, passed as format arguments into the HTML label resources.
     */
    private String primaryColor;
    private String secondaryColor;

    /**
     * Chosen in onAttach; onDeliveryTypeChanged, onCreateView and shareGiftLink read it to decide
     * whether a token already exists for the article.
     */
    private GiftingTokenStore giftingTokenStore;

    /**
     * Appends the token with the right separator. Example: a share URL "/artikel/1" becomes
     * "/artikel/1?gift=abc", and "/artikel/1?x=2" becomes "/artikel/1?x=2&gift=abc".
     */
    private String buildGiftUrl(WebLinkMetadata metadata, String token) {
        StringBuilder url = new StringBuilder(metadata.getShareUrl());
        if (metadata.getShareUrl().contains("?")){
            url.append("&");
        }else{
            url.append("?");
        }
        url.append("gift=").append(token);
        return url.toString();
    }


    private View.OnClickListener closeClickListener() {
        return this::onCloseClick;
    }

    /**
     * Disables, unchecks and dims the gift option, selects standard, and shows only the standard
     * share choice layout; used when gifting is impossible for this article.
     */
    private void showStandardOnly(){
        binding.radioGift.setEnabled(false);
        binding.radioGift.setChecked(false);
        binding.radioGift.setAlpha(0.5f);
        binding.radioStandard.setChecked(true);
        binding.giftChoiceLayout.setVisibility(View.GONE);
        binding.shareGiftLayout.setVisibility(View.GONE);
        binding.standardShareChoiceLayout.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener shareClickListener() {
        return this::onShareClick;
    }

    private View.OnClickListener generateClickListener() {
        return this::onGenerateClick;
    }


    /**
     * Reads the HTTP error body as JSON into the same response type used on success. Unreadable or
     * malformed bodies throw a RuntimeException, which onGenerateGiftError catches.
     */
    private GenerateGiftingTokenResponse parseErrorResponse(HttpException exception) {
        Gson gson = new Gson();
        Type giftingResponseType = new TypeToken<GenerateGiftingTokenResponse>() {}.getType();
        return gson.fromJson(exception.response().errorBody().charStream(), giftingResponseType);
    }

    /**
     * Tints a drawable resource with a color resource and sets its bounds to its intrinsic size,
     * because an ImageSpan draws the drawable inside its bounds.
     */
    private Drawable tintDrawable(int resId, int tintColor) {
        Drawable icon = DrawableCompat.wrap(getResources().getDrawable(resId, getContext().getTheme()));
        DrawableCompat.setTint(icon, getResources().getColor(tintColor, getContext().getTheme()));
        icon.mutate().setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        return icon;
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Bound to the gifting explanation view; opens the information dialog with the same gifting
     * details.
     */
    private void onShareClick(View v) {
        GiftingInformationDialogFragment.show(getActivity().getSupportFragmentManager(), giftingDetails);
    }

    /**
     * articleId stays 0 until onCreateView parses it from the metadata, so a click before that
     * point does nothing.
     */
    private void onGenerateClick(View view) {
        if (articleId != 0) {
            disposables.add(
                    articleService.get()
                            .generateGiftingToken(articleId)
                            .subscribe(response -> onGiftTokenGenerated(response), t -> onGenerateGiftError(t))
            );
        }
    }

    /**
     * With the gift option checked, a missing stored token shows the generate layout and an
     * existing token shows the share layout; the standard option shows only the standard share
     * choice.
     */
    private void onDeliveryTypeChanged(RadioGroup group, int checkedId) {
        switch(checkedId){
            case R.id.radio_gift:
                if (giftingTokenStore.loadGiftingToken(articleId) == null){
                    binding.giftChoiceLayout.setVisibility(View.VISIBLE);
                    binding.shareGiftLayout.setVisibility(View.GONE);
                } else {
                    binding.giftChoiceLayout.setVisibility(View.GONE);
                    binding.shareGiftLayout.setVisibility(View.VISIBLE);
                }
                binding.standardShareChoiceLayout.setVisibility(View.GONE);
                break;
            case R.id.radio_standard:
                binding.giftChoiceLayout.setVisibility(View.GONE);
                binding.shareGiftLayout.setVisibility(View.GONE);
                binding.standardShareChoiceLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shares nothing when the share URL already holds a gift parameter; otherwise it adds the
     * stored token for this article to the URL.
     */
    private void shareGiftLink(WebLinkMetadata metadata) {
        if (!metadata.getShareUrl().contains("gift=")) {
            String shareUrl = buildGiftUrl(metadata, giftingTokenStore.loadGiftingToken(articleId));
            ShareUtils.shareGifting(
                    getActivity(),
                    shareUrl,
                    metadata.getShareTitle()
            );
        }
    }


    private void shareArticleLink(WebLinkMetadata metadata) {
        ShareUtils.shareText(
                getActivity(),
                metadata.getShareUrl(),
                metadata.getShareTitle()
        );
    }

    /**
     * With no metadata the click does nothing.
     */
    private void onShareArticleClick(View view) {
        Optional.ofNullable(metadata).ifPresent(this::shareArticleLink);
    }

    private void onShareGiftClick(View view) {
        shareGiftIfAvailable();
    }

    private static void putGiftingDetails(Bundle arguments, GiftingDetails giftingDetails) {
        arguments.putParcelable("giftingDetails", Parcels.wrap(giftingDetails));
    }

    private RadioGroup.OnCheckedChangeListener deliveryTypeListener() {
        return this::onDeliveryTypeChanged;
    }

    private void shareGiftIfAvailable() {
        Optional.ofNullable(metadata).ifPresent(this::shareGiftLink);
    }

    /**
     * HTTP errors are parsed for their error code: LIMIT_EXCEEDED switches to the limit layout,
     * while any other code or an unreadable body is logged as an error and falls back to
     * standard-only. Errors that are not HTTP errors go straight to standard-only without logging.
     */
    private void onGenerateGiftError(Throwable t) {
        if (t instanceof HttpException){
            GenerateGiftingTokenResponse response = null;
            try {
                response = parseErrorResponse((HttpException)t);
            } catch (RuntimeException e) {
                logger.trace("Gifting error body could not be read");
            }
            if (response != null && response.getError() == GiftingError.LIMIT_EXCEEDED){
                logger.traceWithArg("Gifting details error: {}", response.getError().toString());
                showLimitReached();
            } else {
                logger.errorWithArg("Gifting details error: {}", String.valueOf(response == null ? null : response.getError()));
                showStandardOnly();
            }
        } else {
            showStandardOnly();
        }
    }

    /**
     * Stores the token before switching layouts and sharing, because shareGiftLink reads it back
     * from the store.
     */
    private void onGiftTokenGenerated(GenerateGiftingTokenResponse response) {
        giftingTokenStore.saveGiftingToken(articleId, response.getToken());
        binding.giftChoiceLayout.setVisibility(View.GONE);
        binding.shareGiftLayout.setVisibility(View.VISIBLE);
        shareGiftIfAvailable();
    }

    /**
     * Fills every label from the gifting details, so those details must be non-null. The radio
     * labels take the two color strings, the counters take remaining gifts, max reads, renewal
     * date and total gifts, and both buttons get a gift icon tinted differently.
     */
    private void bindLabels() {
        binding.radioGift.setText(HtmlCompat.fromHtml(
                getResources().getString(R.string.gifting_label_radio_gift, primaryColor, secondaryColor),
                HtmlCompat.FROM_HTML_MODE_COMPACT
        ));
        binding.radioStandard.setText(HtmlCompat.fromHtml(
                getResources().getString(R.string.gifting_label_radio_standard, primaryColor, secondaryColor),
                HtmlCompat.FROM_HTML_MODE_COMPACT
        ));
        binding.giftingGiftsRemaining.setText(HtmlCompat.fromHtml(
                getResources().getString(R.string.gifting_gifts_remaining, Integer.toString(giftingDetails.getRemainingGifts())),
                HtmlCompat.FROM_HTML_MODE_COMPACT
        ));
        binding.giftingShare.setText(HtmlCompat.fromHtml(
                getResources().getString(R.string.gifting_gifts_share, Integer.toString(giftingDetails.getMaxArticleReads())),
                HtmlCompat.FROM_HTML_MODE_COMPACT
        ));
        binding.standardShareText1.setText(
                getResources().getString(R.string.standard_share_text1, giftingDetails.getRenewalDateFormatted(), Integer.toString(giftingDetails.getTotalGifts()))
        );
        binding.standardShareText2.setText(Html.fromHtml(
                getResources().getString(R.string.standard_share_text2),
                Html.FROM_HTML_MODE_COMPACT
        ));

        binding.generateButton.setText(buildGiftLabel(R.color.neutral100, R.string.gifting_generate));
        binding.shareButton.setText(buildGiftLabel(R.color.neutral10, R.string.gifting_share));
    }

    /**
     * Both standard share buttons share the plain article link, while the share button shares the
     * gift link.
     */
    private void setupListeners() {
        binding.cancelButtonArea.setOnClickListener(closeClickListener());
        binding.generateButton.setOnClickListener(generateClickListener());
        binding.shareButton.setOnClickListener(shareGiftClickListener());
        binding.standardShareButton.setOnClickListener(shareArticleClickListener());
        binding.standardShareChoiceButton.setOnClickListener(shareArticleClickListener());
        binding.giftRadioGroup.setOnCheckedChangeListener(deliveryTypeListener());
        binding.giftingExplain.setOnClickListener(shareClickListener());

    }

    private View.OnClickListener shareArticleClickListener() {
        return this::onShareArticleClick;
    }

    private View.OnClickListener shareGiftClickListener() {
        return this::onShareGiftClick;
    }

    /**
     * The metadata goes under the key "articleId", and onCreateView reads it back under that same
     * key. The gifting details are stored only when non-null.
     */
    public static void newInstance(FragmentManager fragmentManager,
                                   WebLinkMetadata metadata,
                                   GiftingDetails giftingDetails) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("articleId", Parcels.wrap(metadata));
        Optional.ofNullable(giftingDetails).ifPresent(it -> putGiftingDetails(arguments, it));

        GiftingDialogFragment fragment = new GiftingDialogFragment();
        fragment.setArguments(arguments);
        fragment.show(fragmentManager, "giftingDialog");
    }


    /**
     * Hides the gift choice and the whole radio group, leaving the standard share layout; the
     * share gift layout is not changed here.
     */
    private void showLimitReached(){
        binding.giftChoiceLayout.setVisibility(View.GONE);
        binding.giftRadioGroup.setVisibility(View.GONE);
        binding.standardShareLayout.setVisibility(View.VISIBLE);
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FdApplication.get(context).getAppComponent().inject(this);

        // The fallback store keeps a single token and ignores articleId. It lives only as long as
        // this fragment instance.
        if (context instanceof GiftingTokenStore) {
            giftingTokenStore = (GiftingTokenStore) context;
        } else {
            giftingTokenStore = new GiftingTokenStore() {
                private String giftingToken;

                @Override
                public void saveGiftingToken(long articleId, String token) {
                    giftingToken = token;
                }

                @Override
                public String loadGiftingToken(long articleId) {
                    return giftingToken;
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        // The mask drops the alpha byte before conversion. Example: 0xFF1A2B3C & 0x00ffffff gives
        // 0x1A2B3C, which becomes "#1a2b3c".
        primaryColor = "#"+Integer.toHexString( ContextCompat.getColor(getContext(), R.color.neutral10) & 0x00ffffff );
        secondaryColor = "#"+Integer.toHexString( ContextCompat.getColor(getContext(), R.color.neutral40) & 0x00ffffff );

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GiftingDialogBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();

        if (arguments == null) {
            logger.trace("Invocation of MyNewsDialogFragment without setting arguments!");
        } else {
            this.metadata = Parcels.unwrap(arguments.getParcelable("articleId"));
            // The metadata id must be a decimal number; Long.parseLong throws otherwise.
            this.articleId = Long.parseLong(metadata.getId());
            this.giftingDetails = Parcels.unwrap(arguments.getParcelable("giftingDetails"));

            setupListeners();
            bindLabels();

            // ARTICLE_NOT_FOUND allows only standard sharing. Otherwise a stored token shows the
            // share layout, and a LIMIT_EXCEEDED error or zero or fewer remaining gifts then
            // switches to the limit layout, which takes precedence.
            if (this.giftingDetails.getError() == GiftingError.ARTICLE_NOT_FOUND){
                showStandardOnly();
            }else {
                if (giftingTokenStore.loadGiftingToken(articleId) != null){
                    binding.giftChoiceLayout.setVisibility(View.GONE);
                    binding.shareGiftLayout.setVisibility(View.VISIBLE);
                }
                if (this.giftingDetails.getError() == GiftingError.LIMIT_EXCEEDED || this.giftingDetails.getRemainingGifts() <= 0) {
                    showLimitReached();
                }
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending token request so its callbacks cannot touch the binding after the view
        // is destroyed.
        disposables.dispose();
    }


    /**
     * The label starts with two spaces: the ImageSpan covers the first character and draws the
     * icon in its place, and the second stays as a gap before the text.
     */
    public Spannable buildGiftLabel(int tintColor,int label) {
        // Attach icon
        Drawable icon = tintDrawable(R.drawable.ic_gift, tintColor);
        ImageSpan imageSpan = new ImageSpan(icon, ImageSpan.ALIGN_BASELINE);

        // Build label
        Spannable giftLabel = new SpannableString("  " + getResources().getString(label));
        giftLabel.setSpan(imageSpan, 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return giftLabel;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Same themed, title-less dialog setup as the tags dialog; the feature request must
        // precede content being set.
        Dialog dialog = new Dialog(requireContext(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
