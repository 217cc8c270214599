/*
 * Runs the search screen. A search field submits a term with the keyboard's search action, and
 * each submission replaces the result container with a new SearchFragment. The activity also
 * clears the field and reopens the keyboard, hides the keyboard when SearchFragment asks, and logs
 * a page view on each resume. An activity-scoped PlayerVisibilityViewModel shows the mini player
 * and sets the padding of the results.
 */
package nl.fd.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.app.util.lazyViewBinding
import nl.fd.app.util.observeMiniPlayer
import nl.fd.app.util.observeMiniPlayerContentPadding
import nl.fd.data.entity.analytics.ga4.properties.page.PageType
import nl.fd.ui.fragment.PlayerVisibilityViewModel
import nl.fd.ui.fragment.PlayerVisibilityViewModelFactory
import nl.fd.ui.fragment.SearchFragment
import nl.fdmg.fd.R
import app.ui.binding.SearchBinding
import app.analytics.events.GA4PageViewEvent
import tracking.PageCategory
import tracking.PageName

class SearchActivity : BaseActivity(), SearchFragment.KeyboardHider {

    private val binding by lazyViewBinding { SearchBinding.inflate(layoutInflater) }

    @Inject
    lateinit var miniPlayerHostViewModelFactory: PlayerVisibilityViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the factory is already set when
        // setupMiniPlayer runs later in this method.
        FdApplication.get(this).appComponent.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.searchClear.setOnClickListener { clearAndShowKeyboard() }
        // Only IME_ACTION_SEARCH is handled and returns true to consume it; other actions return
        // false and get the default editor behaviour.
        binding.searchTerm.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(textView.text)
                true
            } else {
                false
            }
        }
        binding.navigationBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Focus starts in the search field, so the user can type as soon as the screen opens.
        binding.searchTerm.requestFocus()

        setupMiniPlayer()
    }

    override fun onResume() {
        super.onResume()
        // Tracking in onResume rather than onCreate logs a page view again each time the user
        // comes back to this screen.
        trackScreenView()
    }

    private fun clearAndShowKeyboard() {
        // The text is cleared first, and the keyboard is then shown on the same field so the user
        // can type a new term at once.
        binding.searchTerm.setText("")

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.searchTerm, 0)
    }

    private fun trackScreenView() {
        val pageViewEvent = GA4PageViewEvent(
            "Zoeken",
            PageCategory.Search,
            PageType.SECTIONS,
            PageName.Search
        )
        activityTracker.trackPageView(pageViewEvent, null, null)
    }

    /*
     * shows the results for the search term in the search result container
     */
    private fun performSearch(searchTerm: CharSequence) {
        // The text is converted as it is, with no trimming or empty check, so any submitted text
        // starts a search.
        val term = searchTerm.toString()
        val fragment = SearchFragment.newInstance(term)

        // Uses replace, not add, so each search swaps the previous SearchFragment in the container
        // for a new one under the same tag.
        supportFragmentManager.beginTransaction()
            .replace(R.id.search_result_container, fragment, fragment.javaClass.simpleName)
            .commit()
    }

    private fun setupMiniPlayer() {
        // Built with this activity as owner, so the ViewModel lasts through configuration changes
        // for as long as the activity does.
        val viewModel = ViewModelProvider(this, miniPlayerHostViewModelFactory)
            .get(PlayerVisibilityViewModel::class.java)
        observeMiniPlayer(viewModel, binding.miniPlayerContainer)
        // The result container gets padding from the same ViewModel, so results are not hidden
        // behind the mini player.
        observeMiniPlayerContentPadding(viewModel, binding.searchResultContainer)
    }

    companion object {
        fun createIntent(context: Context) =
            Intent(context, SearchActivity::class.java)
    }

    /**
     * Implements SearchFragment.KeyboardHider so the fragment can close the keyboard through the
     * search field's window token.
     */
    override fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchTerm.windowToken, 0)
    }
}
