package nl.fd.ui.viewholder.content;

import app.articleview.ContentViewHolder;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.ui.binding.InfographicBinding;

import java.util.Map;

import nl.fd.data.entity.article.InfoGraphic;
import nl.fd.ui.pagetheme.PageTheme;

/**
 * Displays a {@link InfoGraphic} item
 */
public class InfoGraphicViewHolder extends AbstractWebViewHolder<InfoGraphic> {
  /**
   * The WebView is placed inside webViewContainer of the inflated layout.
   */
  private InfoGraphicViewHolder(InfographicBinding binding, Map<String, WebView> webViewCache) {
    super(binding.getRoot(), binding.container, webViewCache);
  }

  /**
   * Creates an instance of this container
   *
   * @param parent The parent container for the item view
   * @return An instance of {@link InfoGraphicViewHolder}
   */
  public static InfoGraphicViewHolder create(ViewGroup parent, Map<String, WebView> webViewCache) {
    InfographicBinding binding = InfographicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new InfoGraphicViewHolder(binding, webViewCache);
  }

  @Override
  String buildUrl(InfoGraphic content, PageTheme pageTheme) {
    // The infographic URL is used unchanged and also serves as the WebView cache key; pageTheme is
    // ignored.
    return content.getUrl();
  }
}
