package nl.fd.data.entity.card;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import nl.fd.data.entity.RichText;

/**
 * Converts JSON string to {code RichText}
 */
public class RichTextDeserializer implements JsonDeserializer<RichText> {

    /**
     * A null return leaves the target field null instead of failing the whole Gson parse.
     */
    @Override
    public RichText deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Any element that is not a primitive becomes null rather than raising JsonParseException.
        return json.isJsonPrimitive() ? RichText.fromXmlString(json.getAsString()) : null;
    }
}
