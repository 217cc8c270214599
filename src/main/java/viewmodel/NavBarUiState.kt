package viewmodel

/**
 * UI-only state for NavBar visuals.
 */
data class NavBarUiState(
    val isEditEnabled: Boolean,
    val isEditing: Boolean
)
