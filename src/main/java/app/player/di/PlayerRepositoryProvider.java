/*
 * Resolves three dependencies on each get() and builds a new repository through PlayerModule,
 * checking the module's result for null before returning it. The player and the repository get
 * their caches by separate routes. The repository's cache comes straight from
 * sourceFactoryProvider, while a player built by PlayerModule takes its cache only through its
 * data source.
 */
package app.player.di;

import app.player.PlayerRepository;
import nl.fd.data.service.AnalyticsService;
import nl.selsaren.pinchplayer3.pinchplayer.PinchPlayer;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the player repository, typed as PlayerRepository, from a player, a MediaCache and an
 * analytics service.
 */
public final class PlayerRepositoryProvider implements Provider<PlayerRepository> {
    private final PlayerModule module;

    /**
     * Providers are held so each dependency is resolved only when get() runs.
     */
    private final Provider<PinchPlayer> playerProvider;
    private final Provider<MediaCache> sourceFactoryProvider;
    private final Provider<AnalyticsService> serviceProvider;

    public PlayerRepositoryProvider(PlayerModule module,
                                    Provider<PinchPlayer> playerProvider,
                                    Provider<MediaCache> sourceFactoryProvider,
                                    Provider<AnalyticsService> serviceProvider) {
        this.module = module;
        this.playerProvider = playerProvider;
        this.sourceFactoryProvider = sourceFactoryProvider;
        this.serviceProvider = serviceProvider;
    }

    public static PlayerRepositoryProvider create(PlayerModule module,
                                                  Provider<PinchPlayer> playerProvider,
                                                  Provider<MediaCache> sourceFactoryProvider,
                                                  Provider<AnalyticsService> serviceProvider) {
        return new PlayerRepositoryProvider(module, playerProvider, sourceFactoryProvider, serviceProvider);
    }

    /**
     * This is static so it can be called with ready arguments. The result passes through Preconditions.checkNotNullFromProvides
     * before it is returned.
     */
    public static PlayerRepository providePlayerRepository(PlayerModule instance,
                                                           PinchPlayer pinchPlayer,
                                                           MediaCache sourceFactory,
                                                           AnalyticsService analyticsService) {
        return Preconditions.checkNotNullFromProvides(instance.createPlayerRepository(pinchPlayer, sourceFactory, analyticsService));
    }

    @Override
    public PlayerRepository get() {
        // Left-to-right evaluation fetches the player before the cache and the service. If the two
        // cache providers are unscoped, the repository's cache is a different object from the one
        // inside the player's data source.
        return providePlayerRepository(module, playerProvider.get(), sourceFactoryProvider.get(), serviceProvider.get());
    }
}
