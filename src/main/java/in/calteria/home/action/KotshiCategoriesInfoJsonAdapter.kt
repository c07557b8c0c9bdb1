/*
 * Converts CategoriesInfo to and from a JSON object with a list of strings under categories and a
 * string under title, both required. The list is handed to a delegate adapter obtained from the
 * Moshi instance at construction, while title is read and written directly. fromJson gathers both
 * values in any key order and ignores unknown keys. It then throws one JsonDataException naming
 * every absent value. toJson writes categories, then title.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCategoriesInfoJsonAdapter(moshi: Moshi): NamedJsonAdapter<CategoriesInfo>("KotshiJsonAdapter(CategoriesInfo)") {
  /**
   * Requested once with a List<String> parameterized type and no qualifier annotations. The last
   * argument only names the property in Moshi's lookup errors.
   */
  private val categoriesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "categories")
  private val options: JsonReader.Options = JsonReader.Options.of("categories", "title")

  override fun fromJson(reader: JsonReader): CategoriesInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CategoriesInfo>()
    }

    reader.beginObject()  

    var categories: List<String>? = null
    var title: String? = null

    fieldLoop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {

        0 -> {
                // Whatever the delegate returns is stored as is. A null result leaves categories
                // missing, and a repeated key overwrites the earlier list.
                categories = categoriesAdapter.fromJson(reader)
              }

        1 -> {
                // A JSON null for title is skipped without assignment, so it later counts as
                // missing.
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  title = reader.nextString()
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
    // Both checks run before anything is thrown, so an object lacking categories and title reports
    // both names in one exception rather than stopping at the first.
    if (categories == null) {
      result = result.appendNullableError("categories")
    }
    if (title == null) {
      result = result.appendNullableError("title")
    }
    if (result != null) {
      throw JsonDataException(result.toString() + " (at path ${reader.path})")
    }

    // Note: the `!!` on the next line is undesirable, but there is no way to encode definite
    // assignment in our type system.
    return CategoriesInfo(
        categories = categories!!, 
        title = title!!
    )
  }

  override fun toJson(writer: JsonWriter, value: CategoriesInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()

    writer.name("categories")
    // The name must be written before the delegate writes the list, because the writer expects a
    // value right after a name.
    categoriesAdapter.toJson(writer, value.categories)
    writer.name("title")
    writer.value(value.title)
    writer.endObject()
  }
}
