package app.articleview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemCopyrightBinding

/**
 * A plain RecyclerView.ViewHolder, not a ContentViewHolder. Its text is set through setCopyright
 * rather than bind.
 */
class CopyrightHolder(private val binding: ListItemCopyrightBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    fun setCopyright(copyright: String) {
        binding.text.setText(copyright)
    }

    companion object {
        fun create(parent: ViewGroup): CopyrightHolder {
            return CopyrightHolder(
                ListItemCopyrightBinding.inflate(
                    LayoutInflater.from(
                        parent.getContext()
                    ), parent, false
                )
            )
        }
    }
}
