/*
 * Exposes the single title TextView of the my_news_header layout and offers inflate methods that
 * create the binding through the data binding library. It declares no variables, so the title text
 * has to be set directly on the field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public abstract class MyNewsHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;
    protected MyNewsHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , TextView title
        ) {

        super(bindingComponent, root, localFieldCount);
        this.title = title;

    }
    @NonNull
    public static MyNewsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
           // Uses the library's default binding component; the overload below performs the
           // inflation.
           return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MyNewsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {

        // attachToRoot controls whether the inflated header is added to root; the cast fails if
        // the binding produced for the layout is of another type.
        return (MyNewsHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_news_header, root, attachToRoot, bindingComponent);
    }
}
