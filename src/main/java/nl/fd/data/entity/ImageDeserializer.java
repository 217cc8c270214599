/*
 * Gson deserializer that builds an Image from either a JSON object or a bare string, and throws
 * for any other element shape.
 */
package nl.fd.data.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import nl.fd.data.entity.card.teaser.Image;
import nl.fd.data.entity.card.teaser.SoftCrop;

public class ImageDeserializer implements JsonDeserializer<Image> {

	@Override
	public Image deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		if (json.isJsonObject()) {
			JsonObject imageObject = (JsonObject) json;
			// A missing url key yields an empty string, so url is never null in this branch.
			String url = Optional.ofNullable(imageObject.getAsJsonPrimitive("url")).map(JsonPrimitive::getAsString).orElse("");
			// Stays null when the key is absent, so an absent list differs from an empty one.
			List<SoftCrop> softCrops = null;
			if (imageObject.has("softCrops")) {
				// Delegates element parsing to the context, so any adapter registered for SoftCrop
				// applies. Arrays.asList returns a fixed-size list.
				softCrops = Arrays.asList((SoftCrop[]) context.deserialize(imageObject.getAsJsonArray("softCrops"), SoftCrop[].class));
			}
			return Image.builder().url(url).softCrops(softCrops).build();
		}
		if (json.isJsonPrimitive()) {
			String url = json.getAsString();
			// A bare string is taken as the url, and softCrops is left unset.
			return Image.builder().url(url).build();
		}
		// JSON arrays reach this throw.
		throw new JsonParseException("Expected object to represent an Image");
	}
}
