/*
 * Gson deserializer that reads a Joda LocalDate from text in year-month-day form.
 */
package nl.fd.data.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.joda.time.LocalDate;

public class LocalDateDeserializer implements JsonDeserializer<LocalDate> {

	@Override
	public LocalDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		// A new instance per call: SimpleDateFormat keeps parse state, so one shared instance
		// could not serve concurrent calls.
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// The default lenient parse reads only a leading date and ignores trailing text.
			// Out-of-range fields roll over, so month 13 becomes January of the next year.
			return LocalDate.fromDateFields(format.parse(json.getAsString()));
		} catch (final ParseException e) {
			throw new JsonParseException("Expected date format 'yyyy-MM-dd'");
		}
	}
}
