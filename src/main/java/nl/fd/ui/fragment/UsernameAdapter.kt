package nl.fd.ui.fragment

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.articleview.CopyrightHolder

class UsernameAdapter : ListAdapter<String, CopyrightHolder>(UsernameDiffCallbacks.diffCallback) {
    /**
     * Binds the string at this position, taken from the last submitted list.
     */
    override fun onBindViewHolder(holder: CopyrightHolder, position: Int) {
        val item = getItem(position)
        holder.setCopyright(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CopyrightHolder =
        CopyrightHolder.create(parent)
}
