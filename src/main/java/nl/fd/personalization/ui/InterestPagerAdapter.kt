/*
 * Supplies one page per InterestScreenOption value, so enum order sets page order and the enum
 * size sets the page count.
 */
package nl.fd.personalization.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class InterestPagerAdapter(parentFragment: Fragment) : FragmentStateAdapter(parentFragment) {

    /**
     * A getter, so values() builds a fresh array on every access.
     */
    private val options get() = InterestScreenOption.values()

    override fun getItemCount(): Int {
        return options.size
    }

    override fun createFragment(position: Int): Fragment {
        // The exhaustive when means a new enum value will not compile until it gets a fragment
        // here.
        return when (options[position]) {
            InterestScreenOption.InterestOverview -> InterestOverviewFragment.newInstance()
            InterestScreenOption.AllInterestRelatedTeasers -> InterestAllArticlesFragment.newInstance()
        }
    }
}
