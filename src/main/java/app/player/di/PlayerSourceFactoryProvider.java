package app.player.di;

public final class PlayerSourceFactoryProvider implements ue.a_2 {
    private final PlayerModule module;

    public PlayerSourceFactoryProvider(PlayerModule module) {
        this.module = module;
    }

    public static PlayerSourceFactoryProvider create(PlayerModule module) {
        return new PlayerSourceFactoryProvider(module);
    }

    public static MediaCache provideSourceFactory(PlayerModule instance) {
        return vd.b_2.d(instance.createSourceFactory());
    }

    /**
     * Each call asks the module again, and this provider keeps no instance of its own.
     */
    @Override
    public MediaCache get() {
        return provideSourceFactory(module);
    }
}
