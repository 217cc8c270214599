package nl.fd.ui.adapter;

/**
 * A row that holds something live (a WebView, a player) and wants to know when its view is
 * attached to or detached from the window, and when the row is recycled.
 */
public interface Recyclable {
    void onAttach();

    void onDetach();

    void onRecycle();
}
