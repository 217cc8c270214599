/*
 * Loading, empty or loaded-card states for a topics screen.
 */
package nl.fd.personalization.ui

import app.home.Card

sealed class TopicsState {
    object Loading : TopicsState()
    object Empty : TopicsState()
    data class Success(val items: List<Card> = emptyList()) : TopicsState()
}
