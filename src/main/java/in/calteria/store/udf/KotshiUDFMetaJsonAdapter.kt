/*
 * Converts UDFMeta to and from a JSON object of four optional members: a MovNotificationObject
 * under "movNotifObj" and three UDFSpan values. Unlike the other adapters it reports no missing
 * members, so absent keys simply stay null.
 */
package `in`.calteria.store.udf

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [UDFMeta].
 */
internal class KotshiUDFMetaJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<UDFMeta>("KotshiJsonAdapter(UDFMeta)") {

    /**
     * selectName's index picks the when branch, so this order must match it; the key "movNotifObj"
     * feeds the property movNotificationObj.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "movNotifObj", "movProgressObj", "discountObj", "successObj")


    /**
     * The last argument labels the adapter with the property name, not the JSON key "movNotifObj".
     */
    private val movNotificationObjAdapter: JsonAdapter<MovNotificationObject> = moshi.adapter(MovNotificationObject::class.java, setOf(), "movNotificationObj")

    private val movProgressObjAdapter: JsonAdapter<UDFSpan> = moshi.adapter(UDFSpan::class.java, setOf(), "movProgressObj")

    private val discountObjAdapter: JsonAdapter<UDFSpan> = moshi.adapter(UDFSpan::class.java, setOf(), "discountObj")

    private val successObjAdapter: JsonAdapter<UDFSpan> = moshi.adapter(UDFSpan::class.java, setOf(), "successObj")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UDFMeta? {

        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null becomes a null UDFMeta.
            return reader.nextNull()
        }

        reader.beginObject()
        var movNotificationObj: MovNotificationObject? = null
        var movProgressObj: UDFSpan? = null
        var discountObj: UDFSpan? = null
        var successObj: UDFSpan? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> movNotificationObj = movNotificationObjAdapter.fromJson(reader)
                1 -> movProgressObj = movProgressObjAdapter.fromJson(reader)
                2 -> discountObj = discountObjAdapter.fromJson(reader)
                3 -> successObj = successObjAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Any key that never appeared is passed as null; no error is raised for missing members.
        return UDFMeta(
                movNotificationObj,
                movProgressObj,
                discountObj,
                successObj
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, obj: UDFMeta?) {
        if (obj == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()

        // Every key is written even when its value is null, and the value is handed to its child
        // adapter as is; the key matches the one fromJson reads.
        writer.name("movNotifObj")
        movNotificationObjAdapter.toJson(writer, obj.movNotificationObj)


        writer.name("movProgressObj")
        movProgressObjAdapter.toJson(writer, obj.movProgressObj)


        writer.name("discountObj")
        discountObjAdapter.toJson(writer, obj.discountObj)


        writer.name("successObj")
        successObjAdapter.toJson(writer, obj.successObj)


        writer.endObject()
    }
}
