/*
 * Abstract data binding for the card message layout: a LinearLayout and a TextView, with one text
 * variable set through setText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public abstract class CardMessageBinding extends ViewDataBinding {

    public final LinearLayout layout;

    public final TextView messageView;

    protected String mText;

    protected CardMessageBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout layout, TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.messageView = messageView;
    }

    public static CardMessageBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardMessageBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates card_message; attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.<CardMessageBinding>inflateInternal(inflater, R.layout.card_message, root, attachToRoot, component);
    }

    public abstract void setText(String text);

}
