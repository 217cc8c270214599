package app.personalization

private sealed class SelectionState {
    /**
     * The only subtype, and being private, it is usable only within this file.
     */
    data class Selected(val isSelected: Boolean) : SelectionState()
}
