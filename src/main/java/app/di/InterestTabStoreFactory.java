/*
 * Builds an InterestTabStore from an AppServices through AppModule.provideInterestTabStore and
 * throws if the module returns null; the class holds no state.
 */
package app.di;

import app.storage.InterestTabStore;
import nl.fd.data.service.AppServices;
import dagger.internal.Preconditions;

public final class InterestTabStoreFactory {

    public static InterestTabStore create(AppModule module, AppServices catalogCache) {
        return Preconditions.checkNotNullFromProvides(module.provideInterestTabStore(catalogCache));
    }
}
