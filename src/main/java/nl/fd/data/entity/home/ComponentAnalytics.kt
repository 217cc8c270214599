/*
 * Holds three optional GA4 page properties (component type, subtype and section title) that Gson
 * fills from JSON by the serialized names and that travel between Android components as a
 * Parcelable. writeToParcel writes the three values in a fixed order, and CREATOR reads them back
 * in that same order. fromWebLink derives an instance from the category a link reports. equals and
 * hashCode compare all three fields, so instances with equal values match even when they are
 * different objects.
 */
package nl.fd.data.entity.home

import android.os.Parcel
import android.os.Parcelable
import nl.fd.data.entity.WebLink
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentSubType
import nl.fd.data.entity.analytics.ga4.properties.page.ComponentType
import nl.fd.data.entity.analytics.ga4.properties.page.SectionTitle
import com.google.gson.annotations.SerializedName

class ComponentAnalytics(
    @field:SerializedName("component") val componentType: ComponentType?,
    @field:SerializedName("componentSubtype") val componentSubType: ComponentSubType?,
    @field:SerializedName("sectionTitle") val sectionTitle: SectionTitle?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComponentAnalytics> = object : Parcelable.Creator<ComponentAnalytics> {
            // Reads the fields in the exact order writeToParcel wrote them, so reordering either
            // side swaps values or fails to unparcel.
            override fun createFromParcel(source: Parcel) = ComponentAnalytics(
                source.readParcelable<ComponentType>(ComponentAnalytics::class.java.classLoader),
                source.readParcelable<ComponentSubType>(ComponentAnalytics::class.java.classLoader),
                source.readParcelable<SectionTitle>(ComponentAnalytics::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<ComponentAnalytics?> = arrayOfNulls(size)
        }

        /**
         * The when stops at the first true branch, so a personal link that also has an article id
         * gets SectionTitle.Persoonlijk, not SectionTitle.Article. Null means the link matches no
         * listed category and carries no article id.
         */
        fun fromWebLink(webLink: WebLink): ComponentAnalytics? {
            return when {
                webLink.isStockMarketNewsList() || webLink.isStockMarketNewsArticle() -> ComponentAnalytics(ComponentType.Article, ComponentSubType.ArticleList, SectionTitle.StockMarketNews)
                webLink.isPersonal() -> ComponentAnalytics(ComponentType.Article, ComponentSubType.ArticleList, SectionTitle.Persoonlijk)
                webLink.isBooks() -> ComponentAnalytics(ComponentType.Article, ComponentSubType.ArticleList, SectionTitle.Books)
                webLink.getArticleId() != null -> ComponentAnalytics(ComponentType.Article, ComponentSubType.Article, SectionTitle.Article)
                else -> null
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComponentAnalytics) return false

        if (componentType != other.componentType) return false
        if (componentSubType != other.componentSubType) return false
        if (sectionTitle != other.sectionTitle) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so an instance with all three fields null hashes to 0.
        var result = componentType?.hashCode() ?: 0
        result = 31 * result + (componentSubType?.hashCode() ?: 0)
        result = 31 * result + (sectionTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ComponentAnalytics(component=$componentType, componentSubType=$componentSubType, sectionTitle=$sectionTitle)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(componentType, flags)
        out.writeParcelable(componentSubType, flags)
        out.writeParcelable(sectionTitle, flags)
    }
}
