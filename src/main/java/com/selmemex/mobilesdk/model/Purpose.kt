/*
 * Describes one consent purpose with optional English texts and a map of translations keyed by
 * language code. Ids above 24 count as custom, and custom ids are shifted down for the TC string.
 * getTranslated builds a localized copy from the map, and the companion object looks up an icon
 * for each id.
 */
package com.selmemex.mobilesdk.model

import com.selmemex.mobilesdk.DrawableIds
import kotlinx.serialization.Serializable
import org.apache.commons.lang3.builder.EqualsBuilder
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.apache.commons.lang3.builder.ToStringBuilder

@Serializable
data class Purpose(val id: Int,
                   val name: String? = null,
                   val description: String? = null,
                   val descriptionLegal: String? = null,
                   var languageMap: Map<String, Translation>? = null) {

    // Custom purpose ids come after 24 and are shifted down for the TC string
    val idForTCString: Int
        get() = if (id > 24) id - 24 else id

    /**
     * Uses the same threshold as idForTCString, so id 26 is custom with TC id 2, while id 24 is
     * standard and keeps 24.
     */
    val isCustom: Boolean
        get() = id > 24

    // Non-custom purposes are marked with an asterisk
    val formattedName: String
        get() = name + if (!isCustom) " *" else ""

    /**
     * For "en" this returns the same instance. Any other code builds a new Purpose that keeps the
     * id and the whole languageMap. Texts missing from the map or entry become empty strings, not
     * null, so a standard purpose then formats as " *".
     */
    fun getTranslated(language: String): Purpose {
        return if (language == "en") {
            this
        } else Purpose(id,
                languageMap?.get(language)?.name ?: "",
                languageMap?.get(language)?.description ?: "",
                languageMap?.get(language)?.descriptionLegal ?: "",
                languageMap)

    }

    /**
     * Compares all five fields, languageMap included, and hashCode appends the same fields, so
     * equal purposes hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Purpose) {
            return false
        }
        return EqualsBuilder()
                .append(id, other.id)
                .append(name, other.name)
                .append(description, other.description)
                .append(descriptionLegal, other.descriptionLegal)
                .append(languageMap, other.languageMap)
                .isEquals
    }

    override fun hashCode(): Int {
        return HashCodeBuilder()
                .append(id)
                .append(name)
                .append(description)
                .append(descriptionLegal)
                .append(languageMap)
                .toHashCode()
    }

    override fun toString(): String {
        return ToStringBuilder(this)
                .append("id", id)
                .append("name", name)
                .append("description", description)
                .append("descriptionLegal", descriptionLegal)
                .append("languageMap", languageMap)
                .toString()
    }

    companion object Icons {

        /**
         * Only ids 1 to 10 and 25 to 30 have entries, so ids 11 to 24 have no icon here.
         */
        private val icons: Map<Int, Int> = mapOf(
                1 to DrawableIds.ic_16,
                2 to DrawableIds.ic_17,
                3 to DrawableIds.ic_18,
                4 to DrawableIds.ic_19,
                5 to DrawableIds.ic_20,
                6 to DrawableIds.ic_21,
                7 to DrawableIds.ic_22,
                8 to DrawableIds.ic_23,
                9 to DrawableIds.ic_24,
                10 to DrawableIds.ic_25,
                25 to DrawableIds.ic_70,
                26 to DrawableIds.ic_10,
                27 to DrawableIds.ic_72,
                28 to DrawableIds.ic_71,
                29 to DrawableIds.ic_74,
                30 to DrawableIds.ic_73
        )

        /**
         * Falls back to 0 for any id without an entry, for example 11 or 31.
         */
        fun getIconById(id: Int): Int {
            return icons[id] ?: 0
        }
    }
}
