/*
 * Declares the views of the card_section_block layout, two divider Views, a link TextView and a
 * RecyclerView, plus two variables, sectionTitle and sectionDescription, whose setters subclasses
 * implement. inflate creates the binding through the data binding library and casts it to this
 * type.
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
import androidx.recyclerview.widget.RecyclerView;

import nl.fdmg.fd.R;

public abstract class SectionBlockBinding extends ViewDataBinding {

    @NonNull
    public final View bottomDivider;
    @NonNull
    public final RecyclerView blockList;
    @NonNull
    public final TextView sectionLink;
    @NonNull
    public final View topDivider;
    /**
     * Last value from setSectionTitle; it is a String, while the description below accepts any
     * CharSequence, for example styled text.
     */
    protected String mSectionTitle;
    protected CharSequence mSectionDescription;
    /**
     * Parameters arrive in a different order from the field declarations; subclasses must pass top
     * divider, link, bottom divider, then list.
     */
    protected SectionBlockBinding(Object bindingComponent, View root, int localFieldCount
        , View topDivider
        , TextView sectionLink
        , View bottomDivider
        , RecyclerView blockList
        ) {

        super(bindingComponent, root, localFieldCount);
        this.topDivider = topDivider;
        this.sectionLink = sectionLink;
        this.bottomDivider = bottomDivider;
        this.blockList = blockList;

    }
    /**
     * Abstract; the concrete binding decides how each value reaches the views.
     */
    public abstract void setSectionTitle(@Nullable String SectionTitle);
    public abstract void setSectionDescription(@Nullable CharSequence SectionDescription);
    @NonNull
    public static SectionBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
           // Uses the library's default binding component and delegates to the overload below.
           return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SectionBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {

        // attachToRoot decides whether the inflated card is added to root; the cast throws
        // ClassCastException for a binding of another type.
        return (SectionBlockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_section_block, root, attachToRoot, bindingComponent);
    }
}
