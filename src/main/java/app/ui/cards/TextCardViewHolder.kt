package app.ui.cards

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.home.TextCard
import app.ui.binding.CardTextBinding
import nl.fd.data.entity.WebLink

/**
 * The constructor is private, so instances come only from create.
 */
class TextCardViewHolder private constructor(private val binding: CardTextBinding) : BaseViewHolder<TextCard>(binding.root) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): TextCardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView attaches the view itself, and the
            // parent only supplies layout params.
            return TextCardViewHolder(CardTextBinding.inflate(inflater, parent, false))
        }
    }

    override fun bind(
        activity: Activity,
        card: TextCard,
        articleLinkList: List<WebLink>
    ) {
        binding.text = card.text
    }
}
