/*
 * Shows a text section block as a single header line, bound from the block's text.
 */
package app.ui.cards;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import nl.fd.data.entity.WebLink;

import home.SectionBlockText;
import app.ui.binding.CardSectionHeaderBinding;

public class TextViewHolder extends BaseViewHolder<SectionBlockText> implements CardViewProvider {

    private final CardSectionHeaderBinding binding;

    private TextViewHolder(CardSectionHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static TextViewHolder create(final ViewGroup parent) {
        final CardSectionHeaderBinding binding = CardSectionHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TextViewHolder(binding);
    }

    @Override
    public TextView getRootView() {
        return binding.header;
    }

    @Override
    public void bind(Activity activity, SectionBlockText text, List<WebLink> links) {
        // Only the text changes per bind; nothing else in the layout depends on the block.
        binding.setText(text.getText());
    }

}
