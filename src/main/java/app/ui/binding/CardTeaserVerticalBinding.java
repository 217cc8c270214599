/*
 * Binds the vertical teaser card layout into one object holding a typed, non-null reference to
 * each named view. inflate builds the view from R.layout.card_teaser_vertical, adds it to a parent
 * if asked, and passes it to bind. bind looks up each child by id in a fixed order. It then either
 * builds the binding or throws a NullPointerException that names the first id it could not find.
 * The root view is both getRoot's result and the public teaserLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import nl.fdmg.fd.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are made only by bind, which reaches the constructor only after every lookup has
 * returned a view, so no public field ever holds null.
 */
public final class CardTeaserVerticalBinding implements ViewBinding {
    /**
     * bind casts the view it receives to ConstraintLayout, so a root of any other class fails with
     * ClassCastException at that cast.
     */
    private final ConstraintLayout rootView;

    public final TextView teaserIntro;

    public final TextView teaserTitle;

    public final ConstraintLayout teaserLayout;

    /**
     * Filled from the id left_margin_barrier; the cast in bind requires the view under that id to
     * be a Guideline.
     */
    public final Guideline leftMarginGuideline;

    public final ImageView teaserImage;

    public final TextView teaserReadingTime;

    public final TextView teaserTag;

    public final Flow teaserTopFlow;

    /**
     * Copies references only and makes no checks; bind has already rejected any missing view.
     */
    private CardTeaserVerticalBinding(ConstraintLayout rootView, TextView teaserIntro,
                                      TextView teaserTitle, ConstraintLayout teaserLayout,
                                      Guideline leftMarginGuideline, ImageView teaserImage,
                                      TextView teaserReadingTime, TextView teaserTag,
                                      Flow teaserTopFlow) {
        this.rootView = rootView;
        this.teaserIntro = teaserIntro;
        this.teaserTitle = teaserTitle;
        this.teaserLayout = teaserLayout;
        this.leftMarginGuideline = leftMarginGuideline;
        this.teaserImage = teaserImage;
        this.teaserReadingTime = teaserReadingTime;
        this.teaserTag = teaserTag;
        this.teaserTopFlow = teaserTopFlow;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent goes to the inflater with attach set to false, so it can supply layout params
     * while the new view stays detached; addView then attaches it only on request. With
     * attachToParent true, parent must not be null, because addView is called on it.
     */
    public static CardTeaserVerticalBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_teaser_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches among rootView's children. A view that has the right id but the wrong
     * class fails at its cast with ClassCastException and never reaches the missing-view error.
     */
    public static CardTeaserVerticalBinding bind(View rootView) {
        // Stops at the first missing view, leaving its id in id for the error below.
        int id;
        missingId: {
            id = R.id.basic_teaser_intro;
            TextView teaserIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (teaserIntro == null) {
                break missingId;
            }

            id = R.id.basic_teaser_title;
            TextView teaserTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (teaserTitle == null) {
                break missingId;
            }

            // teaserLayout is the root itself, not a looked-up child, so it can never be missing;
            // it is taken between the title and guideline lookups.
            ConstraintLayout teaserLayout = (ConstraintLayout) rootView;

            id = R.id.left_margin_barrier;
            Guideline leftMarginGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (leftMarginGuideline == null) {
                break missingId;
            }

            id = R.id.teaser_image;
            ImageView teaserImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (teaserImage == null) {
                break missingId;
            }

            id = R.id.teaser_reading_time;
            TextView teaserReadingTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (teaserReadingTime == null) {
                break missingId;
            }

            id = R.id.teaser_tag;
            TextView teaserTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (teaserTag == null) {
                break missingId;
            }

            id = R.id.teaser_top_flow;
            Flow teaserTopFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
            if (teaserTopFlow == null) {
                break missingId;
            }

            // Reached only when all seven child lookups succeed; rootView is cast again so that
            // getRoot returns the ConstraintLayout type.
            return new CardTeaserVerticalBinding((ConstraintLayout) rootView, teaserIntro, teaserTitle,
                    teaserLayout, leftMarginGuideline, teaserImage, teaserReadingTime, teaserTag,
                    teaserTopFlow);
        }
        // Turns the numeric id left by the last assignment into its full resource name for the
        // message. For example, if basic_teaser_title is absent, id still holds
        // R.id.basic_teaser_title, the message names that entry, and the guideline, image, reading
        // time, tag and flow are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
