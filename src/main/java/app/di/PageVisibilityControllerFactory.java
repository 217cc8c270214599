/*
 * Exposes the no-argument AppModule.providePageVisibilityController as a Provider, checking each
 * result for null.
 */
package app.di;

import app.ui.page.PageVisibilityController;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the PageVisibilityController from AppModule.providePageVisibilityController, and it needs nothing
 * but the module.
 */
public final class PageVisibilityControllerFactory implements Provider<PageVisibilityController> {
    private final AppModule module;

    public PageVisibilityControllerFactory(AppModule module) {
        this.module = module;
    }

    public static PageVisibilityControllerFactory create(AppModule module) {
        return new PageVisibilityControllerFactory(module);
    }

    /**
     * Used by get() and by callers that have only a module. It throws NullPointerException if the
     * module returns null.
     */
    public static PageVisibilityController providePageVisibilityController(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.providePageVisibilityController());
    }

    /**
     * No instance is kept, so every call goes back to the module.
     */
    @Override
    public PageVisibilityController get() {
        return providePageVisibilityController(this.module);
    }
}
