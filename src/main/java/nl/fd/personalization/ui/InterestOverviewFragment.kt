/*
 * Shows the user's interests as a grid of cards, with pull-to-refresh and an error panel that
 * offers a retry. onAttach injects the view model factory. onViewCreated builds the adapter, grid
 * and swipe layout, then setupViewModel ties the view model's overview and hasError data to the
 * view's lifecycle. Swipes, onResume and the Refreshable refresh call all go to the view model,
 * which decides whether to fetch.
 */
package nl.fd.personalization.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.support.ActionItem
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.app.util.createAutoClearedValue
import nl.fd.data.service.AnalyticsService
import nl.fd.ui.fragment.Refreshable
import nl.fd.ui.misc.ConnectivitySituation
import nl.fdmg.fd.R
import app.ui.binding.BaseFragmentBinding
import app.personalization.InterestOverviewViewModelFactory

class InterestOverviewFragment : Fragment(R.layout.fg_interest_overview), SwipeRefreshLayout.OnRefreshListener, Refreshable {

	/**
	 * Built lazily from requireView(), so it must not be read before onViewCreated.
	 */
	private val binding by createAutoClearedValue { BaseFragmentBinding.bind(requireView()) }

	@Inject lateinit var viewModelFactory: InterestOverviewViewModelFactory
	@Inject lateinit var contentService: AnalyticsService

	private lateinit var adapter: InterestOverviewAdapter
	private lateinit var viewModel: InterestOverviewViewModel

	/**
	 * User interface
	 */

	private fun setupViewModel() {
		// The view model is scoped to the fragment, so its fetched list outlives a recreated view.
		viewModel = ViewModelProvider(this, viewModelFactory).get(InterestOverviewViewModel::class.java)
		// Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
		// a recreated view does not register them twice.
		viewModel.overview.observe(viewLifecycleOwner) { items ->
			binding.swipeRefresh.isRefreshing = false
			adapter.submitList(items)
		}
		viewModel.hasError.observe(viewLifecycleOwner) { hasError ->
			if (hasError) binding.swipeRefresh.isRefreshing = false
			binding.overviewBinding.root.visibility = if (hasError) View.VISIBLE else View.GONE
			// When there is an error, it binds a message with a retry action that calls refresh;
			// null clears the bound item.
			binding.setViewModel(if (hasError) ActionItem(getString(R.string.no_live_data_message), { viewModel.refresh() }, ConnectivitySituation()) else null)
		}
	}

	/**
	 * Fragment lifecycle
	 */

	override fun onAttach(context: Context) {
		// Injection runs before super.onAttach, so the factory is set before setupViewModel reads
		// it.
		FdApplication.get(context).appComponent.inject(this)
		super.onAttach(context)
	}

	override fun onResume() {
		// This fetches only when the view model reports that the data is stale.
		viewModel.refreshIfNeeded()
		super.onResume()
	}

	override fun onRefresh() {
		viewModel.refresh()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The adapter is created before setupViewModel because the overview observer submits lists
		// to it.
		adapter = InterestOverviewAdapter(requireActivity())
		binding.recyclerView.run {
			setHasFixedSize(true)
			// The qualified this is needed because inside run, a bare adapter refers to the
			// RecyclerView's own property.
			adapter = this@InterestOverviewFragment.adapter
		}
		// The column count comes from resources, so it can differ by configuration.
		binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.interestOverviewColumns))
		binding.swipeRefresh.run {
			setColorSchemeResources(R.color.primary, R.color.primary_dark)
			setProgressBackgroundColorSchemeResource(R.color.background_middle)
			setOnRefreshListener(this@InterestOverviewFragment)
		}
		setupViewModel()
	}

	/**
	 * Public methods
	 */

	override fun refresh() {
		viewModel.refresh()
	}

	companion object {
		fun newInstance() = InterestOverviewFragment()
	}

}
