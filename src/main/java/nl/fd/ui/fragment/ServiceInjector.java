/*
 * Assigns an AnalyticsService to an UpsellFragment's analyticsService field.
 */
package nl.fd.ui.fragment;

import nl.fd.data.service.AnalyticsService;

public final class ServiceInjector {
    public static void injectAnalyticsService(UpsellFragment h, AnalyticsService match) {
        h.analyticsService = match;
    }
}
