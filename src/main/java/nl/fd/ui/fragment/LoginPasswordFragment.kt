/*
 * Shows the password step of a login form for a username passed in through the fragment arguments,
 * and forwards each password edit and button tap to LoginPasswordViewModel. The view model is
 * built by a factory from that username and from dependencies injected in onAttach, so injection
 * must run before the view model is first used. Each emitted UI state sets the username text, the
 * login button state and the error message, and error results are mapped to localized strings by
 * type or status code.
 */
package nl.fd.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import auth.di.AuthRepository
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.app.util.createAutoClearedValue
import nl.fd.data.authentication.AuthErrorType
import app.ui.binding.LoginFormBinding
import nl.fdmg.fd.R
import app.ui.page.PageVisibilityController
import app.auth.AuthResult

/**
 * Fragment used for logging in.
 */
internal class LoginPasswordFragment : Fragment(R.layout.fg_login_password) {
    @Inject
    lateinit var viewModelFactory: PageVisibilityController

    @Inject
    lateinit var loginNavigator: LoginNavigator

    @Inject
    lateinit var authenticationHelper: AuthRepository

    private val viewModel  by viewModels<LoginPasswordViewModel> {
        // Throws if the fragment was created without this argument; newInstance stores it under
        // the same key.
        val username = requireNotNull(arguments?.getString("keyUsername"))

        LoginPasswordViewModelFactory(
            username,
            loginNavigator,
            authenticationHelper,
        )
    }
    /**
     * Binds to the root view on first use, so it may only be read while the fragment's view
     * exists.
     */
    private val binding by createAutoClearedValue { LoginFormBinding.bind(requireView()) }

    override fun onAttach(context: Context) {
        // Fills the injected fields that the view model factory reads, so this must happen before
        // the view model is created.
        FdApplication.get(context).appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.username.text = state.username
            binding.loginButton.setState(state.buttonState)

            // The message is hidden whenever there is no error, so the unknown-error text built
            // for a null error never shows.
            binding.errorMessage.isVisible = state.error != null
            binding.errorMessage.text = state.error.toErrorMessage()
        }
    }

    /**
     * A null receiver falls through every branch to the unknown message; an error of another type
     * with code 500 gives the status message filled with "500".
     */
    private fun AuthResult.Error?.toErrorMessage() =
        when {
            this?.type == AuthErrorType.InvalidGrant -> {
                getString(R.string.login_invalid)
            }

            this?.type == AuthErrorType.UnauthorizedClient -> {
                getString(R.string.login_unauthorized_client)
            }

            this?.code != null -> {
                // Here code is this.code, already checked non-null.
                getString(R.string.login_error_status, code.toString())
            }

            else -> {
                getString(R.string.login_error_unknown)
            }
        }

    private fun setupListeners() {
        binding.password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Every edit passes the whole current text; the view model ignores unchanged
                // values.
                viewModel.updatePassword(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.changeUsername.setOnClickListener {
            viewModel.onHelp()
        }

        binding.forgotPassword.setOnClickListener {
            viewModel.onPasswordReset()
        }
        binding.loginButton.setOnClickListener {
            viewModel.login()
        }
    }

    companion object {
        /**
         * Configure a new instance of the [LoginPasswordFragment] using [username].
         */
        fun newInstance(username: String) =
            LoginPasswordFragment().apply {
                // The key must match the one read when the view model is created.
                arguments = bundleOf(
                    "keyUsername" to username,
                )
            }
    }
}
