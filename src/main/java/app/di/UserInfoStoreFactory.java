/*
 * Builds a UserInfoStore from a SharedPreferences instance through AppModule.provideUserInfoStore.
 * get() resolves the preferences provider on every call and passes the result to the static
 * provideUserInfoStore. That method throws NullPointerException if the module yields null, and a
 * caller that already holds SharedPreferences can call it directly.
 */
package app.di;

import android.content.SharedPreferences;

import app.storage.UserInfoStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserInfoStoreFactory implements Provider<UserInfoStore> {
    private final AppModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public UserInfoStoreFactory(AppModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static UserInfoStoreFactory create(AppModule module, Provider<SharedPreferences> preferencesProvider) {
        return new UserInfoStoreFactory(module, preferencesProvider);
    }

    public static UserInfoStore provideUserInfoStore(AppModule module, SharedPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(module.provideUserInfoStore(preferences));
    }

    @Override
    public UserInfoStore get() {
        return provideUserInfoStore(this.module, this.preferencesProvider.get());
    }
}
