/*
 * Shows a grid of suggested interest topics under a full-width header and lets the user toggle,
 * accept or decline them. The hosting screen injects a view-model factory, then wires the list,
 * the buttons and the view-model observers once the view exists. Item taps and button clicks go to
 * InterestSuggestionsOverviewViewModel. Its combined ui state fills both adapters and drives the
 * loading overlay. Its one-off decline event opens a confirm dialog whose positive choice accepts
 * the current selections anyway.
 */
package nl.fd.personalization.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.CookieConsentBinding
import app.common.showConfirmDialog
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.app.util.createAutoClearedValue
import nl.fd.app.util.observeOneOffEvent
import nl.fdmg.fd.R
import app.personalization.BaseTransitionFragment
import app.personalization.InterestAdapter
import app.personalization.OverviewViewModelFactory
import app.personalization.SuggestionsAdapter

class InterestSuggestionsOverviewFragment :
    BaseTransitionFragment(R.layout.fg_interest_suggestions_overview) {
    companion object {
        fun createInstance(): InterestSuggestionsOverviewFragment = InterestSuggestionsOverviewFragment()
    }

    @Inject
    lateinit var factory: OverviewViewModelFactory

    private lateinit var viewModel: InterestSuggestionsOverviewViewModel
    /**
     * The binding is created from the fragment's view on first use, so it can only be read after
     * onCreateView has returned a view.
     */
    private val binding by createAutoClearedValue { CookieConsentBinding.bind(requireView()) }
    private val headerAdapter = InterestAdapter()
    /**
     * The lambda reads viewModel only when an item is tapped, which happens after setupViewModel
     * has assigned it.
     */
    private val suggestionsAdapter = SuggestionsAdapter { viewModel.toggleSuggestion(it) }
    /**
     * The header items come first and the suggestion items follow, all in one list that the grid
     * lays out.
     */
    private val concatAdapter = ConcatAdapter(headerAdapter, suggestionsAdapter)

    private fun setupRecyclerView() {
        val columnCount = resources.getInteger(R.integer.interestOverviewColumns)
        val layoutManager = GridLayoutManager(requireContext(), columnCount).apply {
            // The header spans the full row, suggestions take one column each
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The grid asks for each global position, and ConcatAdapter maps it back to the
                // adapter that owns it. With 3 columns, position 0 belongs to the header and takes
                // 3 spans, so it fills its row. Positions 1 to 3 are suggestions that take 1 span
                // each, so they share the next row.
                override fun getSpanSize(position: Int): Int {
                    val adapter = concatAdapter
                        .getWrappedAdapterAndPosition(position).first
                    return if (adapter is InterestAdapter) {
                        columnCount
                    } else {
                        1
                    }
                }
            }
        }
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = concatAdapter
            setHasFixedSize(true)
        }
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(
            this,
            factory
        ).get(InterestSuggestionsOverviewViewModel::class.java)

        viewModel.uiState.observe(
            viewLifecycleOwner
        ) {
            // The header adapter always gets a one-element list holding the title, so it renders
            // exactly one row.
            headerAdapter.submitList(listOf(it.title))
            suggestionsAdapter.submitList(it.suggestions)
            renderLoading(it.isLoading)
        }

        // Events arrive wrapped in SingleUseValue through observeOneOffEvent, separate from the
        // continuously re-rendered uiState.
        viewModel.events.observeOneOffEvent(
            viewLifecycleOwner
        ) {
            when (it) {
                InterestSuggestionsEvent.ShowDeclineAlertDialog -> {
                    // Declining only opens this dialog. The positive button still subscribes to
                    // whatever is selected, even an empty selection, and the negative button just
                    // dismisses the dialog.
                    requireContext().showConfirmDialog(
                        titleRes = R.string.suggestions_overview_alert_title,
                        messageRes = R.string.suggestions_overview_alert_message,
                        negativeRes = R.string.suggestions_overview_alert_negative,
                        positiveRes = R.string.suggestions_overview_alert_positive,
                        onNegativeClicked = {},
                        onPositiveClicked = { viewModel.forceAcceptSuggestions() }
                    )
                }
                else -> {}
            }
        }
    }

    private fun renderLoading(isLoading: Boolean) {
        binding.apply {
            acceptButton.isEnabled = !isLoading
            declineButton.isEnabled = !isLoading
            loadingContainer.isVisible = isLoading
            // When loading, the overlay fades over 300 ms to half opacity, and it fades back to
            // fully transparent when loading ends.
            val overlayAlpha = if (isLoading) .5f else 0f
            darkOverlay.animate()
                .setDuration(300L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .alpha(overlayAlpha)
        }
    }

    private fun bindClickListeners() {
        binding.apply {
            acceptButton.setOnClickListener { viewModel.onAcceptAll() }
            declineButton.setOnClickListener { viewModel.onDecline() }
            // Closing moves to the next page without subscribing to anything.
            appBar.closeButton.setOnClickListener { viewModel.navigateNext() }
            appBar.title.text = getString(R.string.suggestions_overview_title)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that factory is set before any later lifecycle
        // callback uses it.
        FdApplication.get(context)
            .appComponent
            .inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list and the listeners are set up before the observers, so the first uiState
        // emission finds the adapters and the binding ready.
        setupRecyclerView()
        bindClickListeners()
        setupViewModel()
    }
}
