/*
 * Hosts the login screen in a single fragment container and passes browser redirects back to the
 * auth code source. onCreate injects dependencies, then adds a LoginContainerFragment built from
 * the LoginReason stored in the launching intent. Callers start it through the companion, which
 * writes that reason into the intent.
 */
package nl.fd.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fd.app.util.lazyViewBinding
import nl.fd.ui.fragment.LoginContainerFragment
import nl.fd.ui.fragment.LoginReason
import nl.fd.ui.fragment.fromBundle
import nl.fd.ui.fragment.putLoginReason
import app.ui.binding.AcFragmentContainerBinding
import auth.AuthCodeSource

class LoginActivity : AppCompatActivity() {

    private val binding by lazyViewBinding { AcFragmentContainerBinding.inflate(layoutInflater) }

    @Inject
    lateinit var ssoCodeHolder: AuthCodeSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before the content view is set, so ssoCodeHolder is ready before any
        // redirect can reach onNewIntent.
        FdApplication.get(this).appComponent.inject(this)

        setContentView(binding.root)

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            showLoginFragment()
        }
    }

    private fun showLoginFragment() {
        val reason = intent?.extras.fromBundle()
        val transaction = supportFragmentManager.beginTransaction()
        val loginFragment = LoginContainerFragment.newInstance(reason)
        transaction.replace(binding.fragmentContainer.id, loginFragment).commit()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Only intents that carry a data URI are forwarded; the URI goes to ssoCodeHolder
        // unchanged.
        intent.data?.let { ssoCodeHolder.handleRedirect(it) }
    }

    companion object {
        fun start(context: Context) {
            // The plain entry point uses LoginReason.Default as the reason.
            startWithReason(context, LoginReason.Default)
        }

        fun startWithReason(context: Context, loginReason: LoginReason) {
            val intent = Intent(context, LoginActivity::class.java).apply {
                putLoginReason(loginReason)
            }
            context.startActivity(intent)
        }
    }
}
