/*
 * Serializable model of a special purpose that carries its own per-language translations. It
 * derives a display name that marks non-custom entries, looks up icon drawables by id, and builds
 * translated copies. Equality, hashing and string output all cover the same five fields.
 */
package com.selmemex.mobilesdk.model

import com.selmemex.mobilesdk.DrawableIds
import kotlinx.serialization.Serializable
import org.apache.commons.lang3.builder.EqualsBuilder
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.apache.commons.lang3.builder.ToStringBuilder

@Serializable
data class SpecialPurpose(
    val id: Int,
    val name: String? = null,
    val description: String? = null,
    val descriptionLegal: String? = null,
    var languageMap: Map<String, Translation>? = null
) {
    /**
     * Non-custom entries get a trailing " *": id 1 named "Storage" gives "Storage *", while id 25
     * gives "Storage"; a null name renders as "null".
     */
    val formattedName get() = "$name${if (isCustom) "" else " *"}"

    // Ids above 24 are custom special purposes
    val isCustom: Boolean get() = id > 24

    companion object Icons {

        private val icons = mapOf(
            1 to DrawableIds.ic_26,
            2 to DrawableIds.ic_27,
            25 to DrawableIds.ic_70,
            26 to DrawableIds.ic_10,
            27 to DrawableIds.ic_72,
            28 to DrawableIds.ic_71,
            29 to DrawableIds.ic_74,
            30 to DrawableIds.ic_73
        )

        /**
         * Ids missing from the table, such as 3, return 0.
         */
        fun getIconById(id: Int): Int = icons[id] ?: 0
    }

    /**
     * "en" returns this same instance. Any other language builds a copy whose missing translations
     * or null map become empty strings rather than null, and it keeps languageMap so the copy can
     * be translated again.
     */
    fun getTranslated(language: String): SpecialPurpose {
        if (language == "en") {
            return this
        }

        return SpecialPurpose(
            id = id,
            name = languageMap?.get(language)?.name.orEmpty(),
            description = languageMap?.get(language)?.description.orEmpty(),
            descriptionLegal = languageMap?.get(language)?.descriptionLegal.orEmpty(),
            languageMap = languageMap
        )
    }

    /**
     * languageMap is compared too, so a translated copy never equals its source.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is SpecialPurpose) {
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

    /**
     * Uses the same fields as equals, so equal objects hash alike.
     */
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
}
