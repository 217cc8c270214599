/*
 * Creates the topic details view model from the news API and an event service built on the content
 * resolver, for any requested class, through an unchecked cast.
 */
package app.personalization

import android.content.ContentResolver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.NewsApi
import events.EventService
import nl.fd.personalization.ui.TopicDetailsViewModel

class TopicDetailsViewModelFactory(
    private val dataService: NewsApi,
    private val contentResolver: ContentResolver,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TopicDetailsViewModel(dataService, EventService(contentResolver)) as T
}
