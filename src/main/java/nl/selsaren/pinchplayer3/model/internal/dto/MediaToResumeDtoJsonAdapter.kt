/*
 * Reads and writes MediaToResumeDto as a JSON object, mapping the four JSON keys to the four
 * constructor fields. Every field is required and non-null. A JSON null fails at once, and an
 * absent key fails after the whole object has been read. Unknown keys are skipped, and writing
 * emits all four keys in a fixed order.
 */
package nl.selsaren.pinchplayer3.model.internal.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class MediaToResumeDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MediaToResumeDto>() {
    /**
     * The order of these names sets the indexes that selectName returns, so it must match the 0 to
     * 3 branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "current_item_id",
            "current_item_index",
            "position_ms",
            "mediaIds",
        )

    /**
     * Each child adapter is looked up once when this adapter is built and is reused for every read
     * and write. The last argument names the property so error messages can refer to it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "currentItemId",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "currentItemIndex",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "positionMs",
        )

    private val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "mediaIds",
        )

    /**
     * The capacity 38 is exactly the length of "GeneratedJsonAdapter(" (21), plus
     * "MediaToResumeDto" (16), plus ")" (1).
     */
    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("MediaToResumeDto")
            append(')')
        }

    /**
     * Each local starts as null, so a null after the loop means the key never appeared. If a key
     * repeats, its later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): MediaToResumeDto {
        var currentItemId: String? = null
        var currentItemIndex: Int? = null
        var positionMs: Long? = null
        var mediaIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value are consumed, so an extra field such as a newer
                    // key does not break older readers.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key that is present with a JSON null value throws unexpectedNull here, before
                // the rest of the object is read.
                0 ->
                    currentItemId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "currentItemId",
                                "current_item_id",
                                reader,
                            )

                1 ->
                    currentItemIndex =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "currentItemIndex",
                                "current_item_index",
                                reader,
                            )

                2 ->
                    positionMs =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "positionMs",
                                "position_ms",
                                reader,
                            )

                3 ->
                    mediaIds =
                        listAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "mediaIds",
                                "mediaIds",
                                reader,
                            )
            }
        }
        // endObject must follow the loop, or the reader is left inside the object.
        reader.endObject()
        // Example: {"current_item_id":"a","position_ms":5,"mediaIds":[]} leaves currentItemIndex
        // null, so building the DTO throws missingProperty for current_item_index.
        return MediaToResumeDto(
            currentItemId =
                currentItemId ?: throw Util.missingProperty(
                    "currentItemId",
                    "current_item_id",
                    reader,
                ),
            currentItemIndex =
                currentItemIndex ?: throw Util.missingProperty(
                    "currentItemIndex",
                    "current_item_index",
                    reader,
                ),
            positionMs =
                positionMs ?: throw Util.missingProperty(
                    "positionMs",
                    "position_ms",
                    reader,
                ),
            mediaIds =
                mediaIds ?: throw Util.missingProperty(
                    "mediaIds",
                    "mediaIds",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MediaToResumeDto?,
    ) {
        // A null DTO cannot be written directly; callers have to wrap this adapter with nullSafe()
        // to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written under the same names that fromJson reads, so a written object reads
        // back unchanged.
        writer.beginObject()
        writer.name("current_item_id")
        stringAdapter.toJson(
            writer,
            value.currentItemId,
        )
        writer.name("current_item_index")
        intAdapter.toJson(
            writer,
            value.currentItemIndex,
        )
        writer.name("position_ms")
        longAdapter.toJson(
            writer,
            value.positionMs,
        )
        writer.name("mediaIds")
        listAdapter.toJson(
            writer,
            value.mediaIds,
        )
        writer.endObject()
    }
}
