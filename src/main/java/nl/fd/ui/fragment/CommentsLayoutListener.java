/*
 * One-shot global-layout listener: on its first layout callback it unregisters itself and then
 * asks the fragment's adapter to scrollIfAttached.
 */
package nl.fd.ui.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

class CommentsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CommentsFragment fragment;
    final View view;

    CommentsLayoutListener(CommentsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        CommentsFragment.getAdapter(fragment).scrollIfAttached();
    }
}
