package app.ui.binding;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.ui.misc.ConnectivitySituation;
import nl.fdmg.fd.R;

/**
 * Base for an infographic item: a container and an included offline message layout, with text and
 * connectivity supplied through the abstract setters.
 */
public abstract class InfographicBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ConnectivityItemBinding content;
    /**
     * Subclasses store setter values in these fields before rebinding.
     */
    @Bindable
    protected Spanned mText;
    @Bindable
    protected ConnectivitySituation mSituation;

    protected InfographicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, ConnectivityItemBinding content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.content = content;
    }

    public abstract void setText(@Nullable Spanned text);

    public abstract void setSituation(@Nullable ConnectivitySituation situation);

    @NonNull
    public static InfographicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InfographicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates item_infographic; attachToRoot behaves as for LayoutInflater.
        return inflateInternal(inflater, R.layout.item_infographic, root, attachToRoot, component);
    }

}
