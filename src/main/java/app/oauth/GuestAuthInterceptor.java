/*
 * OkHttp interceptor that signs each outgoing request with the current guest session, if there is
 * one. intercept reads the session from the shared GuestSessionProvider on every call. When that
 * session holds a token, it adds the Authorization and x-guest-token headers through
 * addAuthHeaders, which GuestAuthenticator also reuses when it re-signs a request.
 */
package app.oauth;

import com.twitter.sdk.android.core.GuestSessionProvider;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;
import com.twitter.sdk.android.core.Session;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GuestAuthInterceptor implements Interceptor {
    final GuestSessionProvider authManager;

    public GuestAuthInterceptor(GuestSessionProvider authManager) {
        this.authManager = authManager;
    }

    /**
     * Authorization becomes the token type, a space, then the access token, e.g. "bearer abc";
     * header() replaces any existing value of the same name, so signing twice does not duplicate
     * headers.
     */
    static void addAuthHeaders(Request.Builder builder, GuestAuthToken guestAuthToken) {
        builder.header("Authorization", guestAuthToken.getTokenType() + " " + guestAuthToken.getAccessToken());
        builder.header("x-guest-token", guestAuthToken.getGuestToken());
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        final Session session = authManager.getCurrentSession();
        final GuestAuthToken token = session == null ? null : (GuestAuthToken) session.getAuthToken();
        if (token != null) {
            final Request.Builder builder = request.newBuilder();
            addAuthHeaders(builder, token);
            return chain.proceed(builder.build());
        }
        return chain.proceed(request);
    }
}
