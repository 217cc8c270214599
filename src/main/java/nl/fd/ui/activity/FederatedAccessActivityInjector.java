/*
 * Static setters that store four authentication-related dependencies in package-visible fields of
 * a FederatedAccessActivity by plain assignment, with no null checks. Only the field written is
 * fixed; the setter names do not all match the dependency stored.
 */
package nl.fd.ui.activity;

import app.auth3.AuthRepository;
import app.auth3.FederatedAccessManager;
import app.auth3.TokenStore;

import nl.fd.data.authentication.AccessTokenAuthenticator;

public final class FederatedAccessActivityInjector {
    public static void setAuthenticator(final FederatedAccessActivity instance,
            final AccessTokenAuthenticator accessTokenAuthenticator) {
        instance.accessTokenAuthenticator = accessTokenAuthenticator;
    }

    public static void setTokenStore(final FederatedAccessActivity instance, final TokenStore tokenStore) {
        instance.tokenStore = tokenStore;
    }

    /**
     * A FederatedAccessManager is stored here, in federatedAccessManager.
     */
    public static void setLoginHelper(final FederatedAccessActivity instance,
            final FederatedAccessManager federatedAccessManager) {
        instance.federatedAccessManager = federatedAccessManager;
    }

    /**
     * Stores an AuthRepository in authRepository; no dialog controller is passed.
     */
    public static void setDialogController(final FederatedAccessActivity instance,
            final AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }
}
