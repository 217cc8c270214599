/*
 * Describes an article through read-only properties: its id, texts, URL, publication date,
 * template, theme header, update, authors, and comment and web-view flags. Every property except
 * articleId may be null.
 */
package nl.fd.data.entity.article

import nl.fd.data.entity.card.teaser.Update
import org.joda.time.DateTime

interface ArticleInfo {

    val articleId: Long

    val title: String?

    val intro: String?

    val url: String?

    val label: String?

    val publicationDate: DateTime?

    val commentsEnabled: Boolean?

    val articleTemplate: ArticleTemplate?

    val themeHeader: ThemeHeader?

    val update: Update?

    val authorList: List<Author>?

    val requiresWebView: Boolean?
}
