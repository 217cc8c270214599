package app.di;

import app.ui.page.PageVisibilityController;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the PageVisibilityController from AppModule.provideBookmarkStore, and it needs nothing
 * but the module.
 */
public final class ConfigProviderFactory implements Provider<PageVisibilityController> {
    private final AppModule module;

    public ConfigProviderFactory(AppModule module) {
        this.module = module;
    }

    public static ConfigProviderFactory create(AppModule module) {
        return new ConfigProviderFactory(module);
    }

    public static PageVisibilityController provideConfigProvider(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideBookmarkStore());
    }

    @Override
    public PageVisibilityController get() {
        return provideConfigProvider(this.module);
    }
}
