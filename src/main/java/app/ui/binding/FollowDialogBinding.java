/*
 * Exposes the four views of the fg_bottom_follow_dialog layout as public fields, plus a followText
 * variable whose setter concrete subclasses implement. Callers get an instance through inflate,
 * which inflates the layout through the data binding library and casts the resulting binding to
 * this type. The constructor only stores the view references it receives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public abstract class FollowDialogBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout alertsOffButton;
    @NonNull
    public final LinearLayout alertsOnButton;
    @NonNull
    public final TextView followDialogText;
    @NonNull
    public final TextView titleText;
    /**
     * Holds the last value passed to setFollowText; subclasses read it when they apply bindings to
     * the views.
     */
    protected String mFollowText;
    protected FollowDialogBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout alertsOffButton
        , LinearLayout alertsOnButton
        , TextView followDialogText
        , TextView titleText
        ) {

        super(bindingComponent, root, localFieldCount);
        this.alertsOffButton = alertsOffButton;
        this.alertsOnButton = alertsOnButton;
        this.followDialogText = followDialogText;
        this.titleText = titleText;

    }
    /**
     * Abstract; the concrete binding decides how and when the value reaches the views.
     */
    public abstract void setFollowText(@Nullable String FollowText);
    @NonNull
    public static FollowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
           // Delegates to the four-argument overload with the library's default binding component.
           return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FollowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {

        // attachToRoot decides whether the inflated view is added to root; the cast throws
        // ClassCastException if the binding created for the layout is not a FollowDialogBinding.
        return (FollowDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fg_bottom_follow_dialog, root, attachToRoot, bindingComponent);
    }
}
