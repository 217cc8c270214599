/*
 * Shows the article navigation bar and turns each tap into one onButtonClicked call with the
 * matching ArticleNavBarButton. Owners assign onButtonClicked, push state through bindState and
 * apply colours through setNavigationTheme. bindState fans out to per-button visibility and the
 * bookmark icon. Each optional button has a navigation container and an icon, and the pair are
 * shown or hidden together, with the icon going through AnimatedVisibilityHelper.
 */
package nl.fd.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.setLabelTag
import app.support.AnimatedVisibilityHelper
import app.ui.binding.NavbarArticleBinding
import nl.fd.ui.pagetheme.NavigationTheme
import nl.fd.ui.pagetheme.PageThemeColors
import nl.fdmg.fd.R
import viewmodel.ArticleNavBarUiState

class ArticleNavBarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = NavbarArticleBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The default is a no-op, so taps before an owner assigns a listener do nothing. The handlers
     * read this property at tap time, so reassigning it replaces the listener at once.
     */
    var onButtonClicked: (ArticleNavBarButton) -> Unit = { }

    init {
        // Label tags go on the icons, while click listeners below go on the surrounding navigation
        // containers.
        binding.backIcon.setLabelTag("navbar_back")
        binding.fontScaleIcon.setLabelTag("navbar_fontScale")
        binding.commentIcon.setLabelTag("navbar_comment")
        binding.bookmarkIcon.setLabelTag("navbar_bookmark")
        binding.followIcon.setLabelTag("navbar_follow")
        binding.shareIcon.setLabelTag("navbar_share")

        // Each container gets its own method reference, which drops the View argument and forwards
        // only the button kind.
        binding.backNavigation.setOnClickListener(::onBackClicked)
        binding.fontScaleNavigation.setOnClickListener(::onFontScaleClicked)
        binding.commentNavigation.setOnClickListener(::onCommentClicked)
        binding.bookmarkNavigation.setOnClickListener(::onBookmarkClicked)
        binding.followNavigation.setOnClickListener(::onFollowClicked)
        binding.shareNavigation.setOnClickListener(::onShareClicked)
    }

    private fun onBackClicked(view: View) {
        onButtonClicked(ArticleNavBarButton.BACK)
    }

    private fun onFontScaleClicked(view: View) {
        onButtonClicked(ArticleNavBarButton.FONT_SCALE)
    }

    private fun onCommentClicked(view: View) {
        onButtonClicked(ArticleNavBarButton.COMMENT)
    }

    private fun onBookmarkClicked(view: View) {
        onButtonClicked(ArticleNavBarButton.BOOKMARK)
    }

    private fun onFollowClicked(view: View) {
        onButtonClicked(ArticleNavBarButton.FOLLOW)
    }

    private fun onShareClicked(view: View) {
        onButtonClicked(ArticleNavBarButton.SHARE)
    }

    private fun setBookmarkIcon(isBookmarked: Boolean) {
        // true shows bookmark_on and false shows bookmark_off. This runs on every bindState, even
        // while the bookmark button is hidden.
        val bookmarkIcon = if (isBookmarked) R.drawable.bookmark_on else R.drawable.bookmark_off
        binding.bookmarkIcon.setImageResource(bookmarkIcon)
    }

    private fun setNavigationVisibility(
        showFontScale: Boolean,
        showCommenting: Boolean,
        showBookmark: Boolean,
        isBookmarked: Boolean,
        showFollow: Boolean,
        showShare: Boolean
    ) {
        // Font scale is the only button whose container also goes through the animation helper,
        // here with 0. The other containers switch directly between VISIBLE and GONE, and their
        // icons pass 400.
        AnimatedVisibilityHelper.setAnimatedVisibility(binding.fontScaleNavigation, showFontScale, 0)
        AnimatedVisibilityHelper.setAnimatedVisibility(binding.fontScaleIcon, showFontScale, 400)

        binding.commentNavigation.visibility = if (showCommenting) View.VISIBLE else View.GONE
        AnimatedVisibilityHelper.setAnimatedVisibility(binding.commentIcon, showCommenting, 400)

        // Bookmark and follow use helpers, but they follow the same container-then-icon pattern as
        // comment and share.
        setBookmarkVisibility(showBookmark)
        setBookmarkIcon(isBookmarked)

        setFollowVisibility(showFollow)

        binding.shareNavigation.visibility = if (showShare) View.VISIBLE else View.GONE
        AnimatedVisibilityHelper.setAnimatedVisibility(binding.shareIcon, showShare, 400)
    }

    private fun setBookmarkVisibility(showBookmark: Boolean) {
        binding.bookmarkNavigation.visibility = if (showBookmark) View.VISIBLE else View.GONE
        AnimatedVisibilityHelper.setAnimatedVisibility(binding.bookmarkIcon, showBookmark, 400)
    }

    private fun setFollowVisibility(showFollow: Boolean) {
        binding.followNavigation.visibility = if (showFollow) View.VISIBLE else View.GONE
        AnimatedVisibilityHelper.setAnimatedVisibility(binding.followIcon, showFollow, 400)
    }

    /**
     * Maps the ui state fields one-to-one, except that showComments feeds showCommenting. Each
     * call reapplies every button, so the state must be complete rather than a partial change.
     */
    fun bindState(uiState: ArticleNavBarUiState) {
        setNavigationVisibility(
            showFontScale = uiState.showFontScale,
            showCommenting = uiState.showComments,
            showBookmark = uiState.showBookmark,
            isBookmarked = uiState.isBookmarked,
            showFollow = uiState.showFollow,
            showShare = uiState.showShare,
        )
    }

    /**
     * The background and the five optional icons take theme colours here, and the back icon is not
     * recoloured by this method.
     */
    fun setNavigationTheme(navigationTheme: NavigationTheme) {
        setBackgroundColor(navigationTheme.navigationBackground)
        PageThemeColors.setNavigationIconColor(binding.fontScaleIcon, navigationTheme)
        PageThemeColors.setNavigationIconColor(binding.commentIcon, navigationTheme)
        PageThemeColors.setNavigationIconColor(binding.bookmarkIcon, navigationTheme)
        PageThemeColors.setNavigationIconColor(binding.followIcon, navigationTheme)
        PageThemeColors.setNavigationIconColor(binding.shareIcon, navigationTheme)
    }
}
