package nl.fd.ui.fragment;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base fragment to use. Keeps track of subscriptions and clears them.
 */
public class DisposingFragment extends Fragment {

    /**
     * Shared by subclasses. O0 clears it and keeps the same instance for later subscriptions.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clean up all callbacks from the repositories
        disposables.clear();
    }
}
