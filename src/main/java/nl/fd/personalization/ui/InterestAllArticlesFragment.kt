/*
 * Shows the list of all articles for followed interests, with pages loaded by
 * InterestAllArticlesViewModel instead of the base class's data source, which is null here along
 * with mapItems. Dagger injects the factory in onAttach, and the view model is created from it in
 * onViewCreated. After that, onResume and refresh drive the view model, and its state LiveData
 * feeds the list. An endless scroll listener asks the view model for the next page.
 */
package nl.fd.personalization.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.home.Card
import app.home.NoAdTargeting
import app.feed.BaseFeedAdapter
import app.feed.EndlessScrollListener
import io.reactivex.Single
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.ui.fragment.AbstractCardListOverviewFragment
import app.personalization.AllArticlesViewModelFactory

class InterestAllArticlesFragment :
    AbstractCardListOverviewFragment<NoAdTargeting>() {

    companion object {
        fun newInstance() = InterestAllArticlesFragment()
    }

    @Inject
    lateinit var factory: AllArticlesViewModelFactory

    /**
     * Assigned in setupViewModel; onResume can use it because onViewCreated runs before onResume
     * whenever the view exists.
     */
    private lateinit var viewModel: InterestAllArticlesViewModel

    override fun refresh() {
        // A manual refresh restarts paging from the first page through the view model.
        onLoadStarted()
    }

    override fun createAdapter(activity: Activity): BaseFeedAdapter {
        return PersonalizationAdapter(requireActivity())
    }

    override fun createDataSource(): Single<NoAdTargeting>? = null

    /**
     * Requests twenty placeholder cards; the unchecked cast assumes the built placeholders fit the
     * requested C.
     */
    override fun <C : Card> createPlaceholders(): List<C> {
        val c: List<C> = buildPlaceholders(
            20,
            true
        ) as List<C>
        return c
    }

    override fun onLoadStarted() {
        viewModel.restart()
    }

    override fun mapItems(adTargeting: NoAdTargeting): List<Card>? = null

    override fun isAutoLoadDisabled() = true

    override fun onAttach(context: Context) {
        // Injects factory before calling super, so it is already set when onViewCreated builds the
        // view model.
        FdApplication.get(context).appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        viewModel.refresh()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerScrollListener()
        setupViewModel()
    }

    private fun registerScrollListener() {
        binding.recyclerView
            .addOnScrollListener(
                object : EndlessScrollListener() {
                    override fun loadMore() {
                        viewModel.loadMore()
                    }
                }
            )
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, factory).get(InterestAllArticlesViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is TopicsState.Success -> applyItems(it.items, null)
                TopicsState.Empty -> showPlaceholderItems()
                TopicsState.Loading -> showLoadError()
                else -> Unit
            }
        }
    }
}
