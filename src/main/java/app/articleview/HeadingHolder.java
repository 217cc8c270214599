/*
 * Shows a heading by passing only its text to the binding; the page theme is not used.
 */
package app.articleview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import nl.fd.data.entity.article.Heading;
import nl.fd.ui.pagetheme.PageTheme;

import app.ui.binding.HeadingBinding;

public class HeadingHolder extends ContentViewHolder<Heading> {

    private final HeadingBinding binding;

    private HeadingHolder(HeadingBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static HeadingHolder create(ViewGroup parent) {
        final HeadingBinding bindingInflator =
            HeadingBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                /* attachToParent */ false);
        return new HeadingHolder(bindingInflator);
    }

    @Override
    public void bind(final Heading stuff, PageTheme theme /* niet nodig */) {
        // No executePendingBindings call follows, so the text reaches the view on the binding's
        // next scheduled pass rather than within bind.
        this.binding.setText(stuff.getText());
    }
}
