package app.auth3;

import android.text.TextUtils;

import com.google.gson.Gson;

import nl.fd.data.service.AppServices;

import org.joda.time.DateTime;

public class TokenStore {
    private final AppServices service;
    private final Gson gson;

    private Authentication cachedToken;

    public TokenStore(AppServices service, Gson gson) {
        this.service = service;
        this.gson = gson;
    }

    /**
     * Clears both the stored and the cached token, so the next getToken() reads the empty
     * preference and returns null.
     */
    public void clear() {
        service.tokenPreference.clear();
        cachedToken = null;
    }

    /**
     * Checks the in-memory copy first. Once parsed, the token is reused until clear() or
     * saveToken(), so writes to tokenPreference that bypass this store go unseen. Returns null
     * when nothing is stored.
     */
    public Authentication getToken() {
        if (cachedToken != null) {
            return cachedToken;
        }
        String tokenSerialized = service.tokenPreference.get();
        if (TextUtils.isEmpty(tokenSerialized)) {
            return null;
        }
        cachedToken = gson.fromJson(tokenSerialized, Authentication.class);
        return cachedToken;
    }

    public boolean isSessionWarningShown() {
        return service.sessionWarningPreference.get(false);
    }

    public boolean isOnboardingShown() {
        return service.onboardingPreference.get(false);
    }

    public void resetSessionWarning() {
        service.sessionWarningPreference.clear();
    }

    public void resetOnboarding() {
        service.onboardingPreference.clear();
    }

    public void markSessionWarningShown() {
        service.sessionWarningPreference.put(true);
    }

    public void markOnboardingShown() {
        service.onboardingPreference.put(true);
    }

    /**
     * The cache is set before persisting, so getToken() returns this value without re-parsing it.
     */
    public void saveToken(Authentication authentication) {
        cachedToken = authentication;
        String serialized = gson.toJson(authentication);
        service.tokenPreference.put(serialized);
    }

    public void saveTokenResponse(AuthenticationResponse response) {
        // Expiry times come from the device clock at save time. For example, expiresIn 3600 gives
        // now plus one hour. The two now() calls can differ by a few milliseconds.
        Authentication authToSave = new Authentication(
                response.getAccessToken(),
                response.getRefreshToken(),
                response.getIdToken(),
                DateTime.now().plusSeconds(response.getExpiresIn()),
                DateTime.now().plusSeconds(response.getRefreshExpiresIn()));
        saveToken(authToSave);
    }
}
