/*
 * Builds the authentication helper and the logout action from injected services; the factory
 * classes in this package call these methods.
 */
package auth.di;

import com.google.gson.Gson;

import app.auth3.AuthRepository;
import app.auth3.FederatedAccessManager;
import app.auth3.TokenStore;
import app.analytics.NewsApi;
import app.analytics.SessionApi;
import app.glide.ScopeHolder;
import events.EventService;

import nl.fd.data.authentication.AuthErrorTypeDeserializer;
import nl.fd.data.authentication.AuthErrorTypeResponse;
import nl.fd.data.helper.AuthenticationHelperImpl;

public class AuthModule {

    /**
     * Package-private, so callers outside auth.di reach it through AuthHelperFactory. Only the
     * builder copy gets the extra adapter; elGson itself is left unchanged.
     */
    auth.di.AuthRepository createAuthenticationHelper(ScopeHolder scope, Gson elGson, AuthRepository authRepository, TokenStore tokenStore, FederatedAccessManager federatedAccessManager, EventService eventService, SessionApi sessionApi) {
        // Derived Gson that additionally deserializes authentication error types
        Gson gson = elGson.newBuilder().registerTypeAdapter(AuthErrorTypeResponse.class, new AuthErrorTypeDeserializer()).create();
        // The scope is read from ScopeHolder once, when the helper is built.
        return new AuthenticationHelperImpl(scope.getScope(), gson, authRepository, tokenStore, federatedAccessManager, eventService, sessionApi);
    }

    /**
     * The logout action is a SessionLogoutAction built from the session and news APIs.
     */
    LogoutAction createSessionHelper(SessionApi sessionApi, NewsApi newsApi) {
        return new SessionLogoutAction(sessionApi, newsApi);
    }
}
