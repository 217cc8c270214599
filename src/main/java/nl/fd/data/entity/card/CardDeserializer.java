/*
 * Picks the concrete card class from a JSON object's "type" string and hands the same object back
 * to Gson to read as that class.
 */
package nl.fd.data.entity.card;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.home.Card;
import nl.fd.data.entity.card.teaser.NewsletterTeaser;
import nl.fd.data.entity.card.teaser.PodcastTeaserResponse;
import nl.fd.data.entity.card.teaser.Teaser;

/**
 * Reads a card by its "type": ARTICLE is a Teaser, PODCAST a PodcastTeaserResponse, NEWSLETTER a
 * NewsletterTeaser. A card of another type reads as null.
 */
public class CardDeserializer implements JsonDeserializer<Card> {

    @Override
    public Card deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // An array or primitive here is an error, not a skipped card.
        if (!json.isJsonObject()) {
            throw new JsonParseException("Expected object to represent a Card");
        }
        JsonObject card = json.getAsJsonObject();
        // A missing or non-primitive type becomes the empty string, which falls to default and
        // gives null. The match is exact and case-sensitive, so "article" also gives null.
        String type = card.has("type") && card.get("type").isJsonPrimitive() ? card.get("type").getAsString() : "";
        switch (type) {
            case "ARTICLE":
                return context.deserialize(card, Teaser.class);
            case "PODCAST":
                return context.deserialize(card, PodcastTeaserResponse.class);
            case "NEWSLETTER":
                return context.deserialize(card, NewsletterTeaser.class);
            default:
                return null;
        }
    }
}
