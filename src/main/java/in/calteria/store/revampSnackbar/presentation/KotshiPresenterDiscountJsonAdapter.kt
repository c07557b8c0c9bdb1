/*
 * Maps PresenterDiscount to and from a JSON object holding a DiscountType under type and an
 * integer under value. The type is decoded by Moshi's DiscountType adapter, and the value is read
 * directly as an Int. Unknown keys are skipped, and missing or null fields raise one
 * JsonDataException that lists them.
 */
package `in`.calteria.store.revampSnackbar.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiPresenterDiscountJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<PresenterDiscount>("KotshiJsonAdapter(PresenterDiscount)") {
  private val typeAdapter: JsonAdapter<DiscountType> =
      moshi.adapter<DiscountType>(DiscountType::class.java, emptySet(), "type")

  private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PresenterDiscount? {
    var _result: PresenterDiscount? = null
    var type: DiscountType? = null
    // value is a non-null Int that starts at 0, so this flag tells a real 0 apart from an absent
    // key.
    var hasValue = false
    var value = 0
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PresenterDiscount>()
    reader.beginObject()
    while (reader.hasNext()) when (reader.selectName(options)) {
      0 -> {
        type = typeAdapter.fromJson(reader)
      }
      1 -> {
        // A JSON null leaves hasValue false, so value is reported as missing instead of being set
        // to 0.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          // nextInt fails on values that do not fit an Int, such as 2.5.
          value = reader.nextInt()
          hasValue = true
        }
      }
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (type == null) missingProperty = missingProperty.appendNullableError("type")
    // Presence comes from hasValue: an object with "value":0 passes, while one without the key
    // fails.
    if (!hasValue) missingProperty = missingProperty.appendNullableError("value")
    if (missingProperty != null) throw JsonDataException("$missingProperty (at path ${reader.path})")
    _result = PresenterDiscount(
        type!!,
        value
        )
    return _result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, PresenterDiscount: PresenterDiscount?) {
    if (PresenterDiscount == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, PresenterDiscount.type)
    writer.name("value")
    writer.value(PresenterDiscount.value)
    writer.endObject()
  }
}
