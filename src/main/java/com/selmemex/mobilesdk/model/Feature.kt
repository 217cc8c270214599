/*
 * Defines a serializable data feature model whose getTranslated builds a localized copy from its
 * per-language translation map. isCustom splits features by id, and getFormattedName uses that
 * split to mark the names of non-custom features. equals, hashCode and toString are built with
 * Apache Commons Lang builders over the same five fields. The companion maps selected feature ids
 * to drawable icon ids.
 */
package com.selmemex.mobilesdk.model

import com.selmemex.mobilesdk.DrawableIds
import kotlinx.serialization.Serializable
import org.apache.commons.lang3.builder.EqualsBuilder
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Data structure representing a CMP data feature.
 */
@Serializable
data class Feature(
    /**
     * Feature ID.
     */
    val id: Int,
    /**
     * Feature name.
     */
    val name: String? = null,
    /**
     * Feature description.
     */
    val description: String? = null,
    /**
     * Feature additional legal description.
     */
    val descriptionLegal: String? = null,
    /**
     * Feature translations.
     */
    var languageMap: Map<String, Translation>? = null
) {

    /**
     * Returns a copy of this feature translated to the
     * specified language.
     */
    fun getTranslated(language: String): Feature {
        // "en" returns this same instance. Any other language builds a new Feature from that
        // language's entry, and a missing map or entry gives empty strings rather than null. The
        // original languageMap is passed along, so the copy can be translated again.
        return if (language != "en") {
            Feature(
                id,
                this.languageMap?.get(language)?.name ?: "",
                this.languageMap?.get(language)?.description ?: "",
                this.languageMap?.get(language)?.descriptionLegal ?: "",
                languageMap
            )
        } else {
            this
        }
    }

    fun isCustom(): Boolean {
        // Ids above 12 count as custom, so id 12 is not custom and id 13 is.
        return id > 12
    }

    fun getFormattedName(): String {
        // Non-custom names get " *" appended, so id 3 named "Ads" gives "Ads *". A null name is
        // concatenated as "null".
        return name + if (isCustom().not()) " *" else ""
    }

    /**
     * Uses the same fields as equals, so equal features hash alike.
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

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Feature) {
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

        private val icons = mapOf(
            1 to DrawableIds.ic_28,
            2 to DrawableIds.ic_29,
            3 to DrawableIds.ic_30,
            25 to DrawableIds.ic_70,
            26 to DrawableIds.ic_10,
            27 to DrawableIds.ic_72,
            28 to DrawableIds.ic_71,
            29 to DrawableIds.ic_74,
            30 to DrawableIds.ic_73
        )

        /**
         * Ids without an entry, such as 4, return 0.
         */
        fun getIconById(id: Int): Int = icons[id] ?: 0

    }
}
