package nl.fd.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.navigation.bindBackButton
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.app.util.createAutoClearedValue
import app.ui.binding.FgCopyrightPrivacyBinding
import nl.fdmg.fd.R

class CopyrightAndPrivacyFragment : Fragment(R.layout.fg_copyright_privacy) {

    /**
     * Bound from requireView(), so binding may only be read while the fragment's view exists.
     */
    private val binding by createAutoClearedValue { FgCopyrightPrivacyBinding.bind(requireView()) }

    @Inject
    lateinit var viewModelFactory: AnalyticsViewModelFactory

    private lateinit var viewModel: CopyrightAndPrivacyViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before any later
        // lifecycle step can need it.
        FdApplication.get(context).appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // onResume always follows onViewCreated, so viewModel is initialized here. The screen view
        // is tracked on every resume, including each return to this screen.
        viewModel.trackScreen(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavBar()
        bindClickListeners()
        // Click listeners are bound before viewModel is set, which is fine because viewModel is
        // only read when a click happens.
        setupViewModel()
    }

    private fun setupViewModel() {
        val mgr = ViewModelProvider(this, viewModelFactory)
        viewModel = mgr.get(CopyrightAndPrivacyViewModel::class.java)
    }

    private fun setupNavBar() {
        binding.navBar.bindBackButton(requireActivity(), R.string.copyright_and_privacy)
    }

    private fun bindClickListeners() {
        binding.cmpButton.setOnClickListener {
            viewModel.goToConsentManager()
        }
        binding.copyrightButton.setOnClickListener {
            viewModel.goToCopyright()
        }
        binding.privacyButton.setOnClickListener {
            viewModel.goToPrivacy()
        }
    }

    companion object {
        fun newInstance() = CopyrightAndPrivacyFragment()
    }

}
