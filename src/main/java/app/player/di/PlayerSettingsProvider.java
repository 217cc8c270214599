package app.player.di;

import app.playback.PlayerSettings;

public final class PlayerSettingsProvider implements ue.a_2 {
    private final PlayerModule module;

    public PlayerSettingsProvider(PlayerModule module) {
        this.module = module;
    }

    public static PlayerSettingsProvider create(PlayerModule module) {
        return new PlayerSettingsProvider(module);
    }

    public static PlayerSettings providePlayerSettings(PlayerModule instance) {
        return vd.b_2.d(instance.createPlayerSettings());
    }

    @Override
    public PlayerSettings get() {
        // Builds through the module on every call and keeps no instance here.
        return providePlayerSettings(module);
    }
}
