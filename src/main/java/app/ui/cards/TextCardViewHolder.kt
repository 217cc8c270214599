/*
 * Shows a text card's text in the same info-text layout that StringCardViewHolder uses. The card
 * here is non-null, so its text is always read directly.
 */
package app.ui.cards

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.home.TextCard
import app.ui.binding.CardInfoTextBinding
import nl.fd.data.entity.WebLink

class TextCardViewHolder private constructor(private val binding: CardInfoTextBinding) : BaseViewHolder<TextCard>(binding.root) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): TextCardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return TextCardViewHolder(CardInfoTextBinding.inflate(inflater, parent, false))
        }
    }

    override fun bind(
        activity: Activity,
        card: TextCard,
        articleLinkList: List<WebLink>
    ) {
        binding.setText(card.text)
    }
}
