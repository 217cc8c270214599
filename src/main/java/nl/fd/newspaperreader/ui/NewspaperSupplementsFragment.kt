/*
 * Shows the supplements of one newspaper date, which arrive through fragment arguments. A tap
 * hands the date and index to the parent newspapers screen, logs an analytics event and asks the
 * shared view model for that publication. After a short delay the fragment asks the parent to hide
 * it. Lifecycle callbacks cast the host activity to the supplements, home menu and back button
 * consumer types, so the activity must implement all three.
 */
package nl.fd.newspaperreader.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.NewspaperOpenEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.fd.app.FdApplication
import nl.fd.app.util.createAutoClearedValue
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.data.service.AnalyticsService
import app.ui.binding.SupplementsBinding
import nl.fd.newspaperreader.model.DateJson
import nl.fd.newspaperreader.model.Supplement
import app.newspaper.overview.SupplementAdapter
import nl.fd.ui.activity.HomeMenuSupportConsumer
import nl.fdmg.fd.R
import org.joda.time.DateTime
import tracking.PageCategory
import tracking.PageName

class NewspaperSupplementsFragment : Fragment(R.layout.fg_newspaper_supplements) {
  /**
   * Bound lazily from requireView, so it may only be read once the view exists.
   */
  private val binding: SupplementsBinding by createAutoClearedValue { SupplementsBinding.bind(requireView()) }
  /**
   * The adapter reports the tapped supplement's position, which is used below as the publication
   * index.
   */
  private val supplementAdapter: SupplementAdapter = SupplementAdapter(this::onSupplementCLicked)
  var date: DateJson? = null
    private set
  lateinit var viewModel: NewspapersViewModel
  lateinit var newspapersFragment: NewspapersFragment

  @Inject lateinit var analyticsService: AnalyticsService

  override fun onAttach(context: Context) {
    // Takes the last NewspapersFragment in the same fragment manager. One must already be added
    // before this fragment attaches, or the non-null cast fails.
    newspapersFragment = parentFragmentManager.fragments.filterIsInstance<NewspapersFragment>().lastOrNull() as NewspapersFragment
    // Injection runs before super.onAttach, so analyticsService is set before any later callback
    // can use it.
    FdApplication.get(context).appComponent.inject(this)

    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  /**
   * Each time the menu is built, supplements are switched on and the home menu leaves edit state.
   */
  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    (requireActivity() as NewspaperDetailFragment.SupplementsSupportConsumer).setSupplementsEnabled(true)
    (requireActivity() as HomeMenuSupportConsumer).onEditStateChanged(false)
  }

  /**
   * Paired with onResume: supplements are switched off while paused and on again on resume.
   */
  override fun onPause() {
    super.onPause()
    (requireActivity() as NewspaperDetailFragment.SupplementsSupportConsumer).setSupplementsEnabled(false)
  }

  // activity: onBackPressed
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.cancel -> {
        activity?.onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onResume() {
    super.onResume()
    (requireActivity() as BackButtonSupportConsumer).onValueChanged(true)
    (requireActivity() as NewspaperDetailFragment.SupplementsSupportConsumer).setSupplementsEnabled(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.supplementsList.adapter = supplementAdapter
    // Scoped to the activity, so the same instance is shared with other fragments of that
    // activity.
    viewModel = ViewModelProvider(
      requireActivity(),
    ).get(NewspapersViewModel::class.java)
    date = arguments?.getParcelable(

      "date",
    )

    // The list is only submitted when "supplements" is present. If it is absent, the list stays
    // empty. The date goes to the adapter before the list, and only when it was supplied.
    arguments?.getParcelableArrayList<Supplement>(
      "supplements",
    )?.let {
      date?.let { date -> supplementAdapter.setDate(date) }
      supplementAdapter.submitList(it.toList())
    }
  }

  private fun buildAnalyticsEvent(
    date: DateTime, supplementIndex: Int,
  ): NewspaperOpenEvent {
    return NewspaperOpenEvent(
      publicationDate = date,
      publication = supplementIndex,
      pageTitle = "Krant",
      pageCategory = PageCategory.Newspaper,
      pageType = PageType.NEWSPAPER,
      pageSubType = PageName.Newspaper,
    )
  }

  /**
   * If date is null, no overview update, tracking or download happens, but the overlay still
   * closes.
   */
  private fun onSupplementCLicked(index: Int) {
    date?.let {
      newspapersFragment.updateOverviewDate(it, index)
      analyticsService.trackNewspaperPage(buildAnalyticsEvent(it.toDate(), index))
    }
    lifecycleScope.launch(Dispatchers.Main) {
      date?.let {
        viewModel.downloadPublications(requireContext(), it, download = false, index, true)
      }
      // Close the supplements overlay once the download request has been handled
      Handler(Looper.getMainLooper()).postDelayed(
        {
          // Runs 200 ms after the download request. The tag must match the one used when this
          // fragment was added. Exceptions are printed instead of crashing.
          try {
            parentFragmentManager.findFragmentByTag("newspaperSupplementsFragment")
              ?.let { newspapersFragment.hideSupplements(it) }
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }, 200,
      )
    }
  }

  companion object {
    /**
     * The keys written here must match the ones read in onViewCreated.
     */
    fun newInstance(
      supplementUrls: ArrayList<Supplement>,
      date: DateJson,
    ) = NewspaperSupplementsFragment().apply {
      arguments = Bundle().apply {
        putParcelableArrayList("supplements", supplementUrls)
        putParcelable("date", date)
      }
    }
  }
}
