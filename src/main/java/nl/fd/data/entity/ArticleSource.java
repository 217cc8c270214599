/*
 * Lombok @Value makes an immutable holder of a gift token and a revisit flag, with generated
 * getters, equals and hashCode.
 */
package nl.fd.data.entity;

import lombok.Value;

@Value
public class ArticleSource {

	private String token;

	private boolean revisit;

	@Override
	public String toString() {
		// Overrides Lombok's toString, using the label GiftToken.
		return "GiftToken(token=" + getToken() + ", revisit=" + isRevisit() + ")";
	}
}
