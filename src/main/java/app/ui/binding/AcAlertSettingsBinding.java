/*
 * Abstract data-binding class for the ac_alert_settings layout. It holds the inflated views as
 * public final fields and declares the bound variables as protected fields that match the abstract
 * setters a subclass implements. inflate uses the default binding component, and
 * inflateDataBinding inflates the layout without a parent and without attaching it, then casts the
 * result to this type. Several fields are second names for the same views, so one view can be
 * reached under two names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import app.support.ActionItem;
import nl.fd.ui.view.NavBarView;
import nl.fdmg.fd.R;

public abstract class AcAlertSettingsBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView emailDescription;
    @NonNull
    public final ToggleButton emailToggle;
    @NonNull
    public final TextView footerLabel;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView headerLabel;
    @NonNull
    public final TextView digestDescription;
    @NonNull
    public final ToggleButton digestToggle;
    @NonNull
    public final TextView pushLabel;
    @NonNull
    public final ToggleButton pushToggle;
    @NonNull
    public final NavBarView navBar;
    @NonNull
    public final TextView smsDescription;
    @NonNull
    public final TextView smsDetail;
    @NonNull
    public final TextView smsLabel;
    @NonNull
    public final ToggleButton smsToggle;
    @NonNull
    public final FlexboxLayout topicsLayout;
    @NonNull
    public final TextView emailLabel;
    @NonNull
    public final TextView digestLabel;
    // view-id names the Impl binds; they alias the views above
    @NonNull
    public final FlexboxLayout mapTopics;
    /**
     * Toggle aliases; the constructor shows which view each one refers to.
     */
    @NonNull
    public final ToggleButton pushAlert, pushDigest, pushTopic, pushSettings;
    @NonNull
    public final TextView pushAlertHeader, pushAlertDescription, pushDigestHeader, pushDigestDescription, pushTopicHeader;
    /**
     * These fields match the abstract setters below by name; this class only declares them and
     * never writes them.
     */
    protected ActionItem mAlertSettings;
    protected boolean mPushEnabled;
    protected boolean mEmailEnabled;
    protected View.OnClickListener mAlertListener;
    protected View.OnClickListener mDigestListener;
    protected View.OnClickListener mTopicListener;
    protected View.OnClickListener mSettingsListener;

    /**
     * Views arrive in the parameter order shown, which differs from the field declaration order; a
     * subclass must pass them in this order, or the fields point at the wrong views.
     */
    protected AcAlertSettingsBinding(Object bindingComponent, View root, int localFieldCount,
                                     FlexboxLayout topicsLayout, TextView headerLabel, ToggleButton pushToggle,
                                     TextView pushLabel, TextView emailLabel, TextView emailDescription, ToggleButton emailToggle,
                                     TextView digestLabel, TextView digestDescription, ToggleButton digestToggle,
                                     TextView smsLabel, TextView smsDescription, NavBarView navBar, TextView smsDetail,
                                     ToggleButton smsToggle, TextView footerLabel, TextView footerText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.topicsLayout = topicsLayout;
        this.headerLabel = headerLabel;
        this.pushToggle = pushToggle;
        this.pushLabel = pushLabel;
        this.emailLabel = emailLabel;
        this.emailDescription = emailDescription;
        this.emailToggle = emailToggle;
        this.digestLabel = digestLabel;
        this.digestDescription = digestDescription;
        this.digestToggle = digestToggle;
        this.smsLabel = smsLabel;
        this.smsDescription = smsDescription;
        this.navBar = navBar;
        this.smsDetail = smsDetail;
        this.smsToggle = smsToggle;
        this.footerLabel = footerLabel;
        this.footerText = footerText;
        this.divider = divider;
        // Each alias is assigned from a constructor parameter, not looked up: mapTopics is
        // topicsLayout, pushAlert is pushToggle, pushDigest is emailToggle, pushTopic is
        // digestToggle, pushSettings is smsToggle, and the five header and description aliases
        // reuse smsLabel, smsDescription, digestLabel, digestDescription and emailDescription.
        this.mapTopics = topicsLayout;
        this.pushAlert = pushToggle;
        this.pushDigest = emailToggle;
        this.pushTopic = digestToggle;
        this.pushSettings = smsToggle;
        this.pushAlertHeader = smsLabel;
        this.pushAlertDescription = smsDescription;
        this.pushDigestHeader = digestLabel;
        this.pushDigestDescription = digestDescription;
        this.pushTopicHeader = emailDescription;
    }

    public static AcAlertSettingsBinding inflate(LayoutInflater inflater) {
        return inflateDataBinding(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AcAlertSettingsBinding inflateDataBinding(LayoutInflater inflater, Object bindingComponent) {
        // Passes null as the parent and false for attach, so the caller must add getRoot() to a
        // view hierarchy itself.
        return (AcAlertSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ac_alert_settings, null, false, bindingComponent);
    }

    /**
     * Each setter is implemented by the subclass; the listener setters accept null.
     */
    public abstract void setAlertSettings(@Nullable ActionItem alertSettings);

    public abstract void setPushEnabled(boolean pushEnabled);

    public abstract void setEmailEnabled(boolean emailEnabled);

    public abstract void setOnAlertClick(@Nullable View.OnClickListener onAlertClick);

    public abstract void setOnDigestClick(@Nullable View.OnClickListener onDigestClick);

    public abstract void setOnTopicClick(@Nullable View.OnClickListener onTopicClick);

    public abstract void setOnSettingsClick(@Nullable View.OnClickListener onSettingsClick);
}
