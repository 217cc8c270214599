/*
 * Shows a simple navigation bar with a title, a back button and an edit toggle, and forwards taps
 * to onButtonClicked as NavBarButton values. Owners set the title through setTitle or
 * titleTextView, update the edit toggle through bindState and colour the bar through
 * setNavigationTheme.
 */
package nl.fd.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.setLabelTag
import app.ui.binding.NavbarBinding
import nl.fd.ui.pagetheme.NavigationTheme
import nl.fd.ui.pagetheme.PageThemeColors
import viewmodel.NavBarUiState

class NavBarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = NavbarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Exposes the bound title view itself, so callers can change more than the text that setTitle
     * sets.
     */
    val titleTextView: TextView get() = binding.pageTitle

    init {
        binding.backIcon.setLabelTag("navbar_back")
        binding.navigationEditIcon.setLabelTag("navbar_toggle_edit")

        binding.navigationBackButton.setOnClickListener(::onBackClicked)
        binding.navigationEditButton.setOnClickListener(::onToggleEditClicked)
    }

    /**
     * This is declared after init, but the listeners only read it when tapped, so the no-op
     * default is in place by then and later assignments take effect.
     */
    var onButtonClicked: (NavBarButton) -> Unit = { }

    private fun onBackClicked(view: View) {
        onButtonClicked(NavBarButton.BACK)
    }

    private fun onToggleEditClicked(view: View) {
        onButtonClicked(NavBarButton.TOGGLE_EDIT)
    }

    fun setTitle(title: String) {
        binding.pageTitle.text = title
    }

    private fun setEditState(isEditEnabled: Boolean, isEditing: Boolean) {
        // When isEditEnabled is false the button is removed with GONE. isSelected drives its
        // selected look, so an isEditing value is still stored while the button is hidden.
        binding.navigationEditButton.visibility = if (isEditEnabled) View.VISIBLE else View.GONE
        binding.navigationEditButton.isSelected = isEditing
    }

    fun bindState(uiState: NavBarUiState) {
        setEditState(
            isEditEnabled = uiState.isEditEnabled,
            isEditing = uiState.isEditing
        )
    }

    fun setNavigationTheme(navigationTheme: NavigationTheme) {
        setBackgroundColor(navigationTheme.navigationBackground)
        // The title and back icon take the theme's icon colour, as the article bar's icons do.
        binding.pageTitle.setTextColor(navigationTheme.navigationIcon)
        PageThemeColors.setNavigationIconColor(binding.backIcon, navigationTheme)
    }
}
