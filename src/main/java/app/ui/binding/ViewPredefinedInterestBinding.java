/*
 * Abstract data-binding class for the view_predefined_interest layout that exposes its constraint
 * layout and title view; it has no bound variables, and inflate goes through the default binding
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fdmg.fd.R;

public abstract class ViewPredefinedInterestBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    /**
     * Both views come from the subclass in this order; nothing here looks them up by id.
     */
    protected ViewPredefinedInterestBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, view, localFieldCount);
        this.rootLayout = constraintLayout;
        this.titleView = textView;
    }

    public static ViewPredefinedInterestBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflateDataBinding(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPredefinedInterestBinding inflateDataBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ViewPredefinedInterestBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_predefined_interest, viewGroup, z, obj);
    }
}
