/*
 * A caller feeds progress into applyProgress, which stores the blended background, icon and
 * accent; the getters return those stored values, which data binding reads on each notification.
 * Until applyProgress first runs, every getter returns 0. Equality and hashCode use only the two
 * endpoint themes, the same pair that matches compares.
 */
package nl.fd.ui.pagetheme;

import android.animation.ArgbEvaluator;

import androidx.databinding.BaseObservable;

import logging.Logger;
import logging.LoggerFactory;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A NavigationTheme which exposes the current calculated transition-state from one NavigationTheme to another.
 */
@EqualsAndHashCode(callSuper = false, of = {"from", "to"})
@ToString(of = {"from", "to"})
public class TransitionPageTheme extends BaseObservable implements NavigationTheme {
    private static final Logger logger = LoggerFactory.getLogger(TransitionPageTheme.class);

    private final NavigationTheme from;
    private final NavigationTheme to;
    final private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private int evaluatedBackground;
    private int evaluatedIcon;
    private int evaluatedAccent;

    public TransitionPageTheme(NavigationTheme from, NavigationTheme to) {
        this.from = from;
        this.to = to;
    }

    // The stored endpoints must be non-null, because equals is called on them; equality itself
    // comes from each theme's own equals.
    public boolean matches(NavigationTheme from, NavigationTheme to) {
        return this.from.equals(from) && this.to.equals(to);
    }

    // With ArgbEvaluator, progress 0 gives the from color and 1 gives the to color. A channel
    // whose endpoints are equal is copied directly and sends no change notification. Only channels
    // that actually vary notify, each with its own property id.
    public void applyProgress(final float progress) {
        if (from.getNavigationBackground() != to.getNavigationBackground()) {
            evaluatedBackground = (Integer) argbEvaluator.evaluate(progress, from.getNavigationBackground(), to.getNavigationBackground());
            logger.debug("TransitionPageTheme calculated background: {}", Integer.toHexString(evaluatedBackground));
            notifyPropertyChanged(39);
        } else {
            evaluatedBackground = from.getNavigationBackground();
        }
        if (from.getNavigationIcon() != to.getNavigationIcon()) {
            evaluatedIcon = (Integer) argbEvaluator.evaluate(progress, from.getNavigationIcon(), to.getNavigationIcon());
            notifyPropertyChanged(40);
        } else {
            evaluatedIcon = from.getNavigationIcon();
        }
        if (from.getNavigationAccent() != to.getNavigationAccent()) {
            evaluatedAccent = (Integer) argbEvaluator.evaluate(progress, from.getNavigationAccent(), to.getNavigationAccent());
            notifyPropertyChanged(38);
        } else {
            evaluatedAccent = from.getNavigationAccent();
        }
    }

    @Override
    public int getNavigationAccent() {
        return evaluatedAccent;
    }

    @Override
    public int getNavigationBackground() {
        return evaluatedBackground;
    }

    @Override
    public int getNavigationIcon() {
        return evaluatedIcon;
    }
}
