package app.player.di;

import app.auth.ArticleViewModel;
import nl.fd.data.service.AnalyticsService;
import nl.selsaren.pinchplayer3.pinchplayer.PinchPlayer;

/**
 * Provides the player repository, typed as ArticleViewModel, from a player, a MediaCache and an
 * analytics service.
 */
public final class PlayerRepositoryProvider implements ue.a_2 {
    private final PlayerModule module;

    private final ue.a_2<PinchPlayer> playerProvider;
    private final ue.a_2<MediaCache> sourceFactoryProvider;
    private final ue.a_2<AnalyticsService> serviceProvider;

    public PlayerRepositoryProvider(PlayerModule module,
                                    ue.a_2<PinchPlayer> playerProvider,
                                    ue.a_2<MediaCache> sourceFactoryProvider,
                                    ue.a_2<AnalyticsService> serviceProvider) {
        this.module = module;
        this.playerProvider = playerProvider;
        this.sourceFactoryProvider = sourceFactoryProvider;
        this.serviceProvider = serviceProvider;
    }

    public static PlayerRepositoryProvider create(PlayerModule module,
                                                  ue.a_2<PinchPlayer> playerProvider,
                                                  ue.a_2<MediaCache> sourceFactoryProvider,
                                                  ue.a_2<AnalyticsService> serviceProvider) {
        return new PlayerRepositoryProvider(module, playerProvider, sourceFactoryProvider, serviceProvider);
    }

    /**
     * This is static so it can be called with ready arguments. The result passes through vd.b_2.d
     * before it is returned.
     */
    public static ArticleViewModel providePlayerRepository(PlayerModule instance,
                                                           PinchPlayer pinchPlayer,
                                                           MediaCache sourceFactory,
                                                           AnalyticsService analyticsService) {
        return vd.b_2.d(instance.createPlayerRepository(pinchPlayer, sourceFactory, analyticsService));
    }

    @Override
    public ArticleViewModel get() {
        // The player and the MediaCache come from separate providers, so whether they share one
        // cache depends on those providers.
        return providePlayerRepository(module, playerProvider.get(), sourceFactoryProvider.get(), serviceProvider.get());
    }
}
