/*
 * Static setter that assigns the injected LoginViewModelFactory to the fragment's
 * viewModelFactory.
 */
package nl.fd.ui.fragment;

public final class LoginContainerFragmentInjector {
  public static void injectPresenter(LoginContainerFragment instance,
      LoginViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
