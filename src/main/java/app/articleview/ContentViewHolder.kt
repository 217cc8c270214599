package app.articleview

import android.text.Spanned
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import nl.fd.data.entity.article.Content
import nl.fd.ui.pagetheme.PageTheme
import nl.fdmg.fd.R

/**
 * Abstract [RecyclerView.ViewHolder] used to bind content
 *
 * @param[view] The [View] instance for this holder
 */
abstract class ContentViewHolder<T : Content>(
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * The mask drops the alpha byte, e.g. 0xFF336699 becomes "#336699", for use as an HTML colour
     * in the offline string.
     */
    private val offlineColorHex = "#" + Integer.toHexString(
        ContextCompat.getColor(
            view.context,
            R.color.primary75
        ) and 0x00ffffff
    )

    /**
     * Called with each item the holder is reused for.
     */
    abstract fun bind(contentItem: T, pageTheme: PageTheme)

    /**
     * Build the visual info prompt for the view explaining that the content requires an online
     * connection.
     *
     * @param[healthcareContentManagerId] The text inserted into the offline message
     *
     * @return The correctly styled [Spanned] instance.
     */
    fun buildOfflineText(healthcareContentManagerId: String): Spanned {
        // The string resource takes the inserted text and the colour as its two format arguments,
        // in that order.
        return HtmlCompat.fromHtml(
            itemView.resources.getString(
                R.string.offline_content_text,
                healthcareContentManagerId, offlineColorHex
            ), HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }
}
