/*
 * Shows a username entry screen that passes each text edit and each submit (button tap or keyboard
 * Done) to LoginUsernameViewModel, and draws the button state and optional error that the view
 * model publishes. Dependencies are injected in onAttach. This must happen before the view model
 * is first read in onViewCreated, because its lazy factory uses loginNavigator and userService.
 * The login reason reaches the factory through the fragment arguments that newInstance sets.
 */
package nl.fd.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.app.util.createAutoClearedValue
import app.ui.binding.FgLoginUsernameBinding
import nl.fdmg.fd.R
import app.analytics.SessionApi

class LoginUsernameFragment : Fragment(R.layout.fg_login_username) {

    /**
     * Built from requireView(), so it must first be read after the view exists, as happens from
     * onViewCreated onward.
     */
    private val binding by createAutoClearedValue { FgLoginUsernameBinding.bind(requireView()) }

    private val viewModel: LoginUsernameViewModel by viewModels {
        // Runs once, on the first viewModel access, and reads the arguments and both injected
        // fields at that time.
        LoginUsernameViewModelFactory(requireArguments().fromBundle(), loginNavigator, userService)
    }

    @Inject
    lateinit var loginNavigator: LoginNavigator

    @Inject
    lateinit var userService: SessionApi

    companion object {
        fun newInstance(loginReason: LoginReason): LoginUsernameFragment {
            return LoginUsernameFragment().apply {
                arguments = loginReason.toBundle()
            }
        }
    }

    override fun onAttach(context: Context) {
        // Fills the lateinit fields that the viewModels factory needs, before any lifecycle step
        // can reach the view model.
        FdApplication.get(context).appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUiState()
        bindListeners()
    }

    private fun observeUiState() {
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            binding.submitUsernameButton.setState(uiState.buttonState)
            // A null error id hides the message view, and a non-null id is also set as its text,
            // so an old message never shows alongside a new one.
            binding.errorMessage.isGone = uiState.errorMessage == null
            uiState.errorMessage?.let(binding.errorMessage::setText)
        }
    }

    private fun bindListeners() {
        binding.username.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                override fun afterTextChanged(editable: Editable?) {
                    viewModel.onUsernameChanged(editable.toString())
                }
            },
        )
        binding.submitUsernameButton.setOnClickListener { viewModel.submitUsername() }
        // Returns true only for Done, so the keyboard action is consumed, and leaves other actions
        // to the default handling.
        binding.username.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.submitUsername()
                true
            } else {
                false
            }
        }
    }
}
