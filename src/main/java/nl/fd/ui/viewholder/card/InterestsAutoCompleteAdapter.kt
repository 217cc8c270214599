/*
 * Fills an autocomplete dropdown with suggestions that the retrieve function returns for the typed
 * text, each parsed from HTML into a Spanned. The filter builds the list off the UI thread, and
 * publishResults then stores it in items and notifies the list.
 */
package nl.fd.ui.viewholder.card

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable

internal class InterestsAutoCompleteAdapter(

        context: Context,
        textViewResourceId: Int,
        val retrieve: (String) -> List<String>

) : ArrayAdapter<Spanned>(context, textViewResourceId), Filterable {

    /**
     * Stays null until results for non-null text are published. getItem and getCount assume it
     * has been set.
     */
    private var items: List<Spanned>? = null

    override fun getItem(i: Int): Spanned {
        return items!![i]
    }

    override fun getCount(): Int {
        return items!!.size
    }

    override fun getFilter(): Filter {
        val filter = object : Filter() {
            // A null query leaves values unset and count at 0.
            override fun performFiltering(chars: CharSequence?): Filter.FilterResults {

                val filterResults = Filter.FilterResults()
                if (chars != null) {
                    val results = retrieve(chars.toString()).map { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
                    filterResults.values = results
                    filterResults.count = results.size
                }
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: Filter.FilterResults?) {
                @Suppress("UNCHECKED_CAST")
                val results = filterResults?.values as? List<Spanned>
                // items is replaced only when a list comes back, so a null query keeps the earlier
                // suggestions while the data set is still invalidated.
                if (results != null) {
                    items = results
                }
                // For example, three suggestions give a count of 3 and a change notice, while zero
                // suggestions give an invalidation.
                if (filterResults != null && filterResults.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
        return filter
    }

}
