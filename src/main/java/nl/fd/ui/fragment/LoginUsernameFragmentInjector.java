/*
 * Assigns dependencies directly into package-visible fields of a LoginUsernameFragment, with one
 * static setter per field.
 */
package nl.fd.ui.fragment;

import app.analytics.SessionApi;

public final class LoginUsernameFragmentInjector {

    public static void injectUserPreferences(LoginUsernameFragment fragment, LoginNavigator loginNavigator) {
        fragment.loginNavigator = loginNavigator;
    }

    public static void injectAuthSession(LoginUsernameFragment fragment, SessionApi userService) {
        fragment.userService = userService;
    }

}
