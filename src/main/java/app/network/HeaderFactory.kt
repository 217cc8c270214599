package app.network

/** The headers that go on every request to the app's own hosts. */
interface HeaderFactory {
    fun getHeaders(): Map<String, String>
}
