package app.player.di;

import android.content.Context;

import app.playback.MediaDataSource;
import app.playback.PlayerSettings;
import nl.selsaren.pinchplayer3.pinchplayer.PinchPlayer;

public final class PinchPlayerProvider implements ue.a_2 {
    private final PlayerModule module;

    private final ue.a_2<Context> contextProvider;
    private final ue.a_2<MediaDataSource> mediaDataSourceProvider;
    private final ue.a_2<PlayerSettings> settingsProvider;

    /**
     * Only the providers are held, not their values, so nothing is built until get() is called.
     */
    public PinchPlayerProvider(PlayerModule module,
                               ue.a_2<Context> contextProvider,
                               ue.a_2<MediaDataSource> mediaDataSourceProvider,
                               ue.a_2<PlayerSettings> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.mediaDataSourceProvider = mediaDataSourceProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PinchPlayerProvider create(PlayerModule module,
                                             ue.a_2<Context> contextProvider,
                                             ue.a_2<MediaDataSource> mediaDataSourceProvider,
                                             ue.a_2<PlayerSettings> settingsProvider) {
        return new PinchPlayerProvider(module, contextProvider, mediaDataSourceProvider, settingsProvider);
    }

    /**
     * This is static so a value can be built from a module and ready arguments without a provider
     * instance. The result passes through vd.b_2.d before it is returned.
     */
    public static PinchPlayer providePinchPlayer(PlayerModule instance,
                                                 Context context,
                                                 MediaDataSource mediaDataSource,
                                                 PlayerSettings settings) {
        return vd.b_2.d(instance.createPinchPlayer(context, mediaDataSource, settings));
    }

    @Override
    public PinchPlayer get() {
        // All three dependency providers are queried again on every call. The argument order must
        // match createPinchPlayer: context, data source, then settings.
        return providePinchPlayer(module, contextProvider.get(), mediaDataSourceProvider.get(), settingsProvider.get());
    }
}
