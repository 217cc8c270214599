/*
 * Supplies a LoginSSOFragment with its AuthRepository, LoginNavigator and AuthCodeSource, each
 * through its own setter that writes a single field, so they can run in any order.
 */
package nl.fd.ui.fragment;

import auth.AuthCodeSource;

import auth.di.AuthRepository;

public final class LoginSSOInjector {
    public static void injectAuthenticationHelper(LoginSSOFragment h, AuthRepository match) {
        h.authenticationHelper = match;
    }

    public static void injectLoginNavigator(LoginSSOFragment h, LoginNavigator match) {
        h.loginNavigator = match;
    }

    public static void injectSsoCodeHolder(LoginSSOFragment h, AuthCodeSource match) {
        h.ssoCodeHolder = match;
    }
}
