/*
 * Loads personalization articles page by page and keeps a merged, deduplicated list, so each
 * result holds every article fetched since the last reset. A generation counter keeps responses
 * that arrive after a reset from entering the cache or advancing the page.
 */
package nl.fd.personalization.ui

import app.analytics.NewsApi
import app.home.Card
import app.common.appendDeduplicated
import interests.PersonalizationArticlesResponse
import io.reactivex.Single
import app.personalization.AllArticlesPagerResult
import app.personalization.PagerHelper

class InterestAllArticlesPagerHelperImpl(
    private val dataService: NewsApi
) : PagerHelper {

    private var cachedArticles: List<Card> = emptyList()
    private var page: Int = 0
    /**
     * Bumped by reset. A request started in generation 0 that returns after a reset sees
     * generation 1, so its items are not cached and page stays 0.
     */
    @Volatile
    private var generation: Int = 0

    override fun reset() {
        generation++
        cachedArticles = emptyList()
        page = 0
    }

    override fun observePages(): Single<AllArticlesPagerResult> {
        return fetchAndMerge()
    }

    private fun fetchPersonalizationArticles(page: Int): Single<PersonalizationArticlesResponse> {
        return dataService.getPersonalizationArticles(page)
    }

    private fun fetchAndMerge(): Single<AllArticlesPagerResult> {
        val requestGeneration = generation
        // page is read when observePages is called. The merged items are still emitted to the
        // caller even when the generation check below skips caching.
        return fetchPersonalizationArticles(page)
            .map { response ->
                AllArticlesPagerResult(
                    lastSeenDate = response.lastSeen,
                    items = cachedArticles.appendDeduplicated(response.items.orEmpty())
                )
            }
            .doOnSuccess {
                if (requestGeneration == generation) {
                    cachedArticles = it.items
                    page++
                }
            }
    }
}
