/*
 * Shows a responsive infographic through data binding. bind passes the graphic, the page theme and
 * the parent's width taken at creation, then sets the connectivity state, the offline text and a
 * click listener on the nested container.
 */
package app.articleview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.fd.data.entity.article.InfoGraphicXT;
import nl.fd.ui.misc.ConnectivitySituation;
import nl.fd.ui.pagetheme.PageTheme;

import app.ui.binding.ItemInfographicBinding;

/**
 * @see ItemInfographicBinding
 * @see InfoGraphicXT
 */
public class InfoGraphicXTHolder extends ContentViewHolder<InfoGraphicXT> {
    private final ItemInfographicBinding binding;
    private final ConnectivitySituation situation;
    private final View.OnClickListener listener;
    private final int measuredWidth;

    private InfoGraphicXTHolder(ViewGroup parent, ItemInfographicBinding binding, ConnectivitySituation situation, View.OnClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        // Read once at creation; it is 0 if the parent has not been measured yet.
        this.measuredWidth = parent.getMeasuredWidth();
        this.situation = situation;
        this.listener = listener;
    }

    public static InfoGraphicXTHolder create(ViewGroup parent, ConnectivitySituation situation, View.OnClickListener listener) {
        final ItemInfographicBinding bindingInflator =
            ItemInfographicBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                /* attachToParent */ false);
        return new InfoGraphicXTHolder(parent, bindingInflator, situation, listener);
    }

    @Override
    public void bind(final InfoGraphicXT xt, PageTheme theme) {
        this.binding.setGraphic(xt.getResponsiveGraphic());
        this.binding.setTheme(theme);
        this.binding.setPosition(this.measuredWidth);
        // Only the graphic, theme and position are applied at once here; connectivity and text,
        // set after this call, reach the view on the binding's next scheduled pass.
        this.binding.executePendingBindings();
        this.binding.setConnectivity(situation);
        this.binding.setText(this.buildOfflineText("grafiek"));
        // The listener given at creation goes on the container inside the nested binding and is
        // set again on each bind.
        this.binding.dataBindingComponent.container.setOnClickListener(this.listener);
    }
}
