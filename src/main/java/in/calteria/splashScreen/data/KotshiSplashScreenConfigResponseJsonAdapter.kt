/*
 * Converts SplashScreenConfigResponse to and from JSON with Moshi, mapping the keys lottie_url and
 * expiry_time_millis to the lottieUrl and expiryTime properties. fromJson reads each known key by
 * its option index into a local variable and skips unknown keys and JSON nulls. It then reports
 * every missing required field in one JsonDataException before building the object. toJson writes
 * all four fields in a fixed order, and a top-level null reads and writes as JSON null.
 */
package `in`.calteria.splashScreen.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiSplashScreenConfigResponseJsonAdapter : NamedJsonAdapter<SplashScreenConfigResponse>("KotshiJsonAdapter(SplashScreenConfigResponse)") {
    /**
     * The indices 0 to 3 of these names match the branches of the when below, so reordering the
     * names would swap which field each value is stored in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "lottie_url", "expiry_time_millis")
    override
    fun fromJson(reader: JsonReader): SplashScreenConfigResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<SplashScreenConfigResponse>()
        }
        var _id: String? = null
        var _name: String? = null
        var _lottieUrl: String? = null
        // The expiry is a primitive Long, so a separate flag records whether it was read, because
        // 0 is a valid value and cannot signal absence.
        var _expiryTime = 0L
        var _expiryTime_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is treated like an absent key, so it later surfaces as a
                    // missing-field error rather than as a type error.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    _id = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    _name = reader.nextString()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    _lottieUrl = reader.nextString()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    _expiryTime = reader.nextLong()
                    _expiryTime_set = true
                }
            }
        }
        reader.endObject()
        // Errors accumulate rather than stopping at the first, so a body missing both name and
        // lottie_url yields one message naming both fields, followed by the reader path.
        var exception: StringBuilder? = null
        if (_id == null) {
            exception = exception.appendNullableError("id")
        }
        if (_name == null) {
            exception = exception.appendNullableError("name")
        }
        if (_lottieUrl == null) {
            exception = exception.appendNullableError("lottieUrl", "lottie_url")
        }
        if (!_expiryTime_set) {
            exception = exception.appendNullableError("expiryTime", "expiry_time_millis")
        }
        if (exception != null) {
            throw JsonDataException("$exception (at path ${reader.path})")
        }
        // The non-null assertions are reached only after the checks above have confirmed that each
        // value was read.
        val result = SplashScreenConfigResponse(
                id = _id!!,
                name = _name!!,
                lottieUrl = _lottieUrl!!,
                expiryTime = _expiryTime
                )
        return result
    }
    override
    fun toJson(writer: JsonWriter, value: SplashScreenConfigResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(value.id)
        writer.name("name")
        writer.value(value.name)
        writer.name("lottie_url")
        writer.value(value.lottieUrl)
        writer.name("expiry_time_millis")
        writer.value(value.expiryTime)
        writer.endObject()
    }}
