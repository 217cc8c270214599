/*
 * OkHttp Authenticator that recovers from a rejected guest-authenticated request. authenticate
 * hands the response to reauthenticate, which allows one retry per chain and rebuilds the failed
 * session from the request's own headers. It asks the shared GuestSessionProvider to refresh that
 * session and re-signs the request with GuestAuthInterceptor.addAuthHeaders; returning null makes
 * OkHttp give up and deliver the failed response.
 */
package app.oauth;

import com.twitter.sdk.android.core.GuestSession;
import com.twitter.sdk.android.core.GuestSessionProvider;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;
import com.twitter.sdk.android.core.Session;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class GuestAuthenticator implements Authenticator {
    final GuestSessionProvider authManager;

    public GuestAuthenticator(GuestSessionProvider authManager) {
        this.authManager = authManager;
    }

    // Only a response without earlier responses in its chain may be retried.
    boolean canRetry(Response response) {
        // Counts this response plus every prior one: the first failure gives 1 and is retried,
        // while a failure of the retried request has a prior response, gives 2 and stops.
        int responseCount = 1;
        for (Response priorResponse = response.priorResponse(); priorResponse != null; priorResponse = priorResponse.priorResponse()) {
            ++responseCount;
        }
        return responseCount < 2;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        return this.reauthenticate(response);
    }

    GuestSession extractSession(Response response) {
        Headers headers = response.request().headers();
        String headerAuth = headers.get("Authorization");
        String headerToken = headers.get("x-guest-token");
        if (headerAuth != null && headerToken != null) {
            // The token type is fixed to "bearer" and the "bearer " prefix is stripped, so "bearer
            // abc" yields access token "abc"; if either header is absent, the refresh receives
            // null.
            return new GuestSession(new GuestAuthToken("bearer", headerAuth.replace("bearer ", ""), headerToken));
        }
        return null;
    }

    Request reauthenticate(Response response) {
        if (this.canRetry(response)) {
            Session session = this.authManager.refreshCurrentSession(this.extractSession(response));
            GuestAuthToken guestAuth = session == null ? null : (GuestAuthToken) session.getAuthToken();
            if (guestAuth != null) {
                return this.signRequest(response.request(), guestAuth);
            }
        }
        return null;
    }

    Request signRequest(Request request, GuestAuthToken guestAuthToken) {
        Request.Builder builder = request.newBuilder();
        GuestAuthInterceptor.addAuthHeaders(builder, guestAuthToken);
        return builder.build();
    }
}
