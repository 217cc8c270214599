package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Abstract holder for a list screen with title, image, progress indicator, container, list, icon
 * and badge.
 */
public abstract class ProgressListBinding extends ViewDataBinding {

    public final Barrier barrier;

    public final FrameLayout container;

    public final ImageView icon;

    public final ImageView image;

    public final RecyclerView list;

    public final CircularProgressIndicator progress;

    public final TextView title;

    public final ImageView badge;

    /**
     * Argument order (title, barrier, image, progress, container, list, icon, badge) differs from
     * field order; subclasses must pass views in this order.
     */
    protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView title, Barrier barrier, ImageView image, CircularProgressIndicator progress,
        FrameLayout container, RecyclerView list, ImageView icon, ImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.barrier = barrier;
        this.image = image;
        this.progress = progress;
        this.container = container;
        this.list = list;
        this.icon = icon;
        this.badge = badge;
    }

}
