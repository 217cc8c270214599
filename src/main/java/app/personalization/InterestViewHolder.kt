/*
 * Row holder for a simple title layout. Its factory inflates the row without attaching it to the
 * parent, because RecyclerView attaches it itself. bindText treats the Int as a string resource
 * id.
 */
package app.personalization

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemSimpleTitleBinding

class InterestViewHolder(private val binding: ListItemSimpleTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindText(text: Int) {
        binding.title.setText(text)
    }

    companion object ViewHolderFactory {
        fun create(parent: ViewGroup): InterestViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ListItemSimpleTitleBinding.inflate(layoutInflater, parent, false)
            return InterestViewHolder(binding)
        }
    }
}
