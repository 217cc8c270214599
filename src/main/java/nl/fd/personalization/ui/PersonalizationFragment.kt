/*
 * Shows the personalization screen by adding an InterestContainerFragment into this fragment's
 * container through the parent fragment manager, finding fragments by string tags. onViewCreated
 * adds that container once, and refresh forwards to it when it is Refreshable. popTopicSelect
 * takes down the topic selection fragment, then restores the activity's back button, home menu and
 * action bar title.
 */
package nl.fd.personalization.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import logging.LoggerFactory
import nl.fd.app.util.createAutoClearedValue
import app.ui.binding.PersonalizationBinding
import nl.fd.newspaperreader.ui.BackButtonSupportConsumer
import nl.fd.ui.activity.HomeMenuSupportConsumer
import nl.fd.ui.fragment.Refreshable
import nl.fdmg.fd.R

class PersonalizationFragment : Fragment(R.layout.fg_personalization), Refreshable {

    private val binding by createAutoClearedValue { PersonalizationBinding.bind(requireView()) }

    companion object {
        private val logger = LoggerFactory.getLogger(this::class.java)
    }

    private fun showInterestContainer() {
        replaceFragment(InterestContainerFragment.newInstance(), "interestContainerFragmentTag", false)
    }

    private fun replaceFragment(fragment: Fragment, fragmentTag: String, addToBackStack: Boolean) {
        // The transaction below uses add rather than replace, so any old fragment with the same
        // tag is removed first and no two fragments share the tag.
        parentFragmentManager.findFragmentByTag(fragmentTag)?.let { removeFragment(it) }

        parentFragmentManager.beginTransaction().apply  {
            add(binding.fragmentContainer.id, fragment, fragmentTag)
            if (addToBackStack) addToBackStack(fragmentTag)
        }.commit()
    }

    /**
     * With removeFromBackStack true, the top entry is popped at once, and if that empties the
     * stack the activity hides the back button and shows the home menu; an IllegalStateException
     * from the pop is only logged.
     */
    private fun removeFragment(fragment: Fragment, removeFromBackStack: Boolean = false) {
        parentFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        if (removeFromBackStack) {
            try {
                parentFragmentManager.popBackStackImmediate()
                if (parentFragmentManager.backStackEntryCount == 0) {
                    (activity as BackButtonSupportConsumer).onValueChanged(false)
                    (activity as HomeMenuSupportConsumer).showHomeMenu(true)
                }
            } catch (e: IllegalStateException) {
                logger.trace("Exception when popping backstack: ${e.message}")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fragments the manager restores keep their tags, so this check stops a second container
        // from being added when the view is recreated.
        if (parentFragmentManager.findFragmentByTag("interestContainerFragmentTag") == null) {
            showInterestContainer()
        }
    }

    override fun refresh() {
        (parentFragmentManager.findFragmentByTag("interestContainerFragmentTag") as? Refreshable)?.refresh()
    }

    /**
     * Returns true only when the topic selection fragment is found and still added; a missing or
     * detached one gives false and changes nothing.
     */
    fun popTopicSelect(): Boolean {
        return (parentFragmentManager.findFragmentByTag("topicSelectFragmentTag"))?.let { topicSelectFragment ->
            if (topicSelectFragment.isAdded) { // only do actual pop if the fragment is still added
                removeFragment(topicSelectFragment)
                // The inclusive pop removes the entry with this name and every entry above it.
                parentFragmentManager.popBackStack("topicSelectFragmentTag", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                (requireActivity() as BackButtonSupportConsumer).onValueChanged(false)
                (requireActivity() as HomeMenuSupportConsumer).showHomeMenu(true)
                refresh()
                (activity as AppCompatActivity).supportActionBar?.customView
                        ?.findViewById<TextView>(R.id.custom_title)
                        ?.setText(R.string.title_personalization)
                true
            } else {
                false
            }
        } ?: false
    }
}
