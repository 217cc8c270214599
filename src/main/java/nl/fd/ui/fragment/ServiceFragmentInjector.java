/*
 * Assigns a lazy analytics service and a player visibility view-model factory to the
 * package-visible fields of a SectionsFragment.
 */
package nl.fd.ui.fragment;

import dagger.Lazy;

import nl.fd.data.service.AnalyticsService;

public final class ServiceFragmentInjector {
    public static void setServiceProvider(SectionsFragment $this, Lazy<AnalyticsService> object) {
        $this.analyticsService = object;
    }

    public static void setSecondaryService(SectionsFragment $this, PlayerVisibilityViewModelFactory object) {
        $this.miniPlayerHostViewModelFactory = object;
    }
}
