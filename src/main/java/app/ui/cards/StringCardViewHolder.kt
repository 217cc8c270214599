/*
 * Shows an info card's text in the shared info-text layout. It accepts a null card, and in that
 * case passes null text to the binding's setter.
 */
package app.ui.cards

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.home.InfoCard
import app.ui.binding.CardInfoTextBinding
import nl.fd.data.entity.WebLink

class StringCardViewHolder private constructor(private val binding: CardInfoTextBinding) : BaseViewHolder<InfoCard?>(binding.root) {

    companion object {
        fun create(parent: ViewGroup): StringCardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return StringCardViewHolder(CardInfoTextBinding.inflate(inflater, parent, false))
        }
    }

    override fun bind(
        activity: Activity,
        card: InfoCard?,
        articleLinkList: List<WebLink>
    ) {
        // When card is null, the safe call yields null, so the binding gets null instead of the
        // call throwing.
        binding.setText(card?.infoText)
    }
}
