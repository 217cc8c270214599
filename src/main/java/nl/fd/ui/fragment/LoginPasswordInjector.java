/*
 * Assigns a LoginPasswordFragment its AuthRepository, its LoginNavigator and a
 * PageVisibilityController, the last one stored in the viewModelFactory field; each setter writes
 * just one field.
 */
package nl.fd.ui.fragment;

import app.ui.page.PageVisibilityController;

import auth.di.AuthRepository;

public final class LoginPasswordInjector {
    public static void injectAuthenticationHelper(LoginPasswordFragment h, AuthRepository match) {
        h.authenticationHelper = match;
    }

    public static void injectLoginNavigator(LoginPasswordFragment h, LoginNavigator match) {
        h.loginNavigator = match;
    }

    public static void injectViewModelFactory(LoginPasswordFragment h, PageVisibilityController match) {
        h.viewModelFactory = match;
    }
}
