/*
 * Writes a Joda DateTime as a plain JSON number of epoch milliseconds, the form
 * DateTimeDeserializer reads back.
 */
package nl.fd.data.entity

import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.DateTime

class DateTimeSerializer : JsonSerializer<DateTime> {
    @Throws(JsonParseException::class)
    override fun serialize(dateTime: DateTime, typeOfT: Type, context: JsonSerializationContext): JsonElement {
        // Only the instant survives; the zone is dropped, so reading it back yields
        // AMSTERDAM_ZONE.
        return context.serialize(dateTime.millis, Long::class.java)
    }
}
