/*
 * Converts QueryContext to and from JSON without nested adapters, so the constructor takes no
 * Moshi instance. Only tabType is required, and dzid and category go straight into the
 * constructor. filters, vegonly and queryMeta are overlaid through copy only when their keys
 * appear. toJson writes all six keys in a fixed order.
 */
package `in`.calteria.dunzomall.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiQueryContextJsonAdapter : NamedJsonAdapter<QueryContext>(
    "KotshiJsonAdapter(QueryContext)") {
  /**
   * The position of each name is the index that the when branches in fromJson test, so both must
   * change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tabType",
      "dzid",
      "category",
      "filters",
      "vegonly",
      "queryMeta")

  override fun fromJson(reader: JsonReader): QueryContext? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var tabType: String? = null
    var dzid: String? = null
    var category: String? = null
    var filters: String? = null
    var vegonly: Boolean? = null
    var queryMeta: String? = null
    var filtersSet = false
    var vegonlySet = false
    var queryMetaSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null tabType is consumed and left null, so it is reported as missing below.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            tabType = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            dzid = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            category = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            filters = reader.nextString()
          }
          // filtersSet is raised whether the value was a string or a null, so "filters": null
          // yields null instead of the declared default, while an absent key keeps the default;
          // vegonly and queryMeta follow the same rule.
          filtersSet = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // A non-boolean token here, such as the string "true", makes nextBoolean throw.
            vegonly = reader.nextBoolean()
          }
          vegonlySet = true
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            queryMeta = reader.nextString()
          }
          queryMetaSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only tabType is checked, and the error message names it along with the reader path.
    var _missingProperties: StringBuilder? = null
    if (tabType == null) {
      _missingProperties = _missingProperties.appendNullableError("tabType")
    }
    if (_missingProperties != null) {
      throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
    }
    // For {"tabType":"x","filters":null}, this builds a context with null dzid and category. The
    // copy below then sets filters to null, and vegonly and queryMeta keep their defaults.
    var _result = QueryContext(tabType = tabType!!,
        dzid = dzid,
        category = category)
    if (filtersSet) {
      _result = _result.copy(filters = filters)
    }
    if (vegonlySet) {
      _result = _result.copy(vegonly = vegonly)
    }
    if (queryMetaSet) {
      _result = _result.copy(queryMeta = queryMeta)
    }
    return _result
  }

  /**
   * Every key is always written, including null optional ones, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value: QueryContext?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("tabType")
    writer.value(value.tabType)
    writer.name("dzid")
    writer.value(value.dzid)
    writer.name("category")
    writer.value(value.category)
    writer.name("filters")
    writer.value(value.filters)
    writer.name("vegonly")
    writer.value(value.vegonly)
    writer.name("queryMeta")
    writer.value(value.queryMeta)
    writer.endObject()
  }
}
