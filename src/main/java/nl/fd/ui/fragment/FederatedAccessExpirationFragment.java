/*
 * Shows a reminder, expired or renewed screen for federated access, choosing the layout from
 * renewalType. create sets renewalType, idpName and companyName as plain fields;
 * onSaveInstanceState saves them and onCreate reads them back, so a recreated fragment rebuilds
 * the same screen. onAttach injects authenticationStore and dataService before any handler uses
 * them. Renew starts login through an ACTION_VIEW intent, reject confirms the rejection with the
 * server, and dismiss only goes back; each path closes the screen through the activity's back
 * handling.
 */
package nl.fd.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.analytics.NewsApi;

import app.auth3.LoginUriKt;
import app.auth3.TokenStore;

import app.ui.binding.FederatedAccessExpiredBinding;
import app.ui.binding.FederatedAccessReminderBinding;
import app.ui.binding.FederatedAccessRenewedBinding;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.app.FdApplication;
import nl.fdmg.fd.R;

import dagger.Lazy;

/**
 * Fragment that offers to renew federated access.
 * <p>
 * It is shown in reminder, expired or renewed mode.
 */
public class FederatedAccessExpirationFragment extends Fragment
{
    private static final Logger logger = LoggerFactory.getLogger(FederatedAccessExpirationFragment.class);

    public enum FederatedAccessRenewalType {
        REMINDER, EXPIRED, RENEWED
    }

    TokenStore authenticationStore;
    Lazy<NewsApi> dataService;
    private FederatedAccessRenewalType renewalType;
    private String idpName;
    private String companyName;

    /**
     * Each listener factory returns a new lambda that forwards the click to the matching handler.
     */
    private View.OnClickListener createDismissListener() {
        return (View view) -> FederatedAccessExpirationFragment.this.onDismissClicked(view);
    }

    private View.OnClickListener createRejectListener() {
        return (View view) -> FederatedAccessExpirationFragment.this.onRejectRenewalClicked(view);
    }

    private void onDismissClicked(View view) {
        getActivity().onBackPressed();
    }

    private static void logRejectionConfirmed() throws Exception {
        logger.debug("Renewal rejection confirmed");
    }

    private void onRejectRenewalClicked(View view) {
        // Failure is only logged; the session warning is marked shown and the screen is closed
        // whether or not the confirmation succeeds.
        dataService.get().confirmRenewalRejection().subscribe(FederatedAccessExpirationFragment::logRejectionConfirmed,
                throwable -> logger.debug("Renewal rejection confirmation failed"));
        authenticationStore.markSessionWarningShown();
        getActivity().onBackPressed();
    }

    private void onRenewClicked(View view) {
        authenticationStore.resetOnboarding();

        // Start the IDP login with the renewal success URI as return address.
        Intent intent = new Intent(Intent.ACTION_VIEW, LoginUriKt.buildLoginUri("fd://sso/renewal/success", idpName));
        this.startActivity(intent);

        // Closes this screen right after launching the login, without waiting for any result.
        getActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    private View.OnClickListener createRenewListener() {
        return (View view) -> FederatedAccessExpirationFragment.this.onRenewClicked(view);
    }

    /**
     * Values are stored as plain fields, not arguments. The renewal type is saved under
     * "TYPE"; idpName and companyName are saved with it.
     */
    public static FederatedAccessExpirationFragment create(FederatedAccessRenewalType type, String idpName, String companyName) {
        FederatedAccessExpirationFragment view = new FederatedAccessExpirationFragment();
        view.renewalType = type;
        view.idpName = idpName;
        view.companyName = companyName;
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FdApplication.get(context).getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // valueOf needs the exact constant name, which onSaveInstanceState writes with name().
            this.renewalType = FederatedAccessRenewalType.valueOf(savedInstanceState.getString("TYPE"));
            this.idpName = savedInstanceState.getString("IDP_NAME");
            this.companyName = savedInstanceState.getString("COMPANY_NAME");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ViewDataBinding binding = null;

        // Inflate the layout (depending on type) and bind.
        switch (this.renewalType) {
            case REMINDER: {
                FederatedAccessReminderBinding reminderBinding = FederatedAccessReminderBinding.inflate(inflater);
                binding = reminderBinding;

                reminderBinding.subtitleText.setText(
                        reminderBinding.subtitleText.getResources().
                                getString(R.string.federated_access_reminder_intro, this.companyName));

                reminderBinding.buttonText.setOnClickListener(createRenewListener());
                reminderBinding.titleText.setOnClickListener(createDismissListener());

                // Marks onboarding as shown each time the reminder view is created, including
                // after recreation.
                authenticationStore.markOnboardingShown();
                break;
            }
            case EXPIRED: {
                FederatedAccessExpiredBinding expiredBinding = FederatedAccessExpiredBinding.inflate(inflater);
                binding = expiredBinding;

                // Update text by applying the company name to the string template.
                expiredBinding.federatedAccessExpiredIntro.setText(
                        expiredBinding.federatedAccessExpiredIntro.getResources().
                                getString(R.string.federated_access_expired_intro, this.companyName));

                expiredBinding.loginButton.setOnClickListener(createRenewListener());
                // In expired mode, closing counts as rejecting the renewal, not a plain dismiss.
                expiredBinding.closeButton.setOnClickListener(createRejectListener());
                break;
            }
            case RENEWED: {
                FederatedAccessRenewedBinding renewedBinding = FederatedAccessRenewedBinding.inflate(inflater);
                binding = renewedBinding;

                renewedBinding.closeButton.setOnClickListener(createDismissListener());
                break;
            }
        }

        return binding != null ? binding.getRoot() : null;
    }

    /**
     * Saves the renewal type, idpName and companyName.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Requires renewalType to be set; idpName and companyName may be null and are stored as
        // such.
        outState.putString("TYPE", this.renewalType.name());
        outState.putString("IDP_NAME", this.idpName);
        outState.putString("COMPANY_NAME", this.companyName);
    }

    @Override
    public String toString() {
        return "FederatedAccessExpirationFragment(authenticationStore=" + this.authenticationStore + ", dataService=" + this.dataService + ", type=" + this.renewalType + ", idpName=" + this.idpName + ", companyName=" + this.companyName + ")";
    }
}
