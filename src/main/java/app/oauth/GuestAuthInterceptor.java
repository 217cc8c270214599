package app.oauth;

import com.twitter.sdk.android.core.e_2;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;
import com.twitter.sdk.android.core.l_2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the guest-token headers to each outgoing request when the auth manager holds a session with
 * a token. Otherwise the request passes through unchanged.
 */
public class GuestAuthInterceptor implements Interceptor {
    final e_2 authManager;

    public GuestAuthInterceptor(e_2 authManager) {
        this.authManager = authManager;
    }

    /**
     * Uses header() rather than addHeader(), so a request that already carries these headers ends
     * up with exactly one of each. Authorization is the two token parts joined by one space.
     */
    static void addAuthHeaders(Request.Builder builder, GuestAuthToken guestAuthToken) {
        builder.header("Authorization", guestAuthToken.b() + " " + guestAuthToken.a());
        builder.header("x-guest-token", guestAuthToken.c());
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        final l_2 session = authManager.b();
        // A missing session and a session without a token both fall through to the unsigned
        // request.
        final GuestAuthToken token = session == null ? null : (GuestAuthToken) session.a();
        if (token != null) {
            final Request.Builder builder = request.newBuilder();
            addAuthHeaders(builder, token);
            return chain.proceed(builder.build());
        }
        return chain.proceed(request);
    }
}
