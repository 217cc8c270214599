/*
 * Holds a serializable special-feature record with an id, three texts and per-language
 * translations, and a companion that maps certain ids to drawable resources, returning 0 for
 * unmapped ids. getTranslated builds a copy from the translation map. getFormattedName marks
 * non-custom entries, which are those with id 12 or below. Equality, hashing and string output all
 * use the same five properties through the commons-lang builders.
 */
package com.selmemex.mobilesdk.model

import com.selmemex.mobilesdk.DrawableIds
import kotlinx.serialization.Serializable
import org.apache.commons.lang3.builder.EqualsBuilder
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.apache.commons.lang3.builder.ToStringBuilder

@Serializable
data class SpecialFeature(
    val id: Int,
    val name: String? = null,
    val description: String? = null,
    val descriptionLegal: String? = null,
    var languageMap: Map<String, Translation>? = null
) {

    companion object Icons {
        private val icons: Map<Int, Int> = mapOf(
            1 to DrawableIds.ic_23,
            2 to DrawableIds.ic_24,
            25 to DrawableIds.ic_70,
            26 to DrawableIds.ic_10,
            27 to DrawableIds.ic_72,
            28 to DrawableIds.ic_71,
            29 to DrawableIds.ic_74,
            30 to DrawableIds.ic_73
        )

        fun getIconById(id: Int): Int {
            // Unmapped ids, e.g. 3, yield 0 rather than null, so callers must treat 0 as having no
            // icon.
            return icons[id] ?: 0
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is SpecialFeature) {
            return false
        }
        return EqualsBuilder().run {
            append(id, other.id)
            append(name, other.name)
            append(description, other.description)
            append(descriptionLegal, other.descriptionLegal)
            append(languageMap, other.languageMap)
            isEquals
        }
    }

    fun getFormattedName(): String {
        // Example: name "Foo" with id 5 is not custom and gives "Foo *", while id 13 gives "Foo";
        // a null name renders as "null".
        return "${this.name}${if (this.isCustom()) "" else " *"}"
    }

    fun getTranslated(language: String): SpecialFeature {
        // For "en" the same instance is returned, not a copy.
        if (language == "en") {
            return this
        }
        // A missing language or missing translated field becomes an empty string. The map is
        // carried over so the copy can be translated again.
        return SpecialFeature(
            this.id,
            this.languageMap?.get(language)?.name ?: "",
            this.languageMap?.get(language)?.description ?: "",
            this.languageMap?.get(language)?.descriptionLegal ?: "",
            this.languageMap
        )
    }

    override fun hashCode(): Int {
        // Appends the same fields as equals, so equal objects hash alike.
        return HashCodeBuilder().run {
            append(id)
            append(name)
            append(description)
            append(descriptionLegal)
            append(languageMap)
            toHashCode()
        }
    }

    fun isCustom(): Boolean {
        // 12 itself counts as not custom.
        return this.id > 12
    }

    override fun toString(): String {
        return ToStringBuilder(this).run {
            append("id", id)
            append("name", name)
            append("description", description)
            append("descriptionLegal", descriptionLegal)
            append("languageMap", languageMap)
            toString()
        }
    }
}
