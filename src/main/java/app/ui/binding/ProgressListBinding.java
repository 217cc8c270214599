/*
 * Declares eight public final view fields: a date label, a barrier, download and supplement icons,
 * a circular progress spinner, a loading FrameLayout, a RecyclerView and a thumbnail. A subclass
 * sets each of them once through the constructor. The class itself binds no data and declares no
 * setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressListBinding extends ViewDataBinding {

    public final Barrier barrier;

    public final FrameLayout loading;

    public final ImageView supplementIcon;

    public final ImageView downloadIcon;

    public final RecyclerView list;

    public final CircularProgressIndicator downloadSpinner;

    public final TextView date;

    public final ImageView thumbnailImage;

    /**
     * Argument order (date, barrier, downloadIcon, downloadSpinner, loading, list, supplementIcon, thumbnailImage) differs from
     * field order; subclasses must pass views in this order.
     */
    protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView date, Barrier barrier, ImageView downloadIcon, CircularProgressIndicator downloadSpinner,
        FrameLayout loading, RecyclerView list, ImageView supplementIcon, ImageView thumbnailImage) {
        super(_bindingComponent, _root, _localFieldCount);
        // downloadIcon, supplementIcon and thumbnailImage are all ImageView, so passing them out
        // of order still compiles but stores the wrong view in each field.
        this.date = date;
        this.barrier = barrier;
        this.downloadIcon = downloadIcon;
        this.downloadSpinner = downloadSpinner;
        this.loading = loading;
        this.list = list;
        this.supplementIcon = supplementIcon;
        this.thumbnailImage = thumbnailImage;
    }

}
