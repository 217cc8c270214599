/*
 * Assigns a MiniPlayerViewModelFactory to a MiniPlayerFragment's viewModelFactory field.
 */
package nl.fd.ui.fragment;

public final class MiniPlayerInjector {
    public static void injectViewModelFactory(MiniPlayerFragment h, MiniPlayerViewModelFactory match) {
        h.viewModelFactory = match;
    }
}
