/*
 * Converts CategorySelectAction to and from a JSON object with three required properties: funnelId
 * and type as strings, and categoriesInfo as a nested object. The nested object is read and
 * written by a CategoriesInfo adapter looked up from the Moshi instance passed to the constructor,
 * so that adapter's own rules on missing fields apply inside it. fromJson fails with one
 * JsonDataException naming every absent property. toJson writes funnelId, categoriesInfo and type
 * in that order.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCategorySelectActionJsonAdapter(moshi: Moshi): NamedJsonAdapter<CategorySelectAction>("KotshiJsonAdapter(CategorySelectAction)") {
  /**
   * Looked up once at construction, so Moshi must already be able to supply a CategoriesInfo
   * adapter when this adapter is created.
   */
  private val categoriesInfoAdapter: JsonAdapter<CategoriesInfo> = moshi.adapter(CategoriesInfo::class.java, setOf(), "categoriesInfo")
  private val options: JsonReader.Options = JsonReader.Options.of("funnelId", "categoriesInfo",
      "type")

  override fun fromJson(reader: JsonReader): CategorySelectAction? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CategorySelectAction>()
    }

    reader.beginObject()  

    var funnelId: String? = null
    var categoriesInfo: CategoriesInfo? = null
    var type: String? = null

    typeLoop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {

        0 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  funnelId = reader.nextString()
                }
              }

        1 -> {
                // The delegate consumes the whole nested value, including a null. Any exception it
                // throws for the nested object ends this read too.
                categoriesInfo = categoriesInfoAdapter.fromJson(reader)
              }

        2 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  type = reader.nextString()
                }
              }

        -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
      }
    }

    reader.endObject()  
    var result: StringBuilder? = null
    if (funnelId == null) {
      result = result.appendNullableError("funnelId")
    }
    // A null returned by the delegate is treated like an absent key. For example,
    // {"funnelId":"f","categoriesInfo":null} fails naming categoriesInfo and type together.
    if (categoriesInfo == null) {
      result = result.appendNullableError("categoriesInfo")
    }
    if (type == null) {
      result = result.appendNullableError("type")
    }
    if (result != null) {
      throw JsonDataException(result.toString() + " (at path ${reader.path})")
    }

    // Note: the `!!` on the next line is undesirable, but there is no way to encode definite
    // assignment in our type system.
    return CategorySelectAction(
        funnelId = funnelId!!, 
        categoriesInfo = categoriesInfo!!, 
        type = type!!
    )
  }

  override fun toJson(writer: JsonWriter, value: CategorySelectAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()

    writer.name("funnelId")
    writer.value(value.funnelId)
    writer.name("categoriesInfo")
    // The nested value is written through the same delegate used for reading, so both directions
    // use one format for CategoriesInfo.
    categoriesInfoAdapter.toJson(writer, value.categoriesInfo)
    writer.name("type")
    writer.value(value.type)
    writer.endObject()
  }
}
