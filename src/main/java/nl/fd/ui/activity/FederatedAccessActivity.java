/*
 * Picks a federated-access notice from the launching intent and shows it as a fragment. onCreate
 * injects dependencies, reads the reason, idpName and companyName extras, and lets an sso/renewal
 * link override the reason. It then adds at most one FederatedAccessExpirationFragment, of type
 * expired, reminder or renewed. The renewed case also starts an asynchronous access-token refresh.
 */
package nl.fd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Optional;

import javax.inject.Inject;

import app.auth3.AuthRepository;
import app.auth3.FederatedAccessManager;
import app.auth3.TokenStore;
import app.ui.binding.AcFederatedAccessBinding;
import nl.fd.app.FdApplication;
import nl.fd.data.authentication.AccessTokenAuthenticator;
import nl.fd.ui.fragment.FederatedAccessExpirationFragment;
import nl.fdmg.fd.R;

/**
 * FederatedAccessActivity shows information about federated access.
 */
public class FederatedAccessActivity extends BaseActivity {

    /**
     * Built from the simple class name, so the value is
     * "FederatedAccessActivity.action_customTabRedirect".
     */
    public static final String CUSTOM_TAB_REDIRECT_ACTION = FederatedAccessActivity.class.getSimpleName() + ".action_customTabRedirect";
    public static final String SSO_LOGIN_FAILED_ACTION = FederatedAccessActivity.class.getSimpleName() + ".action_ssoLofinFailed";
    private AcFederatedAccessBinding binding;

    @Inject
    AccessTokenAuthenticator accessTokenAuthenticator;
    @Inject
    AuthRepository authRepository;
    @Inject
    FederatedAccessManager federatedAccessManager;
    @Inject
    TokenStore tokenStore;


    /**
     * Shared by all three switch cases to add the chosen fragment.
     */
    final FragmentManager fragmentManager = getSupportFragmentManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the switch, because the renewed case calls the injected
        // accessTokenAuthenticator.
        FdApplication.get(this).getAppComponent().inject(this);
        binding = AcFederatedAccessBinding.inflate(getLayoutInflater());

        setContentView(R.layout.ac_federated_access);

        // Each extra is null when the intent does not carry it; idpName and companyName are passed
        // on to the fragment unchecked.
        String reason = getIntent().getStringExtra("reason");

        String idpName = getIntent().getStringExtra("idpName");

        String companyName = getIntent().getStringExtra("companyName");

        // Guards against a null intent before reading its data URI.
        Uri uri = Optional.ofNullable(getIntent())
                .map(Intent::getData)
                .orElse(null);

        // An SSO renewal link overrides the reason passed in the extras
        if (uri != null && uri.toString().contains("sso/renewal")) {
            reason = "renewed";
        }

        // A link without sso/renewal and no "reason" extra leaves reason null, and switching on a
        // null String throws NullPointerException: it goes to the default case instead.
        switch (savedInstanceState != null || reason == null ? "" : reason) {
            case "accessExpired":
                final FragmentTransaction expiredFragmentTransaction = fragmentManager.beginTransaction();
                expiredFragmentTransaction.add(
                        R.id.fragment_container,
                        FederatedAccessExpirationFragment.create(FederatedAccessExpirationFragment.FederatedAccessRenewalType.EXPIRED, idpName, companyName),
                        "expiredFragment");
                expiredFragmentTransaction.commit();
                break;

            case "accessReminder":
                final FragmentTransaction reminderFragmentTransaction = fragmentManager.beginTransaction();

                reminderFragmentTransaction.add(
                        R.id.fragment_container,
                        FederatedAccessExpirationFragment.create(FederatedAccessExpirationFragment.FederatedAccessRenewalType.REMINDER, idpName, companyName),
                        "reminderFragment");
                reminderFragmentTransaction.commit();
                break;

            // Reached either from the extra or from an sso/renewal link.
            case "renewed":
                final FragmentTransaction renewedFragmentTransaction = fragmentManager.beginTransaction();

                renewedFragmentTransaction.add(
                        R.id.fragment_container,
                        FederatedAccessExpirationFragment.create(FederatedAccessExpirationFragment.FederatedAccessRenewalType.RENEWED, idpName, companyName),
                        "renewedFragment");
                renewedFragmentTransaction.commit();
                // Runs after the fragment transaction is committed and does not wait for the
                // refresh to finish.
                accessTokenAuthenticator.refreshAccessTokenAsync();
                break;

            // Unknown reasons add no fragment, so fragment_container stays empty.
            default:
                break;
        }
    }
}
