package com.selmemex.mobilesdk.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The manage preferences pages: purposes (0) and vendors (1). */
@Suppress("DEPRECATION")
class PreferencesPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = mutableListOf<Fragment>()

    fun setFragments(list: List<Fragment>) {
        fragments.clear(); fragments.addAll(list); notifyDataSetChanged()
    }

    fun getFragment(position: Int): Fragment? = fragments.getOrNull(position)

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    // The screen makes new pages each time its view is made again (shown anew after the notice or
    // the privacy information); an id per page keeps the pager from looking up the old pages' tags.
    override fun getItemId(position: Int) = System.identityHashCode(fragments[position]).toLong()
}
