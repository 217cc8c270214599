/*
 * Builds the single PinchPlayer instance and connects its parts. Builder.build() checks that no
 * instance exists yet and that context and dataSource are set. It fills in defaults, then creates
 * one main-thread scope that is shared by every collaborator. One PlayerStatesImpl is used as
 * state provider, playback host and input to the observers. The resumption store keeps its data in
 * a preferences DataStore through Moshi. The finished player is saved for requireInstance().
 */
package nl.selsaren.pinchplayer3.pinchplayer

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.source.MediaSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.config.DataSourceConfig
import app.playback.MediaDataSource
import app.config.MediaResumptionStore
import app.config.PackageValidator
import app.config.PlayerConfig
import app.config.PollerConfig
import app.core.LaunchIntentProvider
import app.core.PendingIntentProvider
import app.core.RetryTimeouts
import app.core.SessionHolder
import app.core.ShortTimeout
import app.lifecycle.MediaBrowserLifecycleObserver
import app.observers.MediaResumptionObserver
import app.observers.PlayerStateObserver
import app.playback.PlaybackControls
import app.playback.PlaybackHost
import app.playback.PlaybackStateProvider
import app.prefs.preferencesFile
import com.squareup.moshi.Moshi
import nl.selsaren.pinchplayer3.config.DefaultMediaResumptionStore
import nl.selsaren.pinchplayer3.config.defaultimpl.DefaultPackageValidator
import nl.selsaren.pinchplayer3.pinchplayer.observer.MediaResumptionObserverImpl
import nl.selsaren.pinchplayer3.pinchplayer.observer.PlayerStateObserverImpl

class PinchPlayer private constructor(
    // Playback controls
    val controls: PlaybackControls,
    // PlayerStates
    val stateProvider: PlaybackStateProvider,
    // Coroutine scope
    val scope: CoroutineScope,
    // MediaData source
    val dataSource: MediaDataSource,
    // all configs
    val config: PlayerConfig,
    val dataSourceConfig: DataSourceConfig,
    val playbackHost: PlaybackHost,
    val packageValidator: PackageValidator,
    val resumptionStore: MediaResumptionStore,
    val resumptionObserver: MediaResumptionObserver,
    val pendingIntentProvider: PendingIntentProvider,
    val exoPlayerFactory: MediaSource.Factory?,
    private val stateObserver: PlayerStateObserver
) {

    companion object {
        /**
         * This is set only at the end of a successful build(), and it doubles as the "already
         * built" flag.
         */
        private lateinit var instance: PinchPlayer

        private fun ensureNotBuilt() {
            if (::instance.isInitialized) {
                throw IllegalStateException(
                    "PinchPlayer can only be build once!"
                )
            }
        }

        /**
         * Calling this before build() throws Kotlin's UninitializedPropertyAccessException,
         * because the lateinit property is still unset.
         */
        fun requireInstance(): PinchPlayer = instance
    }

    class Builder {
        private var context: Context? = null
        private var dataSource: MediaDataSource? = null
        private var packageValidator: PackageValidator? = null
        private var pendingIntentProvider: PendingIntentProvider? = null
        private var exoPlayerFactory: MediaSource.Factory? = null
        /**
         * These defaults are used unless they are replaced before build().
         */
        private var config: PlayerConfig = RetryTimeouts
        private var pollerConfig: PollerConfig = ShortTimeout
        private var stateConfig: DataSourceConfig = SessionHolder

        fun setContext(context: Context): Builder {
            // Only the application context is kept, so the long-lived objects created in build()
            // do not hold an Activity.
            this.context = context.applicationContext
            return this
        }

        fun setDataSource(dataSource: MediaDataSource): Builder {
            this.dataSource = dataSource
            return this
        }

        fun setConfig(config: PlayerConfig): Builder {
            this.config = config
            return this
        }

        fun build(): PinchPlayer {
            // This check runs first, so a second build() throws before anything is created or any
            // listener is registered.
            ensureNotBuilt()
            if (context == null) {
                throw IllegalArgumentException("Must set context before calling build()")
            }
            if (dataSource == null) {
                throw IllegalArgumentException("Must set dataSource before calling build()")
            }

            // This fills in the validator and intent provider, so the !! on them below cannot
            // fail.
            initDefaults()

            // SupervisorJob keeps one failing child coroutine from cancelling the others.
            // Dispatchers.Main runs them all on the main thread.
            val scope = SupervisorJob().plus(Dispatchers.Main).let(::CoroutineScope)
            val states = PlayerStatesImpl(scope)
            // Constructing the holder already starts the first browser connect.
            val browser = MediaBrowserHolder(scope, context!!)

            // states, browser and scope are shared objects, so the controls, the observers and the
            // player all see the same state and the same browser.
            val controls = MediaControllerAdapter(states, browser)
            val poller = PlayerPositionPoller(scope, pollerConfig)
            val observer = PlayerStateObserverImpl(states, poller, browser)
            val browserObserver = MediaBrowserLifecycleObserver(browser)

            // This registers the browser holder with the whole process lifecycle, not with a
            // single screen.
            ProcessLifecycleOwner.get()
                .lifecycle
                .addObserver(browserObserver)

            // The DataStore is backed by the preferences file named "resumptionStore". build()
            // runs only once, so only one DataStore is ever created for that file.
            val resumptionStore = PreferenceDataStoreFactory.create {
                context!!.preferencesFile("resumptionStore")
            }
            val moshi = Moshi.Builder().build()
            val mediaResumptionStore = DefaultMediaResumptionStore(
                moshi = moshi,
                storage = resumptionStore,
            )
            val resumptionObserver = MediaResumptionObserverImpl(
                scope,
                states,
                mediaResumptionStore
            )

            val player = PinchPlayer(
                // PlaybackControls
                controls = controls,
                // PlayerStates
                stateProvider = states,
                // Coroutine scope
                scope = scope,
                // MediaData source
                dataSource = dataSource!!,
                // all configs
                exoPlayerFactory = exoPlayerFactory,
                config = config,
                dataSourceConfig = stateConfig,
                playbackHost = states,
                packageValidator = packageValidator!!,
                resumptionStore = mediaResumptionStore,
                resumptionObserver = resumptionObserver,
                pendingIntentProvider = pendingIntentProvider!!,
                stateObserver = observer

            )

            // The instance is assigned last, so a build() that throws earlier leaves it unset and
            // build() can be called again.
            instance = player
            return player
        }

        /**
         * Values are created only when they are still null, so anything already set on the builder
         * is kept.
         */
        private fun initDefaults() {
            if (packageValidator == null) {
                packageValidator = DefaultPackageValidator(
                    context = context!!
                )
            }
            if (pendingIntentProvider == null) {
                pendingIntentProvider = LaunchIntentProvider(context!!)
            }
        }
    }
}
