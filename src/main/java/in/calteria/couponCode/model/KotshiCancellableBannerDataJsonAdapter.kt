/*
 * Converts CancellableBannerData to and from JSON with Moshi, mapping image_url, aspect_ratio and
 * dismiss_icon onto the constructor arguments. fromJson reads the keys in any order into locals.
 * It then checks that all three were present and non-null, and throws one JsonDataException naming
 * every missing one. toJson writes the three keys back in a fixed order.
 */
package `in`.calteria.couponCode.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat

class KotshiCancellableBannerDataJsonAdapter :
    NamedJsonAdapter<CancellableBannerData>("KotshiJsonAdapter(CancellableBannerData)") {
    /**
     * Index order here decides the when branches in fromJson: 0 is image_url, 1 is aspect_ratio
     * and 2 is dismiss_icon.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_url", "aspect_ratio", "dismiss_icon")

    public override fun fromJson(reader: JsonReader): CancellableBannerData? {
        // A JSON null in place of the object yields null instead of a banner.
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var _missingFieldsBuilder: StringBuilder? = null
        // Set once a non-null aspect_ratio has been read
        var _settable0: Boolean = false
        var _tempAspectRatio0: Float = 0.0f
        var imageUrlLocalVar0: String? = null
        var dismissIconLocalVar0: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is consumed but leaves the local unset, so it is reported
                    // as missing just like an absent key.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        imageUrlLocalVar0 = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _tempAspectRatio0 = reader.nextFloat()
                        _settable0 = true
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        dismissIconLocalVar0 = reader.nextString()
                    }
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // The checks run after the whole object is read. For example, an object with only
        // aspect_ratio reports both imageUrl and dismissIcon in a single message ending with the
        // reader path.
        if (imageUrlLocalVar0 == null) {
            _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("imageUrl", "image_url")
        }
        if (!_settable0) {
            _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("aspectRatio", "aspect_ratio")
        }
        if (dismissIconLocalVar0 == null) {
            _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("dismissIcon", "dismiss_icon")
        }
        if (_missingFieldsBuilder != null) throw JsonDataException(_missingFieldsBuilder.append(" (at path ").append(reader.path)
            .append(')').toString())
        // The non-null assertions cannot fail here because any null local would have caused the
        // throw above.
        return CancellableBannerData(imageUrlLocalVar0!!, _tempAspectRatio0, dismissIconLocalVar0!!)
    }

    public override fun toJson(writer: JsonWriter, value: CancellableBannerData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("image_url")
        writer.value(value.imageUrl)
        writer.name("aspect_ratio")
        writer.value(value.aspectRatio)
        writer.name("dismiss_icon")
        writer.value(value.dismissIcon)
        writer.endObject()
    }
}
