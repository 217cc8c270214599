/*
 * Static provider that obtains the authentication helper from AuthModule and rejects a null result
 * through Checks.requireNonNull.
 */
package auth.di;

import com.google.gson.Gson;

import app.auth3.AuthRepository;
import app.auth3.FederatedAccessManager;
import app.auth3.TokenStore;
import app.analytics.SessionApi;
import app.glide.ScopeHolder;
import events.EventService;
import util.Checks;

public final class AuthHelperFactory {
  /**
   * The return type is written fully qualified because the simple name AuthRepository in this file
   * refers to the imported app.auth3 type.
   */
  public static auth.di.AuthRepository provideAuthenticationHelper(AuthModule module, ScopeHolder scope,
      Gson elGson, AuthRepository authRepository, TokenStore tokenStore,
      FederatedAccessManager federatedAccessManager, EventService eventService,
      SessionApi sessionApi) {
    return Checks.requireNonNull(module.createAuthenticationHelper(scope, elGson, authRepository, tokenStore, federatedAccessManager, eventService, sessionApi));
  }
}
