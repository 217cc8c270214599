/*
 * Binds the settings screen's views under a LinearLayout root: account details, login and logout
 * controls, several navigation buttons, an info section and a nested navigation bar binding. bind
 * looks up fourteen children in a fixed order and wraps the nav bar view in a CloseTitleBinding.
 * It constructs the binding only when every lookup succeeds and otherwise throws, naming the first
 * missing id. Fields are final and set once by the private constructor, which only bind calls, so
 * an instance always holds a full set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import nl.fd.ui.view.PrimaryButton;
import nl.fdmg.fd.R;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView alertSettingsButton;

    @NonNull
    public final TextView copyrightAndPrivacyButton;

    @NonNull
    public final LinearLayout infoSection;

    @NonNull
    public final ProgressBar logoutProgressBar;

    @NonNull
    public final LinearLayout loggedInSection;

    @NonNull
    public final PrimaryButton loginButton;

    @NonNull
    public final TextView logoutButton;

    /**
     * Held as a plain View, so any view type at this id is accepted.
     */
    @NonNull
    public final View logoutDivider;

    @NonNull
    public final FrameLayout logoutSection;

    /**
     * Nested binding rather than a View; the nav bar's own views are reached through it.
     */
    @NonNull
    public final CloseTitleBinding navBar;

    @NonNull
    public final TextView savedArticlesButton;

    @NonNull
    public final TextView serviceButton;

    @NonNull
    public final TextView userEmail;

    @NonNull
    public final TextView userName;

    /**
     * Private and reached only through bind, which passes values it has checked one by one for
     * null.
     */
    private SettingsBinding(@NonNull LinearLayout rootLayout, @NonNull TextView alertSettingsButton,
                            @NonNull TextView copyrightAndPrivacyButton,
                            @NonNull LinearLayout infoSection,
                            @NonNull ProgressBar logoutProgressBar,
                            @NonNull LinearLayout loggedInSection,
                            @NonNull PrimaryButton loginButton, @NonNull TextView logoutButton,
                            @NonNull View logoutDivider, @NonNull FrameLayout logoutSection,
                            @NonNull CloseTitleBinding navBar,
                            @NonNull TextView savedArticlesButton,
                            @NonNull TextView serviceButton, @NonNull TextView userEmail,
                            @NonNull TextView userName) {
        this.rootLayout = rootLayout;
        this.alertSettingsButton = alertSettingsButton;
        this.copyrightAndPrivacyButton = copyrightAndPrivacyButton;
        this.infoSection = infoSection;
        this.logoutProgressBar = logoutProgressBar;
        this.loggedInSection = loggedInSection;
        this.loginButton = loginButton;
        this.logoutButton = logoutButton;
        this.logoutDivider = logoutDivider;
        this.logoutSection = logoutSection;
        this.navBar = navBar;
        this.savedArticlesButton = savedArticlesButton;
        this.serviceButton = serviceButton;
        this.userEmail = userEmail;
        this.userName = userName;
    }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        int id;
        // id records the id about to be searched, and on a break it still holds that id. For
        // example, if both logout_button and user_name are missing, logout_button is reported
        // because it comes first.
        missingId: {
            id = R.id.alert_settings_button;
            TextView alertSettingsButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (alertSettingsButton == null) {
                break missingId;
            }

            id = R.id.copyright_and_privacy_button;
            TextView copyrightAndPrivacyButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (copyrightAndPrivacyButton == null) {
                break missingId;
            }

            id = R.id.info_section;
            LinearLayout infoSection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (infoSection == null) {
                break missingId;
            }

            id = R.id.logOutProgressBar;
            // The cast throws ClassCastException if the view at this id is not a ProgressBar; that
            // surfaces here and not as a missing id.
            ProgressBar logoutProgressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logoutProgressBar == null) {
                break missingId;
            }

            id = R.id.logged_in_section;
            LinearLayout loggedInSection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loggedInSection == null) {
                break missingId;
            }

            id = R.id.login_button;
            // Same for PrimaryButton: a view of another type fails the cast here and does not
            // count as a missing id.
            PrimaryButton loginButton = (PrimaryButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.logout_button;
            TextView logoutButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }

            id = R.id.logoutDivider;
            View logoutDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logoutDivider == null) {
                break missingId;
            }

            id = R.id.logout_section;
            FrameLayout logoutSection = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logoutSection == null) {
                break missingId;
            }

            id = R.id.nav_bar;
            // Looked up as a plain View first, so the null check runs before the nested bind.
            View navBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }
            // Runs before the four remaining lookups, so anything CloseTitleBinding.bind throws
            // comes out ahead of a later missing id.
            CloseTitleBinding binding_navBar = CloseTitleBinding.bind(navBar);

            id = R.id.saved_articles_button;
            TextView savedArticlesButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (savedArticlesButton == null) {
                break missingId;
            }

            id = R.id.service_button;
            TextView serviceButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (serviceButton == null) {
                break missingId;
            }

            id = R.id.user_email;
            TextView userEmail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (userEmail == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The order must match the constructor's parameters. Many are TextViews, so swapping
            // two would still compile and bind the wrong views.
            return new SettingsBinding((LinearLayout) rootView, alertSettingsButton,
                    copyrightAndPrivacyButton, infoSection, logoutProgressBar, loggedInSection,
                    loginButton, logoutButton, logoutDivider, logoutSection, binding_navBar,
                    savedArticlesButton, serviceButton, userEmail, userName);
        }
        // getResourceName gives the id's full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
