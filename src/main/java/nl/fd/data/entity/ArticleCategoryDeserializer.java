package nl.fd.data.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ArticleCategoryDeserializer implements JsonDeserializer<ArticleCategory> {

	@Override
	public ArticleCategory deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		// Only when json.isJsonPrimitive() holds is the text passed to ArticleCategory.of; any other element
		// throws.
		if (json.isJsonPrimitive()) {
			return ArticleCategory.of(json.getAsString());
		}
		throw new JsonParseException("Expected string to represent an ArticleCategory");
	}
}
