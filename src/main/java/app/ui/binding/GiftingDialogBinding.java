/*
 * Binds the gifting dialog layout into an object holding the root plus a typed reference to each
 * of its twenty-one named child views. inflate builds the view from R.layout.fg_gifting_dialog,
 * adds it to a parent if asked, and hands it to bind. bind looks up the children one at a time in
 * the order of their id names. When all are present it builds the binding; otherwise it throws a
 * NullPointerException naming the first missing id. The binding only holds references: it sets no
 * values or listeners, so the dialog's behaviour lives in code that reads these fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.fdmg.fd.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Construction goes only through bind, which passes a found view for every field, so callers can
 * use any field without a null check.
 */
public final class GiftingDialogBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is the view bind received, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * cancelButton and cancelButtonArea are looked up separately from the root, so bind does not
     * check that one sits inside the other.
     */
    public final ImageView cancelButton;

    public final FrameLayout cancelButtonArea;

    public final TextView generateButton;

    /**
     * A ConstraintLayout Barrier helper; bind looks it up by id like any other child, and it must
     * be present for bind to succeed.
     */
    public final Barrier giftBarrier;

    public final LinearLayout giftChoiceLayout;

    /**
     * Declared as plain View, so bind accepts any view class under gift_divider.
     */
    public final View giftDivider;

    /**
     * radioGift and radioStandard are found separately from the root, not through this group, so
     * bind does not check that they are its children.
     */
    public final RadioGroup giftRadioGroup;

    public final TextView giftingExplain;

    public final TextView giftingGiftsRemaining;

    public final TextView giftingShare;

    public final TextView giftingTitle;

    public final RadioButton radioGift;

    public final RadioButton radioStandard;

    public final TextView shareButton;

    /**
     * shareGiftLayout and the three standardShare layouts are each required; bind fails if any one
     * is absent, even when the others are found.
     */
    public final LinearLayout shareGiftLayout;

    public final TextView standardShareButton;

    public final TextView standardShareChoiceButton;

    public final LinearLayout standardShareChoiceLayout;

    public final LinearLayout standardShareLayout;

    public final TextView standardShareText1;

    public final TextView standardShareText2;

    /**
     * The parameters follow the field order one to one and are copied without checks, because bind
     * has already rejected missing views.
     */
    private GiftingDialogBinding(ConstraintLayout rootView, ImageView cancelButton,
                                 FrameLayout cancelButtonArea, TextView generateButton,
                                 Barrier giftBarrier, LinearLayout giftChoiceLayout,
                                 View giftDivider, RadioGroup giftRadioGroup,
                                 TextView giftingExplain, TextView giftingGiftsRemaining,
                                 TextView giftingShare, TextView giftingTitle,
                                 RadioButton radioGift, RadioButton radioStandard,
                                 TextView shareButton, LinearLayout shareGiftLayout,
                                 TextView standardShareButton,
                                 TextView standardShareChoiceButton,
                                 LinearLayout standardShareChoiceLayout,
                                 LinearLayout standardShareLayout,
                                 TextView standardShareText1,
                                 TextView standardShareText2) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.cancelButtonArea = cancelButtonArea;
        this.generateButton = generateButton;
        this.giftBarrier = giftBarrier;
        this.giftChoiceLayout = giftChoiceLayout;
        this.giftDivider = giftDivider;
        this.giftRadioGroup = giftRadioGroup;
        this.giftingExplain = giftingExplain;
        this.giftingGiftsRemaining = giftingGiftsRemaining;
        this.giftingShare = giftingShare;
        this.giftingTitle = giftingTitle;
        this.radioGift = radioGift;
        this.radioStandard = radioStandard;
        this.shareButton = shareButton;
        this.shareGiftLayout = shareGiftLayout;
        this.standardShareButton = standardShareButton;
        this.standardShareChoiceButton = standardShareChoiceButton;
        this.standardShareChoiceLayout = standardShareChoiceLayout;
        this.standardShareLayout = standardShareLayout;
        this.standardShareText1 = standardShareText1;
        this.standardShareText2 = standardShareText2;
    }

    /**
     * Returns the same ConstraintLayout bind received, not a new view.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent goes to the inflater with attach set to false, so it can shape the layout params
     * while the view stays detached; addView then attaches it only when attachToParent is true. In
     * that case parent must not be null, because addView is called on it.
     */
    public static GiftingDialogBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fg_gifting_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs twenty-one lookups in a fixed order. The first null ends the labelled block with id
     * still set to that lookup, so the views after it are never searched. A view that is present
     * under the right id but is of the wrong class throws ClassCastException at its cast instead
     * of reaching the missing-view error.
     */
    public static GiftingDialogBinding bind(View rootView) {
        // Stops at the first missing view, leaving its id in id for the error below.
        int id;
        missingId: {
            id = R.id.cancel_button;
            ImageView cancelButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.cancel_button_area;
            FrameLayout cancelButtonArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (cancelButtonArea == null) {
                break missingId;
            }

            id = R.id.generate_button;
            TextView generateButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (generateButton == null) {
                break missingId;
            }

            id = R.id.gift_barrier;
            Barrier giftBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (giftBarrier == null) {
                break missingId;
            }

            id = R.id.gift_choice_layout;
            LinearLayout giftChoiceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (giftChoiceLayout == null) {
                break missingId;
            }

            id = R.id.gift_divider;
            // The only lookup without a cast, matching the field's plain View type, so no class
            // check can fail here.
            View giftDivider = ViewBindings.findChildViewById(rootView, id);
            if (giftDivider == null) {
                break missingId;
            }

            id = R.id.gift_radio_group;
            RadioGroup giftRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (giftRadioGroup == null) {
                break missingId;
            }

            id = R.id.gifting_explain;
            TextView giftingExplain = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (giftingExplain == null) {
                break missingId;
            }

            id = R.id.gifting_gifts_remaining;
            TextView giftingGiftsRemaining = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (giftingGiftsRemaining == null) {
                break missingId;
            }

            id = R.id.gifting_share;
            TextView giftingShare = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (giftingShare == null) {
                break missingId;
            }

            id = R.id.gifting_title;
            TextView giftingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (giftingTitle == null) {
                break missingId;
            }

            id = R.id.radio_gift;
            // The two radio buttons are checked one after the other, and radio_standard is
            // searched only if radio_gift was found.
            RadioButton radioGift = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioGift == null) {
                break missingId;
            }

            id = R.id.radio_standard;
            RadioButton radioStandard = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioStandard == null) {
                break missingId;
            }

            id = R.id.share_button;
            TextView shareButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.share_gift_layout;
            LinearLayout shareGiftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareGiftLayout == null) {
                break missingId;
            }

            id = R.id.standard_share_button;
            TextView standardShareButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (standardShareButton == null) {
                break missingId;
            }

            id = R.id.standard_share_choice_button;
            TextView standardShareChoiceButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (standardShareChoiceButton == null) {
                break missingId;
            }

            id = R.id.standard_share_choice_layout;
            LinearLayout standardShareChoiceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (standardShareChoiceLayout == null) {
                break missingId;
            }

            id = R.id.standard_share_layout;
            LinearLayout standardShareLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (standardShareLayout == null) {
                break missingId;
            }

            id = R.id.standard_share_text1;
            TextView standardShareText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (standardShareText1 == null) {
                break missingId;
            }

            id = R.id.standard_share_text2;
            TextView standardShareText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (standardShareText2 == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups return non-null. The final cast of
            // rootView still throws ClassCastException if the root is not a ConstraintLayout, even
            // though every child was found.
            return new GiftingDialogBinding((ConstraintLayout) rootView, cancelButton, cancelButtonArea,
                    generateButton, giftBarrier, giftChoiceLayout, giftDivider, giftRadioGroup,
                    giftingExplain, giftingGiftsRemaining, giftingShare, giftingTitle, radioGift,
                    radioStandard, shareButton, shareGiftLayout, standardShareButton,
                    standardShareChoiceButton, standardShareChoiceLayout, standardShareLayout,
                    standardShareText1, standardShareText2);
        }
        // getResourceName resolves the stored id to its full resource name, so the message names
        // the view rather than a number. For example, if share_button is absent, the lookups stop
        // there: the message names that entry, and share_gift_layout and the five standard share
        // views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
