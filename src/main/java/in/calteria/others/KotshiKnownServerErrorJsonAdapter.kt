/*
 * Moshi adapter that converts KnownServerError to and from a JSON object with a string what and a
 * nested ui object, handled by an adapter from the shared Moshi instance. Both fields are
 * required: if either is absent or null after reading, a JsonDataException lists every missing
 * name. Unknown keys are skipped.
 */
package `in`.calteria.others

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiKnownServerErrorJsonAdapter(moshi: Moshi) : NamedJsonAdapter<KnownServerError>("KotshiJsonAdapter(KnownServerError)") {

    private val uiAdapter: JsonAdapter<KnownServerError.KnownServerErrorUi> = moshi.adapter(KnownServerError.KnownServerErrorUi::class.java, setOf(), "ui")

    private val options: JsonReader.Options = JsonReader.Options.of("what", "ui")

    override fun fromJson(reader: JsonReader): KnownServerError? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Nothing>()

        var what: String? = null
        var ui: KnownServerError.KnownServerErrorUi? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is skipped, leaving what null so that it is reported as
                    // missing below.
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else what = reader.nextString()
                }
                1 -> {
                    ui = uiAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"what":"NO_SERVICE_AREA"} fails only for ui, while an empty object names both
        // what and ui in one message.
        var missingProperties: StringBuilder? = null
        if (what == null) {
            missingProperties = missingProperties.appendNullableError("what")
        }
        if (ui == null) {
            missingProperties = missingProperties.appendNullableError("ui")
        }
        if (missingProperties != null) {
            throw JsonDataException("$missingProperties (at path ${reader.path})")
        }
        // Both assertions hold because any null value would already have reached the throw above.
        return KnownServerError(
                what = what!!,
                ui = ui!!
        )
    }

    override fun toJson(writer: JsonWriter, value: KnownServerError?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        
        // Keys are written in the same order as options: what, then ui.
        writer.name("what")
        writer.value(value.what)
        
        writer.name("ui")
        uiAdapter.toJson(writer, value.ui)
        
        writer.endObject()
    }
}
