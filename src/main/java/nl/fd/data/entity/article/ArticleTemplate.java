/*
 * Fixed set of four article template constants, with no data attached.
 */
package nl.fd.data.entity.article;

public enum ArticleTemplate {
  NEWS,
  BACKGROUND,
  COLUMN,
  RUBRIEK
}
