/*
 * Paging contract: observePages emits one AllArticlesPagerResult or an error; reset separate.
 */
package app.personalization

import io.reactivex.Single

interface PagerHelper {
    fun observePages(): Single<AllArticlesPagerResult>
    fun reset()
}
