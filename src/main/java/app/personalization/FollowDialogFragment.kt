/*
 * Shows a fixed-width, non-cancelable popup asking whether to turn on alerts for the given value,
 * which fills the follow_dialog_title text. The caller passes the value and two click listeners
 * through the constructor. Each button forwards its click to the matching listener, if one was
 * given, and then dismisses the popup. Dependencies are injected in onAttach, before the view is
 * created.
 */
package app.personalization

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.analytics.NewsApi
import app.ui.binding.FollowDialogBinding
import events.EventService
import javax.inject.Inject
import nl.fd.app.FdApplication
import nl.fdmg.fd.R
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable

/**
 * All arguments have defaults, so an instance the framework builds on its own gets an empty value
 * and no listeners.
 */
class FollowDialogFragment(
    private val value: String = "",
    private val eventService: EventService? = null,
    private val compositeDisposable: CompositeDisposable? = null,
    private var alertsOnListener: View.OnClickListener? = null,
    private var alertsOffListener: View.OnClickListener? = null,
    private var viewForSnackbar: View? = null,
) : DialogFragment() {

    private lateinit var binding: FollowDialogBinding

    @Inject
    lateinit var adapter: Lazy<NewsApi>

    private var context: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the framework without the caller's values and listeners: close it.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        val width = resources.getDimensionPixelSize(R.dimen.topicPopupWidth)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Not cancelable, so back presses and outside taps leave it open; only the two buttons
        // close it.
        dialog?.setCancelable(false)
        super.onStart()
    }

    override fun onAttach(context: Context) {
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
        binding.setFollowText(
            binding.followDialogText.resources.getString(
                R.string.follow_dialog_title,
                value,
            ))
        binding.alertsOnButton.setOnClickListener(::onAlertsOnClick)
        binding.alertsOffButton.setOnClickListener(::onAlertsOffClick)
        return binding.root
    }

    /**
     * The listener runs first, while the popup is still showing; with a null listener the click
     * only closes it.
     */
    private fun onAlertsOnClick(v: View) {
        alertsOnListener?.onClick(v)
        dismiss()
    }

    private fun onAlertsOffClick(v: View) {
        alertsOffListener?.onClick(v)
        dismiss()
    }
}
