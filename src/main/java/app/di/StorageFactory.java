package app.di;

import app.personalization.InterestOverviewCache;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the InterestOverviewCache from AppModule.provideNavigationHelper, and it needs nothing
 * but the module.
 */
public final class StorageFactory implements Provider<InterestOverviewCache> {
    private final AppModule module;

    public StorageFactory(AppModule module) {
        this.module = module;
    }

    public static StorageFactory create(AppModule module) {
        return new StorageFactory(module);
    }

    public static InterestOverviewCache provideStorage(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideNavigationHelper());
    }

    @Override
    public InterestOverviewCache get() {
        return provideStorage(this.module);
    }
}
