package app.di;

import android.content.SharedPreferences;

import app.storage.UserInfoStore;

/**
 * Supplies a UserInfoStore that AppModule.provideUserInfoStore builds from the SharedPreferences
 * yielded by preferencesProvider.
 */
public final class SettingsFactory implements ue.a_2<UserInfoStore> {
    private final AppModule module;
    private final ue.a_2<SharedPreferences> preferencesProvider;

    public SettingsFactory(AppModule module, ue.a_2<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static SettingsFactory create(AppModule module, ue.a_2<SharedPreferences> preferencesProvider) {
        return new SettingsFactory(module, preferencesProvider);
    }

    public static UserInfoStore provideSettings(AppModule module, SharedPreferences preferences) {
        return vd.b_2.d(module.provideUserInfoStore(preferences));
    }

    /**
     * Resolves preferencesProvider and calls the module on every call, because this class keeps no
     * instance of its own.
     */
    @Override
    public UserInfoStore get() {
        return provideSettings(this.module, this.preferencesProvider.get());
    }
}
