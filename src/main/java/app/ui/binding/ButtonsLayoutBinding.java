/*
 * Abstract base for a layout holding one plain view and two text views, plus slots for a
 * FeedCardItem view model and a click listener. A concrete subclass implements the two setters and
 * the binding work.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import interests.FeedCardItem;

public abstract class ButtonsLayoutBinding extends ViewDataBinding {

    @NonNull
    public final View firstView;

    @NonNull
    public final TextView secondView;

    @NonNull
    public final TextView thirdView;


    /**
     * Current view model as stored by the subclass setter. It is null until one is set.
     */
    protected FeedCardItem viewModel;

    /**
     * Listener slot filled by the subclass setter. It may be null.
     */
    protected View.OnClickListener clickListener;

    protected ButtonsLayoutBinding(Object bindingComponent, View root, int localFieldCount, View firstView, TextView secondView, TextView thirdView) {
        super(bindingComponent, root, localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public abstract void setViewModel(@Nullable FeedCardItem viewModel);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
