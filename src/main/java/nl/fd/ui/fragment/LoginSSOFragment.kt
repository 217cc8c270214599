/*
 * Shows a login screen for a given username and account-check result, and passes every button tap
 * to LoginSSOViewModel. newInstance packs the username and CheckAccount into the arguments. The
 * lazily created view model reads those arguments together with three injected dependencies, so
 * injection in onAttach must finish before viewModel is first read. onViewCreated wires the click
 * listeners and then observes uiState, copying each emitted state into the views.
 */
package nl.fd.ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import auth.AuthCodeSource
import auth.di.AuthRepository
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.app.util.createAutoClearedValue
import nl.fd.data.repository.CheckAccount
import app.ui.binding.FgLoginSsoBinding
import nl.fdmg.fd.R

class LoginSSOFragment : Fragment(R.layout.fg_login_sso) {

    /**
     * Built from requireView on first use, so reading binding before the view exists throws.
     */
    private val binding by createAutoClearedValue { FgLoginSsoBinding.bind(requireView()) }
    /**
     * The factory lambda runs on first access to viewModel. requireNotNull makes a missing
     * argument fail at that point instead of later, and the lateinit fields must already be
     * injected by then.
     */
    private val viewModel: LoginSSOViewModel by viewModels {
        LoginSSOViewModelFactory(
            username = requireNotNull(requireArguments().getString(USERNAME_KEY)),
            checkAccount = requireNotNull(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and up the typed getParcelable is used; older releases fall back
                    // to the deprecated untyped overload.
                    requireArguments().getParcelable(CHECK_ACCOUNT_KEY, CheckAccount::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    requireArguments().getParcelable(CHECK_ACCOUNT_KEY)
                }
            ),
            loginNavigator = loginNavigator,
            ssoCodeHolder = ssoCodeHolder,
            authenticationHelper = authenticationHelper,
        )
    }

    @Inject
    lateinit var loginNavigator: LoginNavigator

    @Inject
    lateinit var ssoCodeHolder: AuthCodeSource

    @Inject
    lateinit var authenticationHelper: AuthRepository

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit fields are set before anything can
        // build the view model.
        FdApplication.get(context).appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeUiState()
    }

    private fun bindClickListeners() {
        with(binding) {
            // Tapping the change-username text calls onLoginClick, which sends the user to the
            // home step rather than submitting anything.
            changeUsernameText.setOnClickListener(::onLoginButtonClick)
            loginSsoButton.setOnClickListener(::onSsoButtonClick)
            loginButton.setOnClickListener(::onNextClick)
        }
    }

    private fun onLoginButtonClick(v: View) {
        viewModel.onLoginClick()
    }

    private fun onSsoButtonClick(v: View) {
        viewModel.onOpenSsoClick()
    }

    private fun onNextClick(v: View) {
        viewModel.onContinueClick()
    }

    private fun observeUiState() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so binding
        // is only touched while a view exists.
        viewModel.uiState.observe(viewLifecycleOwner, Observer {
            binding.usernameText.text = it.username
            // The info view is hidden when the message is null, while its text is still assigned.
            binding.infoMessage.isVisible = it.infoMessage != null
            binding.infoMessage.text = it.infoMessage
            // The label is formatted from the login_via string resource with the company-name
            // suffix as its argument.
            binding.loginSsoButton.setButtonLabel(getString(R.string.login_via, it.ssoButtonSuffix))
            binding.errorMessage.isGone = it.errorMessage == null
            // errorMessage is a string resource id; when it is null the old text is left in place
            // but the view is hidden.
            it.errorMessage?.let { e -> binding.errorMessage.setText(e) }
            binding.loginSsoButton.setState(it.ssoButtonState)
            binding.loginButton.isEnabled = it.passwordButtonEnabled
        })
    }

    companion object {
        const val USERNAME_KEY = "usernameKey"
        const val CHECK_ACCOUNT_KEY = "checkAccountKey"
        /**
         * These are the only two arguments the view model factory requires; creating the fragment
         * any other way makes the first viewModel access throw.
         */
        fun newInstance(username: String, checkAccount: CheckAccount): LoginSSOFragment =
            LoginSSOFragment().apply {
                arguments = bundleOf(
                    USERNAME_KEY to username,
                    CHECK_ACCOUNT_KEY to checkAccount,
                )
            }
    }

}
