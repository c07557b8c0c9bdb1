/*
 * Converts CategoryCouponFtue to and from JSON with Moshi. media goes through a nested Media
 * adapter, display_count is read as an int, and type and sub_text as strings. All four fields are
 * required, so fromJson gathers every absent or null one into a single JsonDataException before
 * building the object. toJson writes the same four keys back.
 */
package `in`.calteria.couponCode.model

import com.calteria.obvetec.data.Media
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCategoryCouponFtueJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CategoryCouponFtue>("KotshiJsonAdapter(CategoryCouponFtue)") {
    /**
     * Fetched once per adapter instance and reused for every media value read or written.
     */
    private val mediaAdapter: JsonAdapter<Media> = moshi.adapter(Media::class.java, setOf(), "media")

    private val options: JsonReader.Options = JsonReader.Options.of("media", "display_count", "type", "sub_text")

    public override fun fromJson(reader: JsonReader): CategoryCouponFtue? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var _missingFieldsBuilder: StringBuilder? = null
        // Set once a non-null display_count has been read
        var _settable0: Boolean = false
        // Placeholder only; the value is used just when _settable0 confirms that display_count was
        // read.
        var _tempDisplayCount0: Int = 0
        var mediaStructLocalVar0: Media? = null
        var typeLocalVar0: String? = null
        var subTextLocalVar0: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null from the Media adapter leaves the local null, which is later reported
                    // as missing media.
                    mediaStructLocalVar0 = mediaAdapter.fromJson(reader)
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt accepts only values that fit an Int, so a fractional count such
                        // as 2.5 makes the reader throw.
                        _tempDisplayCount0 = reader.nextInt()
                        _settable0 = true
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        typeLocalVar0 = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTextLocalVar0 = reader.nextString()
                    }
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // For example, an object holding only media and type fails with displayCount and subText
        // named in one message.
        if (mediaStructLocalVar0 == null) {
            _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("media")
        }
        if (!_settable0) {
            _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("displayCount", "display_count")
        }
        if (typeLocalVar0 == null) {
            _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("type")
        }
        if (subTextLocalVar0 == null) {
            _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("subText", "sub_text")
        }
        if (_missingFieldsBuilder != null) throw JsonDataException(_missingFieldsBuilder.append(" (at path ").append(reader.path)
            .append(')').toString())
        // The assertions cannot fail because any null value threw above.
        return CategoryCouponFtue(mediaStructLocalVar0!!, _tempDisplayCount0,
            typeLocalVar0!!, subTextLocalVar0!!)
    }

    /**
     * A null object writes JSON null; otherwise the four keys are written in a fixed order with
     * the snake_case names that fromJson expects.
     */
    public override fun toJson(writer: JsonWriter, value: CategoryCouponFtue?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("media")
        mediaAdapter.toJson(writer, value.media)
        writer.name("display_count")
        writer.value(value.displayCount)
        writer.name("type")
        writer.value(value.type)
        writer.name("sub_text")
        writer.value(value.subText)
        writer.endObject()
    }
}
