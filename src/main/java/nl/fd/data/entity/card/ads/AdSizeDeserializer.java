/*
 * Gson deserializer that turns a two-element JSON array of integers into an AdSize; for example
 * [320, 50] becomes an AdSize 320 wide and 50 high.
 */
package nl.fd.data.entity.card.ads;

import com.google.android.gms.ads.AdSize;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class AdSizeDeserializer implements JsonDeserializer<AdSize> {

    @Override
    public AdSize deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonArray()) {
            throw new JsonParseException("Expected a json array of integers representing AdSize dimensions.");
        }
        JsonArray array = json.getAsJsonArray();
        // Only indexes 0 and 1 are read, so extra entries are ignored, while a shorter array or a
        // non-numeric entry makes these calls throw.
        int width = array.get(0).getAsInt();
        int height = array.get(1).getAsInt();
        return new AdSize(width, height);

    }
}
