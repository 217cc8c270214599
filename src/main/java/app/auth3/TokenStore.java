/*
 * Keeps the current authentication both in memory and in persisted app services storage as
 * Gson-serialized JSON, alongside two stored boolean flags for a session warning and an onboarding
 * screen. getToken reads storage only when nothing is cached. saveToken and clear update the cache
 * and the storage together, so a later getToken returns what was last saved or cleared here.
 */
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

    public void clear() {
        service.authentication.clear();
        cachedToken = null;
    }

    public Authentication getToken() {
        if (cachedToken != null) {
            return cachedToken;
        }
        String tokenSerialized = service.authentication.get();
        // An empty or absent stored string means no login, so null is returned and nothing is
        // cached; the next call reads storage again.
        if (TextUtils.isEmpty(tokenSerialized)) {
            return null;
        }
        cachedToken = gson.fromJson(tokenSerialized, Authentication.class);
        return cachedToken;
    }

    public boolean isSessionWarningShown() {
        return service.federatedAccessExpiredShown.get();
    }

    public boolean isOnboardingShown() {
        return service.federatedAccessReminderShown.get();
    }

    public void resetSessionWarning() {
        service.federatedAccessExpiredShown.clear();
    }

    public void resetOnboarding() {
        service.federatedAccessReminderShown.clear();
    }

    public void markSessionWarningShown() {
        service.federatedAccessExpiredShown.set(true);
    }

    public void markOnboardingShown() {
        service.federatedAccessReminderShown.set(true);
    }

    public void saveToken(Authentication authentication) {
        cachedToken = authentication;
        String serialized = gson.toJson(authentication);
        service.authentication.set(serialized);
    }

    public void saveTokenResponse(AuthenticationResponse response) {
        // Both expiry times become absolute instants from now, for example expiresIn of 3600 gives
        // one hour after this call.
        Authentication authToSave = new Authentication(
                response.getAccessToken(),
                response.getRefreshToken(),
                response.getIdToken(),
                DateTime.now().plusSeconds(response.getExpiresIn()),
                DateTime.now().plusSeconds(response.getRefreshExpiresIn()));
        saveToken(authToSave);
    }
}
