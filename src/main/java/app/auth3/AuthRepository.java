package app.auth3;

import app.analytics.ConnectivityChecker;

import app.mainthread2.MainThreadSchedulers;

import io.reactivex.Single;

import nl.fd.data.api.AuthServiceApiClient;
import nl.fd.data.api.TokenRefreshApiClient;
import nl.fd.ui.misc.ConnectivitySituation;

import io.reactivex.schedulers.Schedulers;

public class AuthRepository {

    private final AuthServiceApiClient authServiceClient;

    private final TokenRefreshApiClient tokenRefreshClient;

    private final ConnectivityChecker connectivity;

    public AuthRepository(AuthServiceApiClient authServiceClient, TokenRefreshApiClient tokenRefreshClient, ConnectivityChecker connectivity) {
        this.authServiceClient = authServiceClient;
        this.tokenRefreshClient = tokenRefreshClient;
        this.connectivity = connectivity;
    }

    /**
     * Connectivity is checked when the method is called, not when the result is subscribed to.
     * When offline, no request is built and the result of Single.error with a ConnectivityException is
     * returned.
     */
    public Single<AuthenticationResponse> login(String username, String password) {
        if (!connectivity.isOnline()) {
            return Single.error(new ConnectivitySituation.ConnectivityException());
        }
        // Uses the OAuth "password" grant with the user's credentials. The client id, client
        // secret and scope must stay in step with loginWithCode.
        return authServiceClient.authenticate("CLIENT_ID",
                "CLIENT_SECRET",
                "password",
                "openid fdmg-user email",
                username,
                password).subscribeOn(Schedulers.io()).observeOn(MainThreadSchedulers.mainThread());
    }

    public Single<AuthenticationResponse> loginWithCode(String code, String redirectUri) {
        if (!connectivity.isOnline()) {
            return Single.error(new ConnectivitySituation.ConnectivityException());
        }
        // Uses the "authorization_code" grant. redirectUri must be the one used when the code was
        // obtained.
        return authServiceClient.authenticateByCode("CLIENT_ID",
                "CLIENT_SECRET",
                "authorization_code",
                "openid fdmg-user email",
                code,
                redirectUri).subscribeOn(Schedulers.io()).observeOn(MainThreadSchedulers.mainThread());
    }

    /**
     * Goes through the separate refresh client and sends only the refresh token.
     * Not observed on the main thread: AccessTokenAuthenticator waits for it on an OkHttp thread,
     * and a wait on the main looper from there can hang.
     */
    public Single<AuthenticationResponse> refreshToken(String refreshToken) {
        if (!connectivity.isOnline()) {
            return Single.error(new ConnectivitySituation.ConnectivityException());
        }
        return tokenRefreshClient.refreshToken(refreshToken).subscribeOn(Schedulers.io());
    }
}
