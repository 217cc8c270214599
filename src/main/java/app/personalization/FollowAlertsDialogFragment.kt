/*
 * Bottom sheet that asks whether to turn alerts on or off for the named item. It shows value in
 * the title, forwards each button click to the listener the caller supplied and then dismisses
 * itself. Dependencies are injected in onAttach. The listeners come only through the constructor,
 * so an instance the framework restores has just the defaults.
 */
package app.personalization

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.NewsApi
import events.EventService
import io.reactivex.disposables.CompositeDisposable
import app.support.DrawableUtils
import app.ui.binding.FollowDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import javax.inject.Provider
import nl.fd.app.FdApplication
import nl.fd.ui.pagetheme.PageThemeFactory
import nl.fdmg.fd.R

class FollowAlertsDialogFragment(
    private val value: String = "",
    private val eventService: EventService? = null,
    private val compositeDisposable: CompositeDisposable? = null,
    private var alertsOnListener: View.OnClickListener? = null,
    private var alertsOffListener: View.OnClickListener? = null,
    private var viewForSnackbar: View? = null,
) : BottomSheetDialogFragment() {

    private lateinit var binding: FollowDialogBinding

    @Inject
    lateinit var dataServiceProvider: Provider<NewsApi>

    @Inject
    lateinit var pageThemeService: PageThemeFactory
    private var context: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the framework without the caller's values and listeners: close it.
        if (savedInstanceState != null) dismiss()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so pageThemeService is set before onCreateView
        // reads it.
        FdApplication.get(context).appComponent.inject(this)
        this.context = context
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FollowDialogBinding.inflate(inflater, container, false)

        val window = dialog?.window
        // Window is null when there is no dialog; the default theme's navigation background is
        // applied to the window and root.
        DrawableUtils.applyNavigationBackground(
            window,
            binding.root,
            pageThemeService.defaultTheme.navigationBackground
        )

        // The title is formatted with value, which is an empty string unless the caller passes
        // one.
        binding.setFollowText(binding.followDialogText.resources.getString(R.string.follow_dialog_title, value))

        binding.alertsOnButton.setOnClickListener(this::onAlertsOnClick)
        binding.alertsOffButton.setOnClickListener(this::onAlertsOffClick)

        return binding.root
    }

    override fun onStart() {
        // Set before super.onStart, which shows the dialog; back presses and outside taps then
        // don't cancel it, so only the two buttons close it.
        dialog?.setCancelable(false)
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // The sheet container is the view's parent; it is forced to expanded on each resume so the
        // whole content shows.
        val parent = requireView().parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onAlertsOnClick(view: View) {
        // Listener runs before dismiss; with no listener the click only dismisses.
        alertsOnListener?.onClick(view)
        dismiss()
    }

    private fun onAlertsOffClick(view: View) {
        alertsOffListener?.onClick(view)
        dismiss()
    }

    companion object
}
