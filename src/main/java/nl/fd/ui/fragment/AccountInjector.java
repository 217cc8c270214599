/*
 * Assigns an AccountViewModelFactory to an AccountFragment's viewModelFactory field.
 */
package nl.fd.ui.fragment;

public final class AccountInjector {
    public static void injectViewModelFactory(AccountFragment h, AccountViewModelFactory match) {
        h.viewModelFactory = match;
    }
}
