package app.di;

import com.google.gson.Gson;

/**
 * Supplies the Gson from AppModule.provideGson, and nothing but the module is needed.
 */
public final class GsonFactory implements ue.a_2<Gson> {
    private final AppModule module;

    public GsonFactory(AppModule module) {
        this.module = module;
    }

    public static GsonFactory create(AppModule module) {
        return new GsonFactory(module);
    }

    public static Gson provideGson(AppModule module) {
        return vd.b_2.d(module.provideGson());
    }

    /**
     * Calls the module on every get() because no instance is kept here.
     */
    @Override
    public Gson get() {
        return provideGson(this.module);
    }
}
