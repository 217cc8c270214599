/*
 * Data-class card holding only an id, keyed by class name plus id.
 */
package app.home

data class MyInterestsEditor(override val id: String) : Card {
    override fun cardKey() = (MyInterestsEditor::class.java.name + id).hashCode().toLong()
}
