/*
 * Holds the RecyclerView of the teaser group layout and inflates that layout through the library's
 * inflateInternal; it declares no variables, so it only exposes the view reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import nl.fdmg.fd.R;

public abstract class CardTeaserGroupBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RecyclerView teaserList;

    protected CardTeaserGroupBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull RecyclerView teaserList
        ) {
            super(bindingComponent, root, localFieldCount);
            this.teaserList = teaserList;
    }

    @NonNull
    public static CardTeaserGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default binding component, so both entry
        // points inflate the same card_teaser_group layout.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    // Inflates the layout using the given binding component.
    @NonNull
    @Deprecated
    public static CardTeaserGroupBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent
                ) {

        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.card_teaser_group, root, attachToRoot, bindingComponent);
    }

}
