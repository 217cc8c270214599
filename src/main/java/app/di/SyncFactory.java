package app.di;

import app.auth.ScreenTracker;
import app.storage.InterestTabStore;

public final class SyncFactory {

    /**
     * Returns the ScreenTracker itself rather than a factory, and the caller must supply the
     * InterestTabStore.
     */
    public static ScreenTracker create(AppModule module, InterestTabStore localDataProvider) {
        return vd.b_2.d(module.provideLocalSettings(localDataProvider));
    }
}
