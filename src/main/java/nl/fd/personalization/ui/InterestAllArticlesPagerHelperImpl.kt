package nl.fd.personalization.ui

import app.analytics.NewsApi
import app.home.Card
import common.appendDeduplicated
import interests.PersonalizationArticlesResponse
import io.reactivex.u_2
import app.personalization.AllArticlesPagerResult
import app.personalization.PagerHelper

/**
 * Holds the articles merged so far and the next page index; reset() clears both.
 */
class InterestAllArticlesPagerHelperImpl(
    private val dataService: NewsApi
) : PagerHelper {

    private var cachedArticles: List<Card> = emptyList()
    private var page: Int = 0

    override fun reset() {
        cachedArticles = emptyList()
        page = 0
    }

    override fun observePages(): u_2<AllArticlesPagerResult> {
        return fetchAndMerge()
    }

    private fun fetchPersonalizationArticles(page: Int): u_2<PersonalizationArticlesResponse> {
        return dataService.getPersonalizationArticles(page)
    }

    private fun fetchAndMerge(): u_2<AllArticlesPagerResult> {
        return fetchPersonalizationArticles(page)
            .o { response ->
                AllArticlesPagerResult(
                    lastSeen = response.lastSeen,
                    items = cachedArticles.appendDeduplicated(response.items.orEmpty())
                )
            }
            .g {
                // The merged list becomes the base for the next page, and page moves on, 0 to 1
                // after the first response.
                cachedArticles = it.items
                page++
            }
    }
}
