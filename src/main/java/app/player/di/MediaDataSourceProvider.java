package app.player.di;

import app.playback.MediaDataSource;

public final class MediaDataSourceProvider implements ue.a_2 {
    private final PlayerModule module;

    private final ue.a_2<MediaCache> sourceFactoryProvider;

    public MediaDataSourceProvider(PlayerModule module,
                                   ue.a_2<MediaCache> sourceFactoryProvider) {
        this.module = module;
        this.sourceFactoryProvider = sourceFactoryProvider;
    }

    public static MediaDataSourceProvider create(PlayerModule module, ue.a_2<MediaCache> sourceFactoryProvider) {
        return new MediaDataSourceProvider(module, sourceFactoryProvider);
    }

    public static MediaDataSource provideMediaDataSource(PlayerModule instance, MediaCache sourceFactory) {
        return vd.b_2.d(instance.createMediaDataSource(sourceFactory));
    }

    @Override
    public MediaDataSource get() {
        // Resolves the MediaCache dependency on every get() and hands it straight to the module.
        // Neither value is kept here.
        return provideMediaDataSource(module, sourceFactoryProvider.get());
    }
}
