package app.di;

import app.personalization.InterestOverviewCache;

/**
 * Supplies the InterestOverviewCache from AppModule.provideNavigationHelper, and it needs nothing
 * but the module.
 */
public final class StorageFactory implements ue.a_2<InterestOverviewCache> {
    private final AppModule module;

    public StorageFactory(AppModule module) {
        this.module = module;
    }

    public static StorageFactory create(AppModule module) {
        return new StorageFactory(module);
    }

    public static InterestOverviewCache provideStorage(AppModule module) {
        return vd.b_2.d(module.provideNavigationHelper());
    }

    @Override
    public InterestOverviewCache get() {
        return provideStorage(this.module);
    }
}
