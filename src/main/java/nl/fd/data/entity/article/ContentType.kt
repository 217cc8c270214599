package nl.fd.data.entity.article

/**
 * The kinds of article content. tagName is the element that ArticleContentParser reads for the
 * type; META, FOOTER and TOPICS are built by the app, not parsed, and have none.
 */
enum class ContentType(val tagName: String?) {
    PARAGRAPH("p"),
    // HEADING and SUBHEADING take the view types 2 and 3 (ContentViewTypes), after h2 and h3
    HEADING("h2"),
    SUBHEADING("h3"),
    IMAGE("fdmg-image"),
    AUDIO("fdmg-audio"),
    QUOTE("fdmg-quote"),
    TWITTER("fdmg-twitter"),
    YOUTUBE("fdmg-youtube"),
    VIMEO("fdmg-vimeo"),
    HTML_EMBED("fdmg-html-embed"),
    INFOGRAPHIC("fdmg-infographic"),
    INFOGRAPHIC_XT("fdmg-infographic-xt"),
    RELATED_LINK("fdmg-related-link"),
    PDF("fdmg-pdf"),
    BULLET_LIST("fdmg-bullet-list"),
    STACK_FRAME("fdmg-stack-frame"),
    NUMBER_FRAME("fdmg-number-frame"),
    TEXT_FRAME("fdmg-text-frame"),
    READ_MORE("fdmg-read-more"),
    READ_MORE_V2("fdmg-read-more-v2"),
    SUMMARY("fdmg-summary"),
    META(null),
    FOOTER(null),
    TOPICS(null);

    companion object {
        /**
         * The type parsed from the element, or null for an element the app does not render.
         */
        fun fromTagName(tagName: String?): ContentType? =
            if (tagName == null) null else entries.firstOrNull { it.tagName == tagName }

        /**
         * An article needs the web view when it contains an element the native renderer does
         * not know; with no list of elements it renders natively.
         */
        fun requiresWebView(containedElements: Set<String>?): Boolean =
            containedElements.orEmpty().any { fromTagName(it) == null }
    }
}
