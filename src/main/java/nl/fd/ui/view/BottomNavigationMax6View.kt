package nl.fd.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * This modified {@link BottomNavigationView} can show a maximum of 6 menu items.
 */
class BottomNavigationMax6View(
    context: Context,
    attrs: AttributeSet
) : BottomNavigationView(context, attrs) {

    /**
     * Overrides the base class limit so the menu may hold up to 6 items.
     */
    override fun getMaxItemCount(): Int = 6
}
