/*
 * Binds an author card: the name, an optional intro, a follow control and a sentence of tappable
 * contact links. bind picks one of two follow flows from card.seen. The tap flow flips
 * card.isAlert at once and then reconciles it when the deleteInterest request answers. The
 * long-click flow hands the work to FollowDialogHandler. Both flows add their subscriptions to the
 * holder's CompositeDisposable and write their result into binding.expanded. Contact links are
 * built in a fixed order from the author's email, Twitter and LinkedIn fields, and each tap opens
 * an outside activity.
 */
package nl.fd.ui.viewholder.card

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.analytics.NewsApi
import app.home.AuthorCard
import app.ui.binding.CardAuthorHeaderBinding
import io.reactivex.disposables.CompositeDisposable
import events.EventService
import app.interests.FollowItem
import app.ui.cards.BaseViewHolder
import dagger.Lazy
import interests.AccountInterest
import interests.InterestId
import nl.fd.data.entity.WebLink
import nl.fd.data.entity.article.AlertType
import nl.fd.data.entity.article.Author
import nl.fd.personalization.ui.FollowDialogHandler
import nl.fdmg.fd.R

class AuthorHeaderViewHolder private constructor(

    private val binding: CardAuthorHeaderBinding,
    private val dataService: Lazy<NewsApi>,
    private val eventService: EventService

) : BaseViewHolder<AuthorCard>(binding.root) {

    /**
     * Collects the subscriptions started by both follow flows, including those FollowDialogHandler
     * adds through the reference passed to it.
     */
    private val disposables = CompositeDisposable()

    companion object {

        // The binding is inflated with attachToParent false, so the row is not added to parent
        // while it is being built.
        fun create(
                parent: ViewGroup,
                dataService: Lazy<NewsApi>,
                eventService: EventService
        ) = AuthorHeaderViewHolder(
                CardAuthorHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                dataService,
                eventService
        )

        // Runs only when the author has a full name, which is sent as the interest id to
        // deleteInterest along with the card's alert state before the click. The callbacks read
        // and flip card.isAlert as it stands when they run.
        private fun onMyNewsClicked(
            card: AuthorCard,
            holder: AuthorHeaderViewHolder,
            view: View
        ) {

            if (card.author.fullName != null) {

                holder.dataService.get()
                    .deleteInterest(
                        FollowItem(
                            id = card.author.fullName,
                            resourceId = null,
                            isFollowed = card.isAlert,
                            isAuthor = false
                        )
                    )
                    .subscribe({ followItem ->

                        if (followItem.isFollowed != card.isAlert) {

                            // The returned follow state differs from the card's, so the view shows
                            // the returned value.
                            holder.binding.expanded = followItem.isFollowed
                            holder.binding.executePendingBindings()
                        } else {

                            // When the two states agree, the session is refreshed and the view is
                            // left as it is.
                            holder.dataService.get().refreshSession()
                        }
                    }, {
                        // The request did not go through, so the state from before the click is restored.
                        card.isAlert = !card.isAlert
                        holder.binding.expanded = card.isAlert
                        holder.binding.executePendingBindings()
                    })
                    .apply(holder.disposables::add)

                // optimistically set persisted state, we will correct if RPC responds otherwise

                card.isAlert = !card.isAlert
                holder.binding.expanded = card.isAlert
                // executePendingBindings pushes the new expanded value to the views now, not on
                // the next frame.
                holder.binding.executePendingBindings()
            }
        }

        // Passes the current expanded state and an AccountInterest for the author to
        // FollowDialogHandler. authorId must be non-null, or !! throws. alertType is INSTANT when
        // card.isInterest holds and NONE otherwise. The last lambda gets the new state and writes
        // it to expanded.
        private fun onPersonalizationClicked(
            activity: Activity,
            holder: AuthorHeaderViewHolder,
            card: AuthorCard,
            view: View
        ) {

            FollowDialogHandler.updateFollowState(
                activity as AppCompatActivity,
                holder.binding.expanded,
                AccountInterest(
                    interestId = InterestId.AuthorId(card.author.authorId!!),
                    title = card.author.fullName ?: "",
                    followed = card.isAlert,
                    alertType = if (card.isInterest) AlertType.INSTANT else AlertType.NONE
                ),
                holder.disposables,
                holder.dataService,
                holder.eventService,
                holder.binding.topicFollowButton,
                {
                    holder.binding.expanded = it
                    holder.binding.executePendingBindings()
                }
            )
        }
    }

    /**
     * The order is fixed as email, Twitter, LinkedIn, and null fields are skipped, so an author
     * with only a LinkedIn URL gives a one-item list.
     */
    private fun buildContactOptions(author: Author) = buildList<SocialLink> {

        author.emailAddress?.let { add(SocialLink.Email(it)) }
        author.twitterUsername?.let { add(SocialLink.Twitter(it)) }
        author.linkedinUrl?.let { add(SocialLink.LinkedIn(it)) }
    }

    private fun launchContactOption(contactOption: SocialLink) {

        val context = binding.root.context

        when (contactOption) {

            is SocialLink.Email -> {

                // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps. The
                // address goes in EXTRA_EMAIL, which takes an array.
                with(Intent(Intent.ACTION_SENDTO)) {

                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(contactOption.email))

                    context.startActivity(this)
                }
            }

            is SocialLink.Twitter -> {

                // The username is appended as the path of the profile URL.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/${contactOption.username}")
                    )
                )
            }

            is SocialLink.LinkedIn -> {

                // The stored LinkedIn URL is opened exactly as given.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(contactOption.url)
                    )
                )
            }
        }
    }

    /**
     * Used for cards not yet seen. It shows the author follow button and sends taps to
     * onMyNewsClicked.
     */
    private fun handleMyNewsBinding(card: AuthorCard) {

        binding.authorFollowButton.isVisible = true
        binding.topicFollowButton.isVisible = false

        binding.setClickListener(View.OnClickListener { view: View ->
            onMyNewsClicked(card, this, view)
        })
    }

    /**
     * Used for seen cards. It sets followed from card.isInterest, shows the topic button and wires
     * the long-click listener to onPersonalizationClicked.
     */
    private fun handlePersonalizationBinding(card: AuthorCard, activity: Activity) {

        binding.setFollowed(card.isInterest)

        binding.authorFollowButton.isVisible = false
        binding.topicFollowButton.isVisible = true

        binding.setLongClickListener(View.OnClickListener { view: View ->
            onPersonalizationClicked(activity, this, card, view)
        })
    }

    /**
     * Builds the intro text and a space, then adds each option's label as a clickable span, with
     * commas between labels and a period after the last. With email and LinkedIn, the result is
     * the intro, the email label, a comma, the LinkedIn label and a period.
     */
    private fun bindContactOptions(contactOptions: List<SocialLink>) {

        // Leaves authorContact untouched, because bind has already hidden it when the list is
        // empty.
        if (contactOptions.isEmpty()) {
            return
        }

        val context = binding.root.context

        val builder = SpannableStringBuilder()
        val accentColor = context.getColor(R.color.primary100)

        builder.append(context.getText(R.string.contact_author_via))
        builder.append(" ")

        contactOptions.forEachIndexed { index, contactOption ->

            val resourceString = context.getString(contactOption.resourceId)

            val clickableSpan = object : ClickableSpan() {

                override fun onClick(widget: View) {
                    launchContactOption(contactOption)
                }

                // Draws each link in the accent colour, in bold and without the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = accentColor
                    ds.isFakeBoldText = true
                }
            }

            builder.append(resourceString)
            // The span covers exactly the label just appended, from the new length minus the label
            // length up to the new length.
            builder.setSpan(
                clickableSpan,
                builder.length - resourceString.length,
                builder.length,
                0
            )

            builder.append(
                if (index == contactOptions.lastIndex) "." else ", "
            )
        }

        binding.authorContact.setText(builder, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        binding.authorContact.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bind(
        activity: Activity,
        card: AuthorCard,
        articleLinkList: List<WebLink>
    ) {
        binding.authorName.setText(card.author.fullName)
        binding.authorIntro.isVisible = !card.author.introText.isNullOrEmpty()
        binding.authorIntro.setText(card.author.introText);

        binding.setAuthor(card.author)
        binding.expanded = card.isAlert

        // seen is compared with true, so a null value counts as unseen and takes the tap flow.
        if (card.seen == true) {
            handlePersonalizationBinding(card, activity)
        } else {
            handleMyNewsBinding(card)
        }

        binding.authorContact.isVisible = buildContactOptions(card.author).isNotEmpty()
        bindContactOptions(buildContactOptions(card.author))
    }
}
