package app.di;

import app.storage.InterestTabStore;
import nl.fd.data.service.AppServices;

public final class ServiceApiFactory {

    /**
     * Returns the InterestTabStore itself, built from the AppServices that the caller passes in.
     */
    public static InterestTabStore create(AppModule module, AppServices catalogCache) {
        return vd.b_2.d(module.provideSettingsCache(catalogCache));
    }
}
