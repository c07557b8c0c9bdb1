/*
 * Maps ImageUploadData.UploadStatus to and from its three constant names as JSON strings, matching
 * them exactly. fromJson and write mirror each other, and toJson only forwards to write.
 */
package `in`.core.checkout.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class UploadStatusJsonAdapter : NamedJsonAdapter<ImageUploadData.UploadStatus>("KotshiJsonAdapter(ImageUploadData.UploadStatus)") {
    /**
     * The index positions must line up with the branches in fromJson.
     */
    private val options : JsonReader.Options = JsonReader.Options.of("UPLOADED", "FAILED", "IN_PROGRESS")
    override fun fromJson(reader: JsonReader): ImageUploadData.UploadStatus? {
        if (reader.peek() == JsonReader.Token.NULL) { return reader.nextNull<ImageUploadData.UploadStatus>() }
        // selectString consumes the value only on a match, so the else branch can still read it
        // with nextString to name it in the error. For example, "DONE" fails with that text in the
        // message.
        return when (reader.selectString(options)) {
            0 -> ImageUploadData.UploadStatus.UPLOADED
            1 -> ImageUploadData.UploadStatus.FAILED
            2 -> ImageUploadData.UploadStatus.IN_PROGRESS
            else -> throw JsonDataException("Expected one of [UPLOADED, FAILED, IN_PROGRESS] but was ${reader.nextString()} at path ${reader.path}")
        }
    }
    fun write(writer: JsonWriter, value: ImageUploadData.UploadStatus?) {
        when (value) {
            // A null status is written as a JSON null rather than omitted.
            null -> writer.nullValue()
            ImageUploadData.UploadStatus.UPLOADED -> writer.value("UPLOADED")
            ImageUploadData.UploadStatus.FAILED -> writer.value("FAILED")
            ImageUploadData.UploadStatus.IN_PROGRESS -> writer.value("IN_PROGRESS")
        }
    }
    override fun toJson(writer: JsonWriter, value: ImageUploadData.UploadStatus?) {
        write(writer, value)
    }
}
