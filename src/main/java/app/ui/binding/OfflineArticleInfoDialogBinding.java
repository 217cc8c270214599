/*
 * Holds the views of the offline article info dialog: a title, body text, a close button and a
 * cancel icon inside its tap area. The inflate with the default component and the deprecated
 * overload with an explicit component both end in inflateInternal with the same layout. The base
 * stores views only and declares no variables.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.fdmg.fd.R;

public abstract class OfflineArticleInfoDialogBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final FrameLayout cancelButtonArea;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView offlineArticleInfoText;

    @NonNull
    public final TextView offlineArticleInfoTitle;

    /**
     * No root field is declared here, so a subclass that needs the root layout keeps it itself.
     */
    protected OfflineArticleInfoDialogBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView cancelButton
        , @NonNull FrameLayout cancelButtonArea
        , @NonNull TextView closeButton
        , @NonNull TextView offlineArticleInfoText
        , @NonNull TextView offlineArticleInfoTitle
        ) {
            super(bindingComponent, root, localFieldCount);
            this.cancelButton = cancelButton;
            this.cancelButtonArea = cancelButtonArea;
            this.closeButton = closeButton;
            this.offlineArticleInfoText = offlineArticleInfoText;
            this.offlineArticleInfoTitle = offlineArticleInfoTitle;
    }

    @NonNull
    public static OfflineArticleInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is non-null and attachToRoot is false, LayoutInflater uses root only to build
        // layout params for the dialog view.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    // Inflates the layout using the given binding component.
    @NonNull
    @Deprecated
    public static OfflineArticleInfoDialogBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent
                ) {

        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fg_offline_article_info_dialog, root, attachToRoot, bindingComponent);
    }

}
