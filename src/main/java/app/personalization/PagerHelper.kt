package app.personalization

import io.reactivex.u_2

interface PagerHelper {
    /**
     * Supplies AllArticlesPagerResult pages to InterestAllArticlesViewModel through
     * AllArticlesViewModelFactory.
     */
    fun observePages(): u_2<AllArticlesPagerResult>
    fun reset()
}
