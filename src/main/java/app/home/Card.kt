/*
 * Common shape of feed items: a string id and a numeric key.
 */
package app.home

interface Card {
    val id: String
    fun cardKey(): Long
}
