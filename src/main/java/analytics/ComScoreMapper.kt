/*
 * Flattens a ComScore into a string map that uses the same keys as its JSON names.
 */
@file:JvmName("ComScoreMapper")

package analytics

fun ComScore.toMap(): Map<String, String> {
    val map = hashMapOf<String, String>()

    // Null fields are skipped rather than stored, so an all-null ComScore yields an empty map.
    fun String?.putTo(map: HashMap<String, String>, key: String) {
        if (this != null) map.put(key, this)
    }

    name.putTo(map, key = "name")
    nmo02.putTo(map, key = "nmo_02")
    nmo05.putTo(map, key = "nmo_05")
    nmo10.putTo(map, key = "nmo_10")

    return map
}
