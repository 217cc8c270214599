/*
 * Declares a FeedItem implementation with no state and no members of its own.
 */
package interests

class NoopInterestCallback : FeedItem
