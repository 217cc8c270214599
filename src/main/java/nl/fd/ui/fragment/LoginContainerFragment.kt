/*
 * Hosts the login flow as a stack of child fragments in one container, switching between username,
 * password and SSO screens as LoginViewModel emits navigation events. Every screen change is a
 * replace transaction added to the child back stack under its tag. A back-press callback pops that
 * stack only while it holds more than one entry, so back on the first screen reaches the activity.
 * The close button, a Close event and the login-disabled dialog all finish the activity. The login
 * reason travels in the fragment arguments from newInstance to the username screen.
 */
package nl.fd.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import auth.CustomTabLauncher
import app.ui.binding.MainContainerBinding
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.app.util.createAutoClearedValue
import nl.fd.app.util.observeOneOffEvent
import nl.fd.data.repository.CheckAccount
import nl.fdmg.fd.R
import app.personalization.BaseTransitionFragment
import transition.FadeTransition

class LoginContainerFragment : BaseTransitionFragment(R.layout.fg_login_container) {

    @Inject
    lateinit var viewModelFactory: LoginViewModelFactory

    private lateinit var viewModel: LoginViewModel

    /**
     * The binding is built lazily from requireView(), so it can only be used once the view exists.
     */
    private val binding by createAutoClearedValue { MainContainerBinding.bind(requireView()) }

    override fun onAttach(context: Context) {
        FdApplication.get(context).appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        setupCloseButton()
        setupViewModel()
    }

    /**
     * The callback starts disabled and is turned on by the back stack listener, so a single screen
     * does not swallow back presses.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            childFragmentManager.popBackStack()
        }
    }

    /**
     * With username and password screens stacked the count is 2, so back pops to the username
     * screen; with one entry, back goes on to the activity.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        // Handle back presses only while more than one child fragment is on the back stack
        backPressedCallback.isEnabled = childFragmentManager.backStackEntryCount > 1
    }

    private fun registerBackCallback() {
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed
        // and added again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        // Removing the listener first keeps exactly one registered when the view is recreated and
        // this runs again.
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    private fun setupCloseButton() {
        binding.appBar.closeButton.setOnClickListener { onCloseClicked() }
    }

    private fun onCloseClicked() {
        requireActivity().finish()
    }

    private fun setupViewModel() {
        // The view model is scoped to this fragment and built by the injected factory.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        viewModel.navigationEvents.observeOneOffEvent(viewLifecycleOwner) { onNavigationEvent(it) }
        // A true value shows the login-disabled dialog.
        viewModel.passwordLoginEnabled.observeOneOffEvent(viewLifecycleOwner) {
            if (it) onLoginDisabled()
        }
    }

    private fun onNavigationEvent(event: LoginNavigationEvent) {
        handleNavigationEvent(event)
    }

    private fun onLoginDisabled() {
        showLoginDisabledDialog()
    }

    private fun openForgotPassword() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/app-forgot-password"))
        startActivity(intent)
    }

    private fun showLoginDisabledDialog() {
        // The dialog cannot be cancelled, so the OK button is the only way out, and it finishes
        // the activity.
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.login_disabled_header)
            .setMessage(R.string.login_disabled_text)
            .setPositiveButton(R.string.ok, ::onLoginDisabledDismissed)
            .setCancelable(false)
            .show()
    }

    private fun onLoginDisabledDismissed(dialog: DialogInterface, id: Int) {
        requireActivity().finish()
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun navigateToUsername() {
        // Flag 0 pops every entry above the one named LoginUsernameFragment and leaves that entry
        // on top.
        childFragmentManager.popBackStack("LoginUsernameFragment", 0)
    }

    private fun handleNavigationEvent(navigationEvent: LoginNavigationEvent) {
        // Help adds a new username screen, while Home pops back to the one already on the stack.
        when (navigationEvent) {
            is LoginNavigationEvent.Home -> navigateToUsername()
            is LoginNavigationEvent.Close -> finishActivity()
            is LoginNavigationEvent.Help -> showUsernameFragment()
            is LoginNavigationEvent.Password -> showPasswordFragment(navigationEvent.username)
            is LoginNavigationEvent.SSO -> showSsoFragment(navigationEvent.username, navigationEvent.checkAccount)
            is LoginNavigationEvent.Register -> openForgotPassword()
            is LoginNavigationEvent.SSOIdp -> CustomTabLauncher.launch(requireContext(), navigationEvent.uri)
        }
    }

    private fun replaceFragment(fragment: Fragment, fragmentTag: String) {
        // The transitions are set before the transaction is committed so that they apply to this
        // screen change.
        fragment.apply {
            // Set enter, return and reenter transitions
            enterTransition = FadeTransition(0, true)
            returnTransition = FadeTransition(0, false)
            reenterTransition = FadeTransition(0, false)
        }

        // The tag is also the back stack name, which navigateToUsername uses to pop back to the
        // username screen.
        childFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment, fragmentTag)
            .addToBackStack(fragmentTag)
            .commit()
    }

    private fun showPasswordFragment(username: String) {
        replaceFragment(LoginPasswordFragment.newInstance(username), "LoginPasswordFragment")
    }

    private fun showSsoFragment(username: String, checkAccount: CheckAccount) {
        replaceFragment(LoginSSOFragment.newInstance(username, checkAccount), "LoginSSOFragment")
    }

    private fun showUsernameFragment() {
        // Reads the reason that newInstance stored; requireArguments throws if the fragment was
        // created without arguments.
        val loginReason = requireArguments().fromBundle()
        replaceFragment(LoginUsernameFragment.newInstance(loginReason), "LoginUsernameFragment")
    }

    companion object {
        fun newInstance(loginReason: LoginReason): LoginContainerFragment {
            return LoginContainerFragment().apply {
                // The reason is kept in the arguments so it is still there when the fragment is
                // recreated.
                arguments = loginReason.toBundle()
            }
        }
    }
}
