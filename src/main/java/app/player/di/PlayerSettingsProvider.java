/*
 * Provider that builds PlayerSettings through PlayerModule, which returns a new PlayerSettingsImpl
 * per call; the static method throws if the module yields null.
 */
package app.player.di;

import app.playback.PlayerSettings;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlayerSettingsProvider implements Provider<PlayerSettings> {
    private final PlayerModule module;

    public PlayerSettingsProvider(PlayerModule module) {
        this.module = module;
    }

    public static PlayerSettingsProvider create(PlayerModule module) {
        return new PlayerSettingsProvider(module);
    }

    public static PlayerSettings providePlayerSettings(PlayerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createPlayerSettings());
    }

    @Override
    public PlayerSettings get() {
        // No instance is kept, so every get() returns a new settings object.
        return providePlayerSettings(module);
    }
}
