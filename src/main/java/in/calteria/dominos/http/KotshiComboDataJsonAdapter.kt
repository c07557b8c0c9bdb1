/*
 * Moshi adapter that turns ComboData into a JSON object and back. It writes all four fields,
 * passing the groups list to a list adapter from the Moshi instance. On reading it matches names
 * through a prebuilt options table and skips unknown keys. It collects every missing or null
 * required field into one JsonDataException.
 */
package `in`.calteria.dominos.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiComboDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<`in`.calteria.dominos.http.ComboData>("KotshiJsonAdapter(ComboData)") {
  private val groupsAdapter: JsonAdapter<List<`in`.calteria.dominos.http.ComboGroup>> = moshi.adapter(Types.newParameterizedType(List::class.java, `in`.calteria.dominos.http.ComboGroup::class.java), setOf(), "groups")

  /**
   * The position of each name here is the index that selectName returns in the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subTitle", "groupCount", "groups")

  override fun toJson(writer: JsonWriter, value: `in`.calteria.dominos.http.ComboData?) {
    if(value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("title")
    writer.value(value.title)
    writer.name("subTitle")
    writer.value(value.subTitle)
    writer.name("groupCount")
    writer.value(value.groupCount)
    writer.name("groups")
    groupsAdapter.toJson(writer, value.groups)
    writer.endObject();
  }

  override fun fromJson(reader: JsonReader): `in`.calteria.dominos.http.ComboData? {
    // A JSON null as the whole value reads as a null ComboData, not as an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var title: String? = null
    var subTitle: String? = null
    var groupCountSet = false
    var groupCount = 0
    var groups: List<`in`.calteria.dominos.http.ComboGroup>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null leaves title unset, so it is reported as missing after the loop.
          if (reader.peek() != JsonReader.Token.NULL) {
            title = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        1 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            subTitle = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        2 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            groupCount = reader.nextInt()
            // The flag is needed because 0 is a valid count and can't mark "not seen".
            groupCountSet = true
          } else {
            reader.skipValue()
          }
        }
        3 -> groups = groupsAdapter.fromJson(reader)
        -1 -> {
          // selectName returns -1 for a key not in options, and that key and its value are
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The builder starts as null and gathers the names of every missing field. For example, with
    // no title and no groups the single message names both.
    var result: StringBuilder? = null
    if (title == null) {
      result = result.appendNullableError("title")
    }
    if (subTitle == null) {
      result = result.appendNullableError("subTitle")
    }
    if (!groupCountSet) {
      result = result.appendNullableError("groupCount")
    }
    if (groups == null) {
      result = result.appendNullableError("groups")
    }
    if (result != null) {
      throw JsonDataException(result.append(" (at path ").append(reader.getPath())
          .append(')').toString())
    }

    // Each value was checked above, so these non-null assertions do not throw here.
    return `in`.calteria.dominos.http.ComboData(
          title!!,
          subTitle!!,
          groupCount!!,
          groups!!
    )
  }
}
