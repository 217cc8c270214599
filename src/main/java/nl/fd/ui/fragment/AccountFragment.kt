package nl.fd.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.navigation.bindBackButton
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.app.util.createAutoClearedValue
import app.ui.binding.FgAccountBinding
import nl.fd.ui.view.PrimaryButtonState
import nl.fdmg.fd.R

class AccountFragment : Fragment(R.layout.fg_account) {

    @Inject
    lateinit var viewModelFactory: AccountViewModelFactory

    private lateinit var viewModel: AccountViewModel

    private val binding: FgAccountBinding by createAutoClearedValue { FgAccountBinding.bind(requireView()) }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before onViewCreated
        // reads it. An uninitialized lateinit would throw there.
        FdApplication.get(context).appComponent.inject(this)
        super.onAttach(context)
    }

    companion object {
        fun newInstance() = AccountFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavBar()
        setupClickListeners()
        setupViewModel()
    }

    private fun setupNavBar() {
        binding.navBar.bindBackButton(
            requireActivity(),
            R.string.account,
            true,
        )
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)[AccountViewModel::class.java]
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // renderState never writes to the binding of a dead view.
        viewModel.uiState.observe(viewLifecycleOwner) { state -> renderState(state) }
    }

    private fun renderState(state: AccountState) {
        // Every state other than LoggedIn renders as logged out.
        val isLoggedIn = state is AccountState.LoggedIn

        // Visibility
        binding.loggedInSection.isVisible = isLoggedIn
        binding.loginButton.isVisible = !isLoggedIn
        binding.logoutSection.isVisible = isLoggedIn

        // Data fill
        val loggedInState = state as? AccountState.LoggedIn
        // When logged out, this sets null, clearing a name and email left from an earlier
        // logged-in render.
        binding.userName.text = loggedInState?.userInfo?.name
        binding.userEmail.text = loggedInState?.userInfo?.email

        // Logout progress
        binding.logOutProgressBar.isVisible = loggedInState?.isLoggingOut == true
    }

    override fun onStart() {
        super.onStart()
        // viewModel is created in onViewCreated, which runs before onStart, so the lateinit is
        // already set here.
        viewModel.trackMoreScreen()
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        viewModel.trackPageView(context)
    }

    private fun setupClickListeners() {
        binding.loginButton.setState(PrimaryButtonState.Enabled)
        binding.loginButton.setOnClickListener { viewModel.openProfile() }
        binding.savedArticlesButton.setOnClickListener { viewModel.openAddresses() }
        binding.alertSettingsButton.setOnClickListener { viewModel.openSettings() }
        binding.copyrightAndPrivacyButton.setOnClickListener { viewModel.openOrders() }
        binding.serviceButton.setOnClickListener { viewModel.openSubscriptions() }
        binding.logoutButton.setOnClickListener { viewModel.logOut() }
    }
}
