/*
 * Factory methods for the player stack, each building a fresh object on every call with no
 * caching. Later objects take earlier ones as arguments: a cache feeds a data source, the data
 * source and the settings feed the player, and the player, a cache and an analytics service feed
 * the repository.
 */
package app.player.di;

import android.content.Context;

import app.player.PlayerRepository;
import app.playback.MediaDataSource;
import app.playback.PlayerSettings;
import nl.fd.data.repository.PlayerRepositoryImpl;
import nl.fd.data.service.AnalyticsService;
import nl.fd.player.MediaDataSourceImpl;
import nl.selsaren.pinchplayer3.pinchplayer.PinchPlayer;

public class PlayerModule {

    public MediaCache createSourceFactory() {
        return new MediaCacheImpl();
    }

    public MediaDataSource createMediaDataSource(MediaCache sourceFactory) {
        return new MediaDataSourceImpl(sourceFactory);
    }

    /**
     * The context, data source and settings go into the PinchPlayer builder unchanged, with the
     * settings passed as its config.
     */
    public PinchPlayer createPinchPlayer(Context context, MediaDataSource mediaDataSource, PlayerSettings settings) {
        return new PinchPlayer.Builder()
                .setContext(context)
                .setDataSource(mediaDataSource)
                .setConfig(settings)
                .build();
    }

    /**
     * Returns a PlayerRepositoryImpl typed as PlayerRepository. It takes the MediaCache directly,
     * as well as the player built on top of a data source.
     */
    public PlayerRepository createPlayerRepository(PinchPlayer pinchPlayer, MediaCache sourceFactory, AnalyticsService analyticsService) {
        return new PlayerRepositoryImpl(pinchPlayer, sourceFactory, analyticsService);
    }

    public PlayerSettings createPlayerSettings() {
        return new PlayerSettingsImpl();
    }
}
