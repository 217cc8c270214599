/*
 * Loads suggested topic groups on each loadSubjects call and publishes either the list or an error
 * text through LiveData for the screen to observe.
 */
package nl.fd.personalization.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import interests.AccountTopicGroup
import app.analytics.NewsApi
import app.newspaper.overview.liveDataOf

class AccountTopicGroupsViewModel(
    private val dataService: NewsApi,
) : ViewModel() {
    var subjects: MutableLiveData<List<AccountTopicGroup>?> = liveDataOf(null)
        private set
    var errorMessage: MutableLiveData<String> = liveDataOf("")
        private set

    /**
     * A result replaces subjects; a failure writes the throwable's toString into errorMessage and
     * leaves subjects as it was.
     */
    fun loadSubjects() {
        dataService.suggestedTopics
            .subscribe(
                { topicResponse -> subjects.value = topicResponse },
                { throwable -> errorMessage.value = throwable.toString() },
            )
    }
}
