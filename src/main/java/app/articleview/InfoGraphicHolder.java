/*
 * Shows an infographic as a web page in a WebView held by the base class, loaded from the
 * graphic's own URL. bind first lets the base class place the WebView. It then sizes the container
 * from the graphic's height or restores the layout height, and finally fills in the connectivity
 * state, the offline text and the click listener.
 */
package app.articleview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Map;

import nl.fd.data.entity.article.InfoGraphic;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fd.ui.pagetheme.PageTheme;

import app.ui.binding.InfographicBinding;
import util.ui.DimenUtils;

/**
 * @see InfographicBinding
 * @see InfoGraphic
 */
public class InfoGraphicHolder extends WebViewHolder<InfoGraphic> {
    private final InfographicBinding binding;
    private final ConnectivitySituation situation;
    private final View.OnClickListener listener;
    /**
     * The height from the inflated layout, read once at creation, so that a holder reused for a
     * graphic without a height drops a height set by an earlier bind.
     */
    private final int layoutHeight;

    private InfoGraphicHolder(InfographicBinding binding,
                                   Map<String, WebView> cache,
                                   ConnectivitySituation situation,
                                   View.OnClickListener listener) {

        super(binding.getRoot(), binding.container, cache);
        this.binding = binding;
        this.situation = situation;
        this.listener = listener;
        this.layoutHeight = binding.container.getLayoutParams().height;
    }
    public static InfoGraphicHolder create(ViewGroup parent,
                                           Map<String, WebView> cache,
                                           ConnectivitySituation situation,
                                           View.OnClickListener listener) {
        final InfographicBinding bindingInflator =
            InfographicBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                /* attachToParent */ false);
        return new InfoGraphicHolder(bindingInflator, cache, situation, listener);
    }

    @Override
    String buildUrl(InfoGraphic content, PageTheme theme) {
        // The URL is also the base class's cache key, so graphics with equal URLs share one cached
        // WebView; the theme is ignored.
        return content.getUrl();
    }

    @Override
    public void bind(final InfoGraphic stuff, PageTheme theme) {
        super.bind(stuff, theme);
        // Without a height, the container gets back the height from the layout.
        if(stuff.getHeight() != null)
        {
            ViewGroup container = binding.container;
            ViewGroup.LayoutParams params =
            container.getLayoutParams();
            // The height is turned into pixels by DimenUtils.dpToPx with the container's context,
            // then written into the existing layout params object.
            final int toPixels = DimenUtils.dpToPx(stuff.getHeight(), container.getContext());
            params.height = toPixels;
        }
        else
        {
            binding.container.getLayoutParams().height = layoutHeight;
        }
        this.binding.setSituation(situation);
        this.binding.setText(this.buildOfflineText("grafiek"));
        this.binding.content.container.setOnClickListener(this.listener);
    }
}
