/*
 * Turns a JSON epoch-millisecond number into a Joda DateTime in DateFormatter.AMSTERDAM_ZONE.
 * Objects, arrays and null are rejected with JsonParseException.
 */
package nl.fd.data.entity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import app.article.view.DateFormatter
import java.lang.reflect.Type
import org.joda.time.DateTime

class DateTimeDeserializer : JsonDeserializer<DateTime> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime {
        // Any primitive passes this check, so a numeric string like "1000" also parses. A
        // non-numeric string fails inside asLong instead.
        if(json.isJsonPrimitive()) {
            val timeStamp = json.asLong

            return DateTime(timeStamp, DateFormatter.AMSTERDAM_ZONE)
        } else {
            throw JsonParseException("Expected integer to represent a DateTime")
        }
    }
}
