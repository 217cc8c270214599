/*
 * Holds typed references to the views of the section teaser card. bind treats the root itself as
 * both root and container, then looks up seven required children by id and stops at the first
 * missing one with a NullPointerException that names it. inflate creates the card detached, adds
 * it to the parent only when asked, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class TeaserSectionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind passes the root for both.
     */
    public final ConstraintLayout container;

    public final TextView leftMarginBarrier;

    public final ImageView teaserImage;

    public final TextView teaserReadingTime;

    public final TextView teaserTag;

    public final TextView teaserTitle;

    public final Flow teaserTopFlow;

    public final View textHeightRuler;

    private TeaserSectionBinding(ConstraintLayout rootView, TextView teaserTitle, ConstraintLayout container,
            TextView leftMarginBarrier, ImageView teaserImage, TextView teaserReadingTime, TextView teaserTag,
            Flow teaserTopFlow, View textHeightRuler) {
        this.rootView = rootView;
        this.teaserTitle = teaserTitle;
        this.container = container;
        this.leftMarginBarrier = leftMarginBarrier;
        this.teaserImage = teaserImage;
        this.teaserReadingTime = teaserReadingTime;
        this.teaserTag = teaserTag;
        this.teaserTopFlow = teaserTopFlow;
        this.textHeightRuler = textHeightRuler;
    }

    /**
     * Lookup order decides which id the error reports: the block is left at the first null, so
     * only the earliest missing view is named.
     */
    public static TeaserSectionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.basic_teaser_title;
            TextView teaserTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (teaserTitle == null) {
                break missingId;
            }
            // The root is cast here, so a root of another class fails with ClassCastException
            // before the remaining lookups run, after the title lookup has already succeeded.
            ConstraintLayout container = (ConstraintLayout)rootView;
            id = R.id.left_margin_barrier;
            // findChildViewById's result type is inferred from the variable, so the explicit casts
            // on the title and image lookups change nothing.
            final TextView leftMarginBarrier = ViewBindings.findChildViewById(rootView, id);
            if (leftMarginBarrier == null) {
                break missingId;
            }
            id = R.id.teaser_image;
            final ImageView teaserImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (teaserImage == null) {
                break missingId;
            }
            id = R.id.teaser_reading_time;
            final TextView teaserReadingTime = ViewBindings.findChildViewById(rootView, id);
            if (teaserReadingTime == null) {
                break missingId;
            }
            id = R.id.teaser_tag;
            final TextView teaserTag = ViewBindings.findChildViewById(rootView, id);
            if (teaserTag == null) {
                break missingId;
            }
            id = R.id.teaser_top_flow;
            final Flow teaserTopFlow = ViewBindings.findChildViewById(rootView, id);
            if (teaserTopFlow == null) {
                break missingId;
            }
            id = R.id.text_height_ruler;
            final View textHeightRuler = ViewBindings.findChildViewById(rootView, id);
            if (textHeightRuler == null) {
                break missingId;
            }

            return new TeaserSectionBinding(container, teaserTitle, container, leftMarginBarrier, teaserImage, teaserReadingTime, teaserTag, teaserTopFlow, textHeightRuler);
        }
        // id still holds the lookup that returned null, for example R.id.teaser_tag when the first
        // four views were found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static TeaserSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take the root's layout params from parent
        // without attaching it; attaching is done separately below.
        View root = inflater.inflate(R.layout.card_teaser_section, parent, false);
        if (attachToParent) {
            // With attachToParent true a null parent fails here; with false, parent only supplies
            // layout params and may be null.
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Returns the root typed as ConstraintLayout rather than plain View.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
