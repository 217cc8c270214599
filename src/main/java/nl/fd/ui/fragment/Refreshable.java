/*
 * Declares a single refresh operation for components that can reload their content.
 */
package nl.fd.ui.fragment;

public interface Refreshable {

    void refresh();

}
