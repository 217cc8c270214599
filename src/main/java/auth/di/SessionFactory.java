/*
 * Static provider that gets the logout action from AuthModule and rejects a null result through
 * Checks.requireNonNull.
 */
package auth.di;

import app.analytics.NewsApi;
import app.analytics.SessionApi;
import util.Checks;

public final class SessionFactory {
  public static LogoutAction provideSessionHelper(AuthModule module, SessionApi sessionApi,
      NewsApi newsApi) {
    return Checks.requireNonNull(module.createSessionHelper(sessionApi, newsApi));
  }
}
