/*
 * Lets items in a RecyclerView be swiped to delete them. While an item is swiped, a coloured
 * background is drawn over the area it uncovers, with a bin icon placed near the item's right
 * edge. Only TeaserActions holders that are not expanded can be swiped, and dragging is never
 * allowed. Subclasses supply onSwiped, which this abstract class leaves open.
 */
package app.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.ui.cards.TeaserActions;
import nl.fdmg.fd.R;

public abstract class SwipeToDeleteCallback extends ItemTouchHelper.Callback {

    Context context;
    private Drawable icon;
    private final ColorDrawable background;
    private final int backgroundColor;
    private final Paint clearPaint;
    private final int iconWidth;
    private final int iconHeight;

    public SwipeToDeleteCallback(final Context context) {
        super();
        this.context = context;
        background = new ColorDrawable();
        backgroundColor = ContextCompat.getColor(this.context, R.color.longread75);
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        icon = ContextCompat.getDrawable(this.context, R.drawable.ic_bin_swipe);

        // Fails at construction if the drawable cannot be loaded, because its intrinsic size is
        // read just below and reused on every draw.
        Objects.requireNonNull(icon);

        iconWidth = icon.getIntrinsicWidth();
        iconHeight = icon.getIntrinsicHeight();
    }

    private void drawBackground(Canvas c, Float left, Float top, Float right, Float bottom) {
        c.drawRect(left, top, right, bottom, clearPaint);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof TeaserActions) {
            final TeaserActions actions = (TeaserActions) viewHolder;
            if (!actions.isExpanded()) {

                // No drag flags, and swipe flag 4, which is ItemTouchHelper.LEFT, so only leftward
                // swipes are allowed.
                return makeMovementFlags(0, 4);
            }
        }

        // Zero turns off both drag and swipe for other holders and for expanded teasers.
        return 0;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A swipe counts only past 70% of the item's width, so a 1000px row must be moved 700px.
        return 0.7f;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        final View itemView = viewHolder.itemView;
        final int itemHeight = itemView.getHeight();
        // dX back at zero with no touch active means the swipe was released and the item returned
        // to its place.
        final boolean isCancelled = dX == 0f && !isCurrentlyActive;

        if (isCancelled) {
            // Uses the CLEAR paint to erase from the item's shifted right edge to its right edge,
            // then redraws the child as inactive.
            drawBackground(c, itemView.getRight() + dX, Float.valueOf(itemView.getTop()), Float.valueOf(itemView.getRight()), Float.valueOf(itemView.getBottom()));
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, false);
            return;
        }

        background.setColor(backgroundColor);
        // dX is negative for a leftward swipe, so with right 1080 and dX -300 the background
        // covers x 780 to 1080.
        background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        background.draw(c);

        final int widthPadding = context.getResources().getDimensionPixelSize(R.dimen.deleteButtonAreaWidth);
        // The icon's right edge sits half the delete-area width inside the item's right edge.
        final int deleteIconMargin = (widthPadding / 2);

        // Centres the icon vertically: with top 100, item height 200 and icon height 48, the
        // icon's top is 100 + 76 = 176.
        final int deleteIconTop = itemView.getTop() + (itemHeight - iconHeight) / 2;
        final int deleteIconLeft = itemView.getRight() - deleteIconMargin - iconWidth;
        final int deleteIconRight = itemView.getRight() - deleteIconMargin;
        final int deleteIconBottom = deleteIconTop + iconHeight;

        icon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        icon.draw(c);

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
