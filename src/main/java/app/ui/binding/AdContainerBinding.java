/*
 * Holds the views of the ad container layout and declares three bindable variables: an ad unit,
 * its position and an ad targeting object. A concrete subclass must supply their setters. Callers
 * get an instance through inflate, which ends in the library's inflateInternal with the
 * ad_container layout. The four view references are fixed once in the constructor and are final
 * afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.AdTargeting;
import nl.fdmg.fd.R;

public abstract class AdContainerBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Nullable
    protected nl.fd.data.entity.card.ads.AdUnit mAdUnit;
    /**
     * mAdUnit, mAdPosition and mAdViewModel hold the last values passed to the setters; until a
     * setter runs they keep the Java defaults, null and 0.
     */
    protected int mAdPosition;
    @Nullable
    protected AdTargeting mAdViewModel;
    // views
    @NonNull
    public final nl.fd.ui.view.AdContainer adContainer;
    @NonNull
    public final TextView adLabel;
    @NonNull
    public final TextView adTitle;
    @NonNull
    public final View adSpacer;

    /**
     * localFieldCount is passed straight to the base class, which sizes its observer slots from
     * it; the views are only stored, in the order given.
     */
    protected AdContainerBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull nl.fd.ui.view.AdContainer adContainer
        , @NonNull TextView adLabel
        , @NonNull TextView adTitle
        , @NonNull View adSpacer
        ) {
            super(bindingComponent, root, localFieldCount);
            this.adContainer = adContainer;
            this.adLabel = adLabel;
            this.adTitle = adTitle;
            this.adSpacer = adSpacer;
    }

    //setters
    public abstract void setAdUnit(@Nullable nl.fd.data.entity.card.ads.AdUnit adUnit);

    public abstract void setAdPosition(int adPosition);

    public abstract void setAdViewModel(@Nullable AdTargeting adViewModel);

    @NonNull
    public static AdContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, so adapters installed through
        // DataBindingUtil also apply to layouts inflated here.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    // Inflates the layout using the given binding component.
    @NonNull
    @Deprecated
    public static AdContainerBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent
                ) {

        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.ad_container, root, attachToRoot, bindingComponent);
    }

}
