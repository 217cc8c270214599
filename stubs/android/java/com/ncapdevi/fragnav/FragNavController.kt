// Stand-in for com.ncapdevi:frag-nav (FragNav), which no registry serves: only the members the
// bundled privacy-manager library calls. One back stack per root fragment on a FragmentManager;
// with UniqueTabHistoryStrategy it keeps the tabs visited, each once, and pops back through them.
// DETACH_ON_NAVIGATE_HIDE_ON_SWITCH hides a tab's fragment (view and all) when another tab is
// switched to and detaches it on a push.
package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ncapdevi.fragnav.tabhistory.NavigationStrategy
import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy

class FragNavController(private val fragmentManager: FragmentManager, private val containerId: Int) {

    interface RootFragmentListener {
        val numberOfRootFragments: Int
        fun getRootFragment(index: Int): Fragment
    }

    var rootFragmentListener: RootFragmentListener? = null
    var defaultTransactionOptions: FragNavTransactionOptions? = null
    var fragmentHideStrategy = DETACH
    var navigationStrategy: NavigationStrategy? = null

    private val stacks = mutableListOf<MutableList<Fragment>>()
    /** The tabs visited, each once, the current one last. */
    private val tabHistory = mutableListOf<Int>()
    var currentStackIndex = TAB1
        private set
    var currentFrag: Fragment? = null
        private set

    fun initialize(index: Int = TAB1, savedInstanceState: Bundle? = null) {
        stacks.clear()
        tabHistory.clear()
        repeat(rootFragmentListener?.numberOfRootFragments ?: 0) { stacks.add(mutableListOf()) }
        switchTab(index)
    }

    /** Shows the top of the index's stack, creating its root fragment on first use. */
    fun switchTab(index: Int) {
        val stack = stacks.getOrNull(index) ?: return
        if (stack.isEmpty()) stack.add(rootFragmentListener!!.getRootFragment(index))
        currentStackIndex = index
        tabHistory.remove(index)
        tabHistory.add(index)
        show(stack.last(), switching = true)
    }

    fun pushFragment(fragment: Fragment) {
        stacks.getOrNull(currentStackIndex)?.add(fragment) ?: return
        show(fragment)
    }

    /**
     * Pops the current stack; at its root, UniqueTabHistoryStrategy switches back through its
     * switch controller to the tab visited before. False when there is nothing to go back to.
     */
    fun popFragment(): Boolean {
        val stack = stacks.getOrNull(currentStackIndex) ?: return false
        if (stack.size <= 1) return popTab()
        val popped = stack.removeAt(stack.size - 1)
        currentFrag = null
        fragmentManager.beginTransaction().remove(popped).commitNowAllowingStateLoss()
        show(stack.last())
        return true
    }

    private fun popTab(): Boolean {
        val strategy = navigationStrategy as? UniqueTabHistoryStrategy ?: return false
        val previous = tabHistory.lastOrNull { it != currentStackIndex } ?: return false
        tabHistory.remove(currentStackIndex)
        strategy.fragNavSwitchController.switchTab(previous, defaultTransactionOptions)
        return true
    }

    fun getStack(index: Int): List<Fragment>? = stacks.getOrNull(index)

    private fun show(fragment: Fragment, switching: Boolean = false) {
        val transaction = fragmentManager.beginTransaction()
        currentFrag?.takeIf { it !== fragment && it.isAdded }?.let {
            when (fragmentHideStrategy) {
                HIDE -> transaction.hide(it)
                DETACH_ON_NAVIGATE_HIDE_ON_SWITCH -> if (switching) transaction.hide(it) else transaction.detach(it)
                REMOVE -> transaction.remove(it)
                else -> transaction.detach(it)
            }
        }
        when {
            fragment.isDetached -> transaction.attach(fragment).show(fragment)
            !fragment.isAdded -> transaction.add(containerId, fragment, fragment.javaClass.simpleName + currentStackIndex)
            else -> transaction.show(fragment)
        }
        transaction.commitNowAllowingStateLoss()
        currentFrag = fragment
    }

    companion object {
        const val TAB1 = 0
        const val DETACH = 0
        const val REMOVE = 1
        const val DETACH_ON_NAVIGATE_HIDE_ON_SWITCH = 2
        const val HIDE = 3
    }
}
