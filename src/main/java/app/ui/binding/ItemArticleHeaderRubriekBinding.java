/*
 * Abstract data-binding base for the item_article_header_rubriek layout. It stores the seven views
 * its constructor receives in public final fields and declares three setters for a subclass to
 * implement. Both inflate overloads end in inflateInternal, which builds the layout and its mapped
 * binding; the three-argument form fills in the default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.fd.data.entity.article.ArticleMetaHeader;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fdmg.fd.R;

/**
 * Binding for item_article_header_rubriek: seven views plus connectivity, meta header and click
 * listener variables.
 */
public abstract class ItemArticleHeaderRubriekBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final TextView date;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView badge;
    @NonNull
    public final TextView author;
    /**
     * These three fields are declared for the subclass; this class neither reads nor writes them.
     */
    protected ConnectivitySituation mConnectivitySituation;
    protected ArticleMetaHeader mArticleMetaHeader;
    protected View.OnClickListener mClickListener;
    /**
     * Parameters run title, subtitle, date, author, divider, image, badge. Five are TextViews, so
     * a swapped argument still compiles.
     */
    protected ItemArticleHeaderRubriekBinding(Object bindingComponent, View root, int localFieldCount
        , TextView title
        , TextView subtitle
        , TextView date
        , TextView author
        , View divider
        , ImageView image
        , TextView badge
        ) {

        // localFieldCount goes to ViewDataBinding, which sizes its array of observed-field
        // listeners from it.
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.author = author;
        this.divider = divider;
        this.image = image;
        this.badge = badge;

    }
    /**
     * Each setter is implemented by the subclass and accepts null.
     */
    public abstract void setConnectivitySituation(@Nullable ConnectivitySituation ConnectivitySituation);
    public abstract void setArticleMetaHeader(@Nullable ArticleMetaHeader ArticleMetaHeader);
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
    @NonNull
    public static ItemArticleHeaderRubriekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
           // Uses whatever DataBindingUtil.getDefaultComponent returns, which is null unless a
           // default component has been set.
           return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bindingComponent reaches inflateInternal unchanged, so a caller can supply a component other
     * than the default.
     */
    @NonNull
    @Deprecated
    public static ItemArticleHeaderRubriekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {

        // The cast throws ClassCastException if the layout maps to a different binding class.
        return (ItemArticleHeaderRubriekBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_article_header_rubriek, root, attachToRoot, bindingComponent);
    }
}
