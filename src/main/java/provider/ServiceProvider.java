package provider;

import nl.fd.data.service.AppServices;

/** Hands out the app's stored preferences (AppServices) to whoever is given this provider. */
public class ServiceProvider {
    private final AppServices appServices;

    public ServiceProvider(AppServices appServices) {
        this.appServices = appServices;
    }

    public AppServices getAppServices() {
        return appServices;
    }
}
