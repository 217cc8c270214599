/*
 * Provides an empty, transparent, full-width view whose height comes from the bound card. A
 * SpacerCard supplies its height, and any other card collapses the view to zero.
 */
package app.ui.cards;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Optional;

import nl.fd.data.entity.WebLink;
import nl.fdmg.fd.R;

import app.home.Card;
import home.SpacerCard;

public class SpacerViewHolder extends BaseViewHolder<Card> {

    private final View view;

    private SpacerViewHolder(View view) {
        super(view);
        this.view = view;
    }

    public static SpacerViewHolder create(final ViewGroup parent) {
        final Context context = parent.getContext();
        final View view = new View(context);
        applyLayoutParams(view, 0);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        return new SpacerViewHolder(view);
    }

    private static ViewGroup.LayoutParams createLayoutParams(final int height) {
        return new ViewGroup.LayoutParams(MATCH_PARENT, height);
    }

    private static void applyLayoutParams(final View view, final int height) {
        // Reuses the view's layout params when it has them, otherwise creates new ones, then
        // forces full width and the given height.
        final ViewGroup.LayoutParams params = Optional.ofNullable(view.getLayoutParams())
                .orElseGet(() -> createLayoutParams(height));
        params.width = MATCH_PARENT;
        params.height = height;
        view.setLayoutParams(params);

    }

    @Override
    public void bind(final Activity activity, final Card card, final List<WebLink> links) {
        // For example, a SpacerCard with height 24 gives a view 24 px tall, while any other Card
        // gives 0 so the row takes no space.
        int height = 0;
        if (card instanceof SpacerCard) {
            height = ((SpacerCard) card).getHeight();
        }
        applyLayoutParams(view, height);
    }
}
