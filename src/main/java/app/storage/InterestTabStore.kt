package app.storage

/**
 * Helper, der den Screen des Interessen-Tabs persistiert.
 */
interface InterestTabStore {

    fun setScreen(screen: String)
    /**
     * The return type is non-null, so a value comes back even when nothing was saved.
     */
    fun getScreen(): String
}
