/*
 * Declares the read-only summary of an article: id, title, intro, URL, label, publication time,
 * template, theme header, update, authors and display flags, whose Boolean values may be null.
 */
package nl.fd.data.entity.article;

import java.util.List;

import nl.fd.data.entity.card.teaser.Update;

import org.joda.time.DateTime;

public interface ArticleInfo {

    long getArticleId();

    String getTitle();

    String getIntro();

    String getUrl();

    String getLabel();

    DateTime getPublicationDate();

    Boolean getCommentsEnabled();

    ArticleTemplate getArticleTemplate();

    ThemeHeader getThemeHeader();

    Update getUpdate();

    List<Author> getAuthorList();

    Boolean getRequiresWebView();
}
