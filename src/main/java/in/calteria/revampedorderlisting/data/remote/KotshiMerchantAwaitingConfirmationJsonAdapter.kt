/*
 * Turns a merchant-awaiting-confirmation JSON object into MerchantAwaitingConfirmation and back.
 * fromJson requires a boolean show and treats url as optional, building the object directly once
 * show is known. toJson writes url and then show.
 */
package `in`.calteria.revampedorderlisting.data.remote

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiMerchantAwaitingConfirmationJsonAdapter: NamedJsonAdapter<MerchantAwaitingConfirmation>("KotshiJsonAdapter(MerchantAwaitingConfirmation)") {
    /**
     * Index 0 is url and index 1 is show, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "show")


    
    @Throws(IOException::class)
            @Suppress("NAME_SHADOWING")
            override fun fromJson(reader: JsonReader): MerchantAwaitingConfirmation? {
                return if (reader.peek() === JsonReader.Token.NULL) {
                    reader.nextNull()
                } else {
                    var url: String? = null
            var show: Boolean = false
            // Tracks whether show was read, because its starting value of false cannot tell a
            // missing key from a real false.
            var isShowSet: Boolean = false

                reader.beginObject()
                while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // A null or missing url stays null and is passed through as it is.
                    0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else url = reader.nextString()
                    // An explicit null for show is skipped and leaves isShowSet false, so it fails
                    // the check the same way a missing key does.
                    1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
                        show = reader.nextBoolean()
                        isShowSet = true
                    }
                    -1 -> {
                        // Unknown keys and their values are skipped.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
                }
                reader.endObject()

                var errors: StringBuilder? = null
                if (!isShowSet) errors = errors.appendNullableError("show")
                if (errors != null) throw JsonDataException("$errors (at path ${reader.path})")
                return MerchantAwaitingConfirmation(
                    url = url,
                    show = show!!
                )
            }
    }

    @Throws(IOException::class)
            override fun toJson(writer: JsonWriter, value: MerchantAwaitingConfirmation?) {
                // A null value is written as JSON null rather than as an empty object.
                if (value == null) {
                    writer.nullValue()
                } else {
                    writer.beginObject()
                    writer.name("url")
            writer.value(value.url)
            writer.name("show")
            writer.value(value.show)
            writer.endObject()
                }
            }
}
