/*
 * Shows a login prompt in place of an article and remembers which article to return to after
 * login. The link given to newInstance is kept across recreation through the saved-state bundle.
 * Tapping the login button stores its URL in the app services and starts the login activity. On
 * resume, a logged-in session makes the fragment post a "loggedIn" fragment result carrying that
 * URL to its parent manager. Otherwise it records a register wall page view when visible.
 */
package nl.fd.ui.fragment

import app.analytics.events.ShowWallEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import dagger.Lazy
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.data.entity.WebLink
import nl.fd.data.entity.analytics.ga4.properties.page.PageNotification
import nl.fd.data.service.AnalyticsService
import nl.fd.data.service.AppServices
import nl.fd.ui.activity.LoginActivity
import nl.fdmg.fd.R
import org.parceler.Parcels
import app.analytics.SessionApi
import app.ui.binding.MyNewsLoginBinding

class ArticleLoginFragment : Fragment() {
    @Inject
    lateinit var persistenceService: AppServices

    @Inject
    lateinit var userService: Lazy<SessionApi>

    @Inject
    lateinit var analyticsService: AnalyticsService

    private var webLink: WebLink? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreate, so every later callback can read the injected
        // fields.
        FdApplication.get(context).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new fragment gets its link only from newInstance, while a recreated one reads it back
        // from the "LINK" entry written in onSaveInstanceState.
        if (savedInstanceState != null) {
            this.webLink = Parcels.unwrap(savedInstanceState.getParcelable("LINK"))
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MyNewsLoginBinding.inflate(layoutInflater).apply {
            loginButton.setOnClickListener {
                // The URL is saved before login starts so it is still available once the login
                // activity returns. A null webLink throws here.
                persistenceService.articleAfterLogin.set(webLink!!.url)
                openLoginActivity()
            }
        }
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // When shown again, the wall event is sent only if the fragment is already resumed,
            // because otherwise onResume sends it.
            sendRegisterPageEvent(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        }
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        if (userService.get().isUserLoggedIn()) {
            val bundle = Bundle()
            bundle.putString("afterLoginArticleUrl", webLink!!.url)
            // The parent listens under the "loggedIn" key and reads the URL from
            // "afterLoginArticleUrl". A null webLink throws before the result is posted.
            parentFragmentManager.setFragmentResult("loggedIn", bundle)
        } else {
            sendRegisterPageEvent(isVisible)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Wrapping a null link is written as well, so a fragment created without a link restores
        // to null.
        outState.putParcelable("LINK", Parcels.wrap(webLink))
    }

    private fun openLoginActivity() {
        LoginActivity.start(requireActivity())
    }

    private fun sendRegisterPageEvent(isRegister: Boolean) {
        if (isRegister) {
            analyticsService.trackPageView(
                ShowWallEvent(
                    articleId = null,
                    wallType = PageNotification.Register,
                    wallTitle = getString(R.string.my_news_login_title)
                )
            )
        }
    }

    companion object {
        fun newInstance(link: WebLink?): ArticleLoginFragment {
            return ArticleLoginFragment().apply {
                webLink = link
            }
        }
    }

}
