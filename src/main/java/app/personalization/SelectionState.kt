package app.personalization

sealed class SelectionState {
    /**
     * The only subtype: the new selection of a suggestion row, as a change payload.
     */
    data class Selected(val isSelected: Boolean) : SelectionState()
}
