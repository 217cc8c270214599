/*
 * Abstract data-binding base for the infographic item layout: it holds the five bindable values
 * (theme, graphic, position, connectivity and text) that a concrete subclass's setters fill, plus
 * the included connectivity binding, and its static inflate methods create the concrete binding
 * from the item_infographic_xt layout.
 */
package app.ui.binding;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.data.entity.article.InfoGraphicXT;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

public abstract class ItemInfographicBinding extends ViewDataBinding {

    protected PageTheme theme;
    protected InfoGraphicXT.Graphic graphic;
    protected int position;
    protected ConnectivitySituation connectivity;
    protected Spanned text;
    /**
     * Binding of the included connectivity layout, fixed at construction.
     */
    public final ConnectivityItemBinding dataBindingComponent;

    public abstract void setConnectivity(@Nullable ConnectivitySituation connectivity);

    public abstract void setGraphic(@Nullable InfoGraphicXT.Graphic graphic);

    public abstract void setText(@Nullable Spanned text);

    public abstract void setTheme(@Nullable PageTheme theme);

    public abstract void setPosition(int position);

    protected ItemInfographicBinding(Object bindingComponent, View root, int localFieldCount, ConnectivityItemBinding dataBindingComponent) {
        super(bindingComponent, root, localFieldCount);
        this.dataBindingComponent = dataBindingComponent;
    }

    public static ItemInfographicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component from DataBindingUtil to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemInfographicBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, Object bindingComponent) {
        // The cast relies on the binding created for item_infographic_xt being a subclass of this
        // type; attachToRoot decides whether the inflated view is added to root.
        return (ItemInfographicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_infographic_xt, root, attachToRoot, bindingComponent);
    }
}
