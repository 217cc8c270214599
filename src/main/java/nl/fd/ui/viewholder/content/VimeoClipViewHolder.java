/*
 * Shows a Vimeo player in a WebView through the shared base class. create sizes the player area to
 * a 16:9 shape, and buildUrl turns the clip id into the player URL.
 */
package nl.fd.ui.viewholder.content;

import app.articleview.ContentViewHolder;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleObserver;

import app.ui.binding.ItemVimeoBinding;

import java.util.Map;

import nl.fd.data.entity.article.VimeoClip;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

/**
 * Displays an embedded VIMEO clip
 */
public class VimeoClipViewHolder extends AbstractWebViewHolder<VimeoClip> implements LifecycleObserver {

  private VimeoClipViewHolder(ItemVimeoBinding binding, Map<String, WebView> webViewCache) {
    super(binding.getRoot(), binding.playerContainer, webViewCache);
  }

  /**
   * Creates an instance of this container
   *
   * @param parent The parent container for the item view
   * @return An instance of {@link VimeoClipViewHolder}
   */
  public static VimeoClipViewHolder create(ViewGroup parent, Map<String, WebView> webViewCache) {
    ItemVimeoBinding binding = ItemVimeoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    ViewGroup.LayoutParams params = binding.getRoot().findViewById(R.id.vimeoContainer).getLayoutParams();
    int width = params.width;
    // MATCH_PARENT is replaced by the parent's current width; a parent that is not yet laid out
    // gives 0 and therefore a height of 0.
    if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
      width = parent.getWidth();
    }
    // 1.7777778 is about 16/9, so a width of 1080 gives a height of 607 after truncation.
    params.height = (int) (width / 1.7777778f);
    return new VimeoClipViewHolder(binding, webViewCache);
  }

  @Override
  String buildUrl(VimeoClip content, PageTheme pageTheme) {
    // The clip id fills the path segment, and the query parameters are fixed.
    return String.format("https://player.vimeo.com/video/%s?badge=0&autopause=0", content.getVimeoId());
  }
}
