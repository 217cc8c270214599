/*
 * Abstract data binding exposing an included connectivity item and a frame, with spanned text and
 * a connectivity situation as variables that subclasses bind in their setters.
 */
package app.ui.binding;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.ui.misc.ConnectivitySituation;
import nl.fdmg.fd.R;

public abstract class BaseOfflineMessageBinding extends ViewDataBinding {

    public final ConnectivityItemBinding includedLayout;

    public final FrameLayout frame;

    protected Spanned mSpannedText;

    protected ConnectivitySituation mConnectivitySituation;

    protected BaseOfflineMessageBinding(Object bindingComponent, View root, int localFieldCount
        , ConnectivityItemBinding includedLayout, FrameLayout frame) {
        super(bindingComponent, root, localFieldCount);
        this.includedLayout = includedLayout;
        this.frame = frame;
    }

    public abstract void setSpannedText(Spanned SpannedText);

    public abstract void setConnectivitySituation(ConnectivitySituation ConnectivitySituation);

    public static BaseOfflineMessageBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseOfflineMessageBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the item_youtube layout and creates its binding; when attachToRoot is true the
        // new view is added to root.
        return ViewDataBinding.<BaseOfflineMessageBinding>inflateInternal(inflater, R.layout.item_youtube, root, attachToRoot, component);
    }
}
