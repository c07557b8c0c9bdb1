/*
 * Converts ImageUploadData to and from JSON with Moshi, handling each field by hand. fromJson
 * reads the object key by key into local variables and requires imageFile. It then builds an
 * ImageUploadData holding only imageFile and copies in each other field that was seen, so absent
 * keys keep the class's own defaults. The status and eventMeta values go through nested adapters,
 * which are obtained from the Moshi instance at construction. toJson calls write, which emits all
 * seven keys in a fixed order.
 */
package `in`.core.checkout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class ImageUploadDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ImageUploadData>("KotshiJsonAdapter(ImageUploadData)") {
    private val statusAdapter : JsonAdapter<ImageUploadData.UploadStatus> = moshi.adapter(ImageUploadData.UploadStatus::class.java, setOf(), "status")
    private val eventMetaAdapter : JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
    /**
     * The index order here drives the when branches in fromJson, from 0 for imageFile to 6 for
     * dzid; the JSON key "type" fills viewTypeForBaseAdapter.
     */
    private val options : JsonReader.Options = JsonReader.Options.of("imageFile", "url", "status", "mid", "type", "eventMeta", "dzid")
    override fun fromJson(reader: JsonReader): ImageUploadData? {
        // A JSON null in place of the object yields a null result instead of an error.
        if (reader.peek() == JsonReader.Token.NULL) { return reader.nextNull<ImageUploadData>() }
        reader.beginObject()
        // A field counts as present once its name was read, even with a null value
        var urlParsed = false
        var midParsed = false
        var viewTypeForBaseAdapterParsed = false
        var eventMetaParsed = false
        var dzidParsed = false
        var imageFile : String? = null
        var url : String? = null
        var status : ImageUploadData.UploadStatus? = null
        var mid : String? = null
        var viewTypeForBaseAdapter : String? = null
        var eventMeta : Map<String, String>? = null
        var dzid : String? = null
        while(reader.hasNext()) { when(reader.selectName(options)) {
            0 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { imageFile = reader.nextString() }
            1 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { url = reader.nextString() } ; urlParsed = true }
            // status is applied below only when it is non-null, so a JSON null status also keeps
            // the constructor default.
            2 -> status = statusAdapter.fromJson(reader)
            // Unlike url, type and dzid, mid is marked as seen only for a non-null value, so
            // "mid": null leaves the constructor default in place.
            3 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { mid = reader.nextString() ; midParsed = true }
            4 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { viewTypeForBaseAdapter = reader.nextString() } ; viewTypeForBaseAdapterParsed = true }
            5 -> { eventMeta = eventMetaAdapter.fromJson(reader) ; eventMetaParsed = true }
            6 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { dzid = reader.nextString() } ; dzidParsed = true }
            -1 -> reader.skipName().let { reader.skipValue() }
        } }
        reader.endObject()
        var errors : StringBuilder? = null
        // imageFile is the only required field; if it is missing or null, the result is a
        // JsonDataException naming it, with the reader's path appended.
        if (imageFile == null) errors = null.appendNullableError("imageFile")
        if (errors != null) throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        // The !! cannot fail here because the check above throws first. Each later copy replaces
        // one property, so {"imageFile":"a","url":null} gives url null whatever the default is.
        var modelBuilder = ImageUploadData(imageFile = imageFile!!)
        if(urlParsed) modelBuilder = modelBuilder.copy(url = url)
        if(status != null) modelBuilder = modelBuilder.copy(status = status)
        if(midParsed) modelBuilder = modelBuilder.copy(mid = mid!!)
        if(viewTypeForBaseAdapterParsed) modelBuilder = modelBuilder.copy(viewTypeForBaseAdapter = viewTypeForBaseAdapter)
        if(eventMetaParsed) modelBuilder = modelBuilder.copy(eventMeta = eventMeta)
        if(dzidParsed) modelBuilder = modelBuilder.copy(dzid = dzid)
        return modelBuilder
    }
    /**
     * Writes every key, including those whose value is null, in the same order as the options
     * list; status and eventMeta go through the nested adapters.
     */
    fun write(writer: JsonWriter, value: ImageUploadData?) {
        if (value == null) { writer.nullValue() ; return }
        writer.beginObject()
        writer.name("imageFile")
        writer.value(value.imageFile)
        writer.name("url")
        writer.value(value.url)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("mid")
        writer.value(value.mid)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("dzid")
        writer.value(value.dzid)
        writer.endObject()
    }
    override fun toJson(writer: JsonWriter, value: ImageUploadData?) {
        write(writer, value)
    }
}
