/*
 * Shows a number frame by binding its heading, its content and the page theme, then applies them
 * at once.
 */
package app.articleview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import nl.fd.data.entity.article.NumberFrame;
import nl.fd.ui.pagetheme.PageTheme;

import app.ui.binding.ItemNumberFrameBinding;

/**
 * Getalkader met een kop en inhoud.
 * @see NumberFrame
 * @see ItemNumberFrameBinding
 */
public class NumberFrameHolder extends ContentViewHolder<NumberFrame> {

    private final ItemNumberFrameBinding binding;

    private NumberFrameHolder(ItemNumberFrameBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static NumberFrameHolder create(ViewGroup parent) {
        final ItemNumberFrameBinding bindingInflator =
            ItemNumberFrameBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                /* attachToParent */ false);
        return new NumberFrameHolder(bindingInflator);
    }

    @Override
    public void bind(final NumberFrame stuff, PageTheme theme) {
        // The frame's heading goes to the binding's subtitle variable and its content to the title
        // variable; swapping these calls swaps the two texts in the layout.
        this.binding.setSubtitle(stuff.getHeading());
        this.binding.setTitle(stuff.getContent());
        this.binding.setPageTheme(theme);
        // Applies the values within bind, so a reused holder has the new texts before it is drawn.
        this.binding.executePendingBindings();
    }
}
