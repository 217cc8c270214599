/*
 * Inflates a header row for a RecyclerView and recolors it to a page theme: create builds the
 * holder from the parent's context without attaching it to the parent, and applyPageTheme tints
 * the title text with the page accent and fills one layer of the title's layered background with
 * the page background color.
 */
package follow;

import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.support.DrawableUtils;

import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

import app.ui.binding.MyNewsHeaderBinding;

public class BottomLineViewHolder extends RecyclerView.ViewHolder {
    private final MyNewsHeaderBinding binding;

    private BottomLineViewHolder(final MyNewsHeaderBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

    public static BottomLineViewHolder create(ViewGroup parent) {
        MyNewsHeaderBinding b = MyNewsHeaderBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new BottomLineViewHolder(b);
    }

    public void applyPageTheme(final PageTheme pageTheme) {
        // Only a layered background has the inlay layer to recolor; with any other background the
        // title is left unchanged, text color included.
        if (binding.title.getBackground() instanceof LayerDrawable) {
            LayerDrawable background = (LayerDrawable) binding.title.getBackground();

            binding.title.setTextColor(pageTheme.getPageAccent());

            DrawableUtils.setLayerColors(background,
                    null, null,
                    R.id.bottom_line_background_inlay, pageTheme.getPageBackground());
        }
    }
}
