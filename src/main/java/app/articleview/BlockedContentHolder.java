package app.articleview;

import android.content.ContentResolver;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import events.ConsentEvent;
import events.EventService;

import nl.fd.data.entity.article.Content;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

import app.ui.binding.ItemBlockedContentBinding;

/**
 * Stands in for an embed (tweet, YouTube or Vimeo clip) whose vendor has no consent: says which
 * vendor is blocked, and a tap asks the host to show the privacy manager (ConsentEvent).
 */
public class BlockedContentHolder extends ContentViewHolder<Content> {

    private final ItemBlockedContentBinding binding;
    private final String vendorLabel;
    private final EventService eventService;

    private BlockedContentHolder(ItemBlockedContentBinding binding, String vendorLabel, ContentResolver contentResolver) {
        super(binding.getRoot());
        this.binding = binding;
        this.vendorLabel = vendorLabel;
        this.eventService = new EventService(contentResolver);
    }

    public static BlockedContentHolder create(ViewGroup parent, String vendorLabel, ContentResolver contentResolver) {
        final ItemBlockedContentBinding bindingInflator =
            ItemBlockedContentBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                /* attachToParent */ false);
        return new BlockedContentHolder(bindingInflator, vendorLabel, contentResolver);
    }

    @Override
    public void bind(final Content stuff, PageTheme theme) {
        this.binding.label.setText(itemView.getResources().getString(R.string.blocked_content_text, vendorLabel));
        this.binding.setClickHandler(view -> eventService.post(ConsentEvent.TYPE));
        binding.executePendingBindings();
    }
}
