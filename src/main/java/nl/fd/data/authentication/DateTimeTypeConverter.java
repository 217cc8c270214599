/*
 * Gson adapter that writes a Joda DateTime as its toString text and reads it back by handing the
 * element's string to the DateTime constructor.
 */
package nl.fd.data.authentication;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class DateTimeTypeConverter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

	@Override
	public DateTime deserialize(
			final JsonElement json,
			final Type type,
			final JsonDeserializationContext jsonDeserializationContext
	)
			throws JsonParseException {
		// Text that Joda cannot parse fails with its IllegalArgumentException, not a
		// JsonParseException. The parsed instant is kept but placed in the default time zone.
		return new DateTime(json.getAsString());
	}

	@Override
	public JsonElement serialize(
			final DateTime src,
			final Type typeOfSrc,
			final JsonSerializationContext context
	) {
		// The output is ISO-8601 text with milliseconds and a zone offset, which the deserializer
		// reads back.
		return new JsonPrimitive(src.toString());
	}
}
