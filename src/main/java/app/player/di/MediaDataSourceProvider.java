/*
 * Provider that builds a MediaDataSource through PlayerModule from a MediaCache pulled from
 * another provider, and rejects a null result with checkNotNullFromProvides.
 */
package app.player.di;

import app.playback.MediaDataSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MediaDataSourceProvider implements Provider<MediaDataSource> {
    private final PlayerModule module;

    private final Provider<MediaCache> sourceFactoryProvider;

    public MediaDataSourceProvider(PlayerModule module,
                                   Provider<MediaCache> sourceFactoryProvider) {
        this.module = module;
        this.sourceFactoryProvider = sourceFactoryProvider;
    }

    public static MediaDataSourceProvider create(PlayerModule module, Provider<MediaCache> sourceFactoryProvider) {
        return new MediaDataSourceProvider(module, sourceFactoryProvider);
    }

    public static MediaDataSource provideMediaDataSource(PlayerModule instance, MediaCache sourceFactory) {
        return Preconditions.checkNotNullFromProvides(instance.createMediaDataSource(sourceFactory));
    }

    @Override
    public MediaDataSource get() {
        // Nothing is cached here: each get() asks for a cache and builds a new data source, so
        // whether the cache is shared depends on the provider passed in.
        return provideMediaDataSource(module, sourceFactoryProvider.get());
    }
}
