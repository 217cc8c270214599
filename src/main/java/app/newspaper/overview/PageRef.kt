/*
 * Pairs a page string with its integer index.
 */
package app.newspaper.overview

class PageRef(val index: Int, val page: String)
