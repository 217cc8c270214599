/*
 * Shows a list of string resource ids: rows come from InterestViewHolder's factory, each row shows
 * its id as title text, and InterestDiff compares ids.
 */
package app.personalization

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class InterestAdapter : ListAdapter<Int, InterestViewHolder>(InterestDiff.callback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestViewHolder =
        InterestViewHolder.ViewHolderFactory.create(parent)

    override fun onBindViewHolder(holder: InterestViewHolder, position: Int) {
        holder.bindText(getItem(position))
    }
}
