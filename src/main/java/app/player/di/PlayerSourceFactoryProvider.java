/*
 * Provider for the MediaCache that the data source and repository providers consume. It builds
 * each cache through PlayerModule and throws if the module yields null.
 */
package app.player.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlayerSourceFactoryProvider implements Provider<MediaCache> {
    private final PlayerModule module;

    public PlayerSourceFactoryProvider(PlayerModule module) {
        this.module = module;
    }

    public static PlayerSourceFactoryProvider create(PlayerModule module) {
        return new PlayerSourceFactoryProvider(module);
    }

    public static MediaCache provideSourceFactory(PlayerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createSourceFactory());
    }

    @Override
    public MediaCache get() {
        // Each call creates a new MediaCacheImpl.
        return provideSourceFactory(module);
    }
}
