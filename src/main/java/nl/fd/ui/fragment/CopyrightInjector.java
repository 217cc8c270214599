package nl.fd.ui.fragment;

public final class CopyrightInjector {
    public static void injectViewModelFactory(CopyrightAndPrivacyFragment h, AnalyticsViewModelFactory match) {
        h.viewModelFactory = match;
    }
}
