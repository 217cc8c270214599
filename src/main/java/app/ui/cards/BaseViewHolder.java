/*
 * Base for the card holders in this package: each holder is tied to one Card type and fills its
 * views in bind.
 */
package app.ui.cards;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nl.fd.data.entity.WebLink;

import app.home.Card;

public abstract class BaseViewHolder<T extends Card> extends RecyclerView.ViewHolder {

    protected BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Activity activity, T card, List<WebLink> links);

    /**
     * Empty by default; subclasses override it to release resources.
     */
    public void recycle() {
    }
}
