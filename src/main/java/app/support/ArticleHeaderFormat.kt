package app.support

import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import nl.fd.data.entity.article.Author
import nl.fd.data.entity.article.FontScaling
import nl.fd.ui.PageNavigator
import org.joda.time.DateTime

/**
 * The article header's date and author rows (ArticleMetaHeaderViewHolder).
 */

/** Today as "HH:mm", other days as a date, with the time when [shouldSeparateDateTime]; null gives "". */
fun formatSmart(date: DateTime?, shouldSeparateDateTime: Boolean): String =
    app.article.view.DateFormatter.INSTANCE.formatSmart(date, shouldSeparateDateTime)

/**
 * Replaces the author names in [flex] (views tagged "author") by one text per author in [color];
 * an author with a directory opens its author page ("auteur/<directory>").
 */
fun setAuthors(flex: FlexboxLayout, authors: List<Author>?, color: Int) {
    for (i in flex.childCount - 1 downTo 0) {
        if (flex.getChildAt(i).tag == AUTHOR_TAG) flex.removeViewAt(i)
    }
    val named = authors.orEmpty().filter { !it.fullName.isNullOrEmpty() }
    named.forEachIndexed { index, author ->
        val view = TextView(flex.context)
        view.tag = AUTHOR_TAG
        view.text = if (index < named.size - 1) author.fullName + ", " else author.fullName
        view.setTextColor(color)
        FontScaling.applyFontScale(view, true)
        author.directory?.let { directory ->
            view.setOnClickListener { PageNavigator.openUrl(it.context, "auteur/$directory") }
        }
        flex.addView(view)
    }
    flex.visibility = if (named.isEmpty()) View.GONE else View.VISIBLE
}

private const val AUTHOR_TAG = "author"
