/*
 * Names the six article navigation bar buttons that can report a tap.
 */
package nl.fd.ui.view

enum class ArticleNavBarButton {
    BACK,
    FONT_SCALE,
    COMMENT,
    BOOKMARK,
    FOLLOW,
    SHARE
}
