/*
 * Dispatches navigation bar button presses and gifting results for activities. Article buttons
 * route to back navigation, dialogs or ArticleNavBarViewModel actions. General screens only handle
 * back and menu toggling. Gifting details either open GiftingDialogFragment or fall back to plain
 * sharing through ShareUtils, depending on the reported error. A failed gifting request always
 * shares.
 */
package app.common

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import logging.LoggerFactory
import app.support.ShareUtils
import nl.fd.data.entity.WebLink
import nl.fd.data.entity.gift.GiftingError
import nl.fd.ui.activity.ArticleNavBarViewModel
import nl.fd.ui.activity.GiftingState
import nl.fd.ui.activity.NavBarViewModel
import nl.fd.ui.fragment.ArticleTagsDialogFragment
import nl.fd.ui.fragment.CommentsFragment
import nl.fd.ui.fragment.FontScalingDialogFragment
import nl.fd.ui.fragment.GiftingDialogFragment
import nl.fd.ui.pagetheme.PageTheme
import nl.fd.ui.pagetheme.PageThemeImpl
import nl.fd.ui.view.ArticleNavBarButton
import nl.fd.ui.view.NavBarButton

/**
 * Handles navigation bar button clicks for article screens.
 * Manages back navigation, font scaling, comments, follow, bookmark, and share actions.
 */
fun handleArticleNavBarClick(
    activity: AppCompatActivity,
    navBarButton: ArticleNavBarButton,
    viewModel: ArticleNavBarViewModel,
    pageTheme: PageTheme,
    link: WebLink?
) {
    // The bookmark id doubles as the article link id for the comments and follow dialogs.
    val articleLinkId = viewModel.bookmarkId

    // Buttons not listed in either when fall through to an empty else and are ignored.
    when (navBarButton) {
        ArticleNavBarButton.BACK -> {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        ArticleNavBarButton.FONT_SCALE -> {
            FontScalingDialogFragment.show(activity.supportFragmentManager)
        }

        ArticleNavBarButton.COMMENT -> {
            CommentsFragment.show(articleLinkId, activity.supportFragmentManager)
        }

        ArticleNavBarButton.FOLLOW -> {
            openFollowFragment(activity.supportFragmentManager, articleLinkId, pageTheme)
        }

        ArticleNavBarButton.BOOKMARK -> {
            // The web link is tracked before the bookmark toggles, and only when one is present.
            link?.let { viewModel.trackWebLink(it) }
            viewModel.toggleBookmark()
        }

        ArticleNavBarButton.SHARE -> {
            viewModel.onShareClicked()
        }

        else -> {
            // Other buttons need no handling here
        }
    }
}

/**
 * Handles navigation bar button clicks for general screens.
 * Manages back navigation and menu toggling.
 */
fun handleNavBarClick(
    activity: AppCompatActivity,
    navBarButton: NavBarButton,
    navBarViewModel: NavBarViewModel
) {
    when (navBarButton) {
        NavBarButton.BACK -> {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        NavBarButton.TOGGLE_EDIT -> {
            navBarViewModel.toggleMenu()
        }

        else -> {
            // Other buttons need no handling here
        }
    }
}

/**
 * Handles gifting details display.
 * Shows gifting dialog with article metadata or falls back to sharing.
 */
fun handleGiftingDetails(
    activity: AppCompatActivity,
    giftingDetailsReceived: GiftingState.GiftingDetailsReceived
) {
    // A logger is created on every call, named after the activity's local class name.
    val LOGGER = LoggerFactory.getLogger(activity.localClassName)
    val supportFragmentManager = activity.supportFragmentManager
    // Without metadata nothing is shown or shared.
    val metadata = giftingDetailsReceived.webLinkMetadata ?: return
    val details = giftingDetailsReceived.giftingDetails
    // No error means the dialog opens with the received details.
    if (details.error == null) {
        GiftingDialogFragment.newInstance(supportFragmentManager, metadata, details)
    } else {
        // ARTICLE_NOT_FOUND is logged at error level. All other errors go to trace.
        when (details.error) {
            GiftingError.ARTICLE_NOT_FOUND -> {
                LOGGER.errorWithArg("Gifting details error: {}", details.error.toString())
            }

            else -> {
                LOGGER.traceWithArg("Gifting details error: {}", details.error.toString())
            }
        }

        // A disabled or unauthenticated state shares the article URL and title instead. Any other
        // error still opens the dialog, which receives the details including the error.
        when (details.error) {

            GiftingError.GIFTING_DISABLED,
            GiftingError.NOT_AUTHENTICATED -> {

                ShareUtils.shareText(activity, metadata.shareUrl, metadata.shareTitle)
            }

            else -> {
                GiftingDialogFragment.newInstance(supportFragmentManager, metadata, details)
            }
        }
    }
}

/**
 * Handles gifting failure.
 * Falls back to sharing when gifting fails.
 */
fun handleGiftingFailed(context: Context, giftingFailed: GiftingState.GiftingFailed) {
    // Missing metadata leaves nothing to share, so the call returns silently.
    val metadata = giftingFailed.webLinkMetadata ?: return
    ShareUtils.shareText(context, metadata.shareUrl, metadata.shareTitle)
}

private fun openFollowFragment(
    supportFragmentManager: FragmentManager,
    articleLinkId: Long,
    pageTheme: PageTheme
) {
    // Ids of zero or less open nothing.
    if (articleLinkId > 0) {
        // The cast throws if the theme is not a PageThemeImpl.
        ArticleTagsDialogFragment.newInstance(
            supportFragmentManager,
            articleLinkId,
            null,
            pageTheme as PageThemeImpl
        )
    }
}
