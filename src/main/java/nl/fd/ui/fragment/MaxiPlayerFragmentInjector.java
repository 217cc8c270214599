/*
 * Static setter that assigns the injected MaxiPlayerViewModelFactory to the fragment's
 * viewModelFactory.
 */
package nl.fd.ui.fragment;

public final class MaxiPlayerFragmentInjector {
  public static void injectController(MaxiPlayerFragment instance,
      MaxiPlayerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
