/*
 * Holds the views of the expired federated access screen: a title, an intro, login and close
 * buttons, a login icon and their containers. The layout is always inflated without a parent, so
 * inflate takes only an inflater and passes a null root and attach false to inflateInternal. A
 * concrete subclass finds the views and supplies the binding behaviour.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.fdmg.fd.R;

public abstract class FederatedAccessExpiredBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout acLoginContainer;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView federatedAccessExpiredIntro;

    @NonNull
    public final TextView federatedAccessExpiredTitle;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final ImageView loginIcon;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The views arrive already found by the subclass; the base only stores them, and rootLayout is
     * the layout's own root view.
     */
    protected FederatedAccessExpiredBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull LinearLayout acLoginContainer
        , @NonNull TextView closeButton
        , @NonNull TextView federatedAccessExpiredIntro
        , @NonNull TextView federatedAccessExpiredTitle
        , @NonNull TextView loginButton
        , @NonNull ImageView loginIcon
        , @NonNull ConstraintLayout rootLayout
        ) {
            super(bindingComponent, root, localFieldCount);
            this.acLoginContainer = acLoginContainer;
            this.closeButton = closeButton;
            this.federatedAccessExpiredIntro = federatedAccessExpiredIntro;
            this.federatedAccessExpiredTitle = federatedAccessExpiredTitle;
            this.loginButton = loginButton;
            this.loginIcon = loginIcon;
            this.rootLayout = rootLayout;
    }

    @NonNull
    public static FederatedAccessExpiredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    // Inflates the layout without a parent, using the given binding component.
    @NonNull
    @Deprecated
    public static FederatedAccessExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root, LayoutInflater has no parent to build layout params from, so the
        // root's layout attributes are dropped until the caller attaches the view.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fg_federated_access_expired, null, false, bindingComponent);
    }
}
