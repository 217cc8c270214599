/*
 * Binds the two text buttons of a tab toggle. inflate adds the layout's views directly into the
 * given parent and binds against that parent, so getRoot returns the parent itself rather than a
 * separate inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import nl.fdmg.fd.R;

public final class TabToggleBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView firstButton;

    @NonNull
    public final TextView secondButton;

    /**
     * The root is stored as a plain View, so bind accepts any root type without a cast.
     */
    private TabToggleBinding(@NonNull View rootView, @NonNull TextView firstButton,
                             @NonNull TextView secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }


  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static TabToggleBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break reports the first missing button.
        missingId: {
            id = R.id.firstButton;
            TextView firstButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.secondButton;
            TextView secondButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            return new TabToggleBinding(rootView, firstButton, secondButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabToggleBinding inflate(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this check turns a null parent
        // into a NullPointerException with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root the inflater attaches the inflated views to parent. bind then
        // searches under parent, which becomes the binding's root.
        inflater.inflate(R.layout.view_tab_toggle, parent);
        return TabToggleBinding.bind(parent);
    }
}
