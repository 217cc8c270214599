package gifting;

/**
 * Keeps the gift token generated for an article, so GiftingDialogFragment can share the gift link
 * again without generating a new token. A host activity may implement it to keep tokens longer
 * than the dialog lives.
 */
public interface GiftingTokenStore {
    void saveGiftingToken(long articleId, String token);

    /**
     * Null when no token was generated for the article.
     */
    String loadGiftingToken(long articleId);
}
