/*
 * Converts MovNotificationObject to and from a JSON object with three required UDFSpan members,
 * delegating each member to a UDFSpan adapter taken from Moshi. Reading gathers every missing or
 * null member before failing, so one JsonDataException names all of them. Writing emits all three
 * names in a fixed order.
 */
package `in`.calteria.store.udf

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for [MovNotificationObject].
 */
internal class KotshiMovNotificationObjectJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<MovNotificationObject>("KotshiJsonAdapter(MovNotificationObject)") {

    /**
     * selectName returns the index into this list, which the when branches in fromJson match as 0,
     * 1 and 2, so the order must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "prefixTextObj", "amountObj", "postfixTextObj")


    private val prefixTextObjAdapter: JsonAdapter<UDFSpan> = moshi.adapter(UDFSpan::class.java, setOf(), "prefixTextObj")

    private val amountObjAdapter: JsonAdapter<UDFSpan> = moshi.adapter(UDFSpan::class.java, setOf(), "amountObj")

    private val postfixTextObjAdapter: JsonAdapter<UDFSpan> = moshi.adapter(UDFSpan::class.java, setOf(), "postfixTextObj")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MovNotificationObject? {
        if (reader.peek() == JsonReader.Token.NULL) {
           // A JSON null yields a null object rather than an error.
           return reader.nextNull<MovNotificationObject>()
        }

        reader.beginObject()
        var prefixTextObj: UDFSpan? = null
        var amountObj: UDFSpan? = null
        var postfixTextObj: UDFSpan? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name overwrites the earlier value, so the last occurrence wins.
                0 -> prefixTextObj = prefixTextObjAdapter.fromJson(reader)
                1 -> amountObj = amountObjAdapter.fromJson(reader)
                2 -> postfixTextObj = postfixTextObjAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Stays null only if no member is reported, so a non-null builder below means at least one
        // member was absent or null.
        var _errorBuilder = null as StringBuilder?
        if (prefixTextObj == null) {
            _errorBuilder = _errorBuilder.appendNullableError("prefixTextObj")
        }
        if (amountObj == null) {
            _errorBuilder = _errorBuilder.appendNullableError("amountObj")
        }
        if (postfixTextObj == null) {
            _errorBuilder = _errorBuilder.appendNullableError("postfixTextObj")
        }

        if (_errorBuilder != null) {
            // With amountObj and postfixTextObj both missing, this single exception lists both,
            // followed by the reader's path.
            throw JsonDataException(_errorBuilder.append(" (at path ")
                    .append(reader.path).append(')').toString())
        }

        // These assertions cannot fail, because any null member already caused the throw above.
        return MovNotificationObject(
                prefixTextObj!!,
                amountObj!!,
                postfixTextObj!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, obj: MovNotificationObject?) {
        if (obj == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()

        writer.name("prefixTextObj")
        prefixTextObjAdapter.toJson(writer, obj.prefixTextObj)


        writer.name("amountObj")
        amountObjAdapter.toJson(writer, obj.amountObj)


        writer.name("postfixTextObj")
        postfixTextObjAdapter.toJson(writer, obj.postfixTextObj)


        writer.endObject()
    }
}
