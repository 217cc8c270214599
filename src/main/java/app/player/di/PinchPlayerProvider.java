/*
 * Provider that assembles a PinchPlayer through PlayerModule from a context, a media data source
 * and player settings, each taken from its own provider. get() draws all three and hands them to
 * the static providePinchPlayer, which throws if the module returns null.
 */
package app.player.di;

import android.content.Context;

import app.playback.MediaDataSource;
import app.playback.PlayerSettings;
import nl.selsaren.pinchplayer3.pinchplayer.PinchPlayer;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PinchPlayerProvider implements Provider<PinchPlayer> {
    private final PlayerModule module;

    /**
     * Providers, not values, are held so the dependencies are resolved only when get() is called.
     */
    private final Provider<Context> contextProvider;
    private final Provider<MediaDataSource> mediaDataSourceProvider;
    private final Provider<PlayerSettings> settingsProvider;

    public PinchPlayerProvider(PlayerModule module,
                               Provider<Context> contextProvider,
                               Provider<MediaDataSource> mediaDataSourceProvider,
                               Provider<PlayerSettings> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.mediaDataSourceProvider = mediaDataSourceProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PinchPlayerProvider create(PlayerModule module,
                                             Provider<Context> contextProvider,
                                             Provider<MediaDataSource> mediaDataSourceProvider,
                                             Provider<PlayerSettings> settingsProvider) {
        // Static factory equivalent to the constructor.
        return new PinchPlayerProvider(module, contextProvider, mediaDataSourceProvider, settingsProvider);
    }

    /**
     * This is static so a value can be built from a module and ready arguments without a provider
     * instance. The result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static PinchPlayer providePinchPlayer(PlayerModule instance,
                                                 Context context,
                                                 MediaDataSource mediaDataSource,
                                                 PlayerSettings settings) {
        return Preconditions.checkNotNullFromProvides(instance.createPinchPlayer(context, mediaDataSource, settings));
    }

    @Override
    public PinchPlayer get() {
        // Arguments are evaluated left to right, so the context is fetched first, then the data
        // source, then the settings. No instance is kept, so each call runs the module's builder
        // again.
        return providePinchPlayer(module, contextProvider.get(), mediaDataSourceProvider.get(), settingsProvider.get());
    }
}
