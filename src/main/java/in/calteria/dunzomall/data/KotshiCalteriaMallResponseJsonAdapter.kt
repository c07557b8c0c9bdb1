/*
 * Converts CalteriaMallResponse to and from JSON with Moshi, where only info is required. fromJson
 * collects the keys into locals and fails if info is missing. It then builds the response and
 * overlays widgets and next through copy, but only when their keys appeared. toJson writes all
 * five keys in a fixed order, delegating widgets and info to adapters resolved from Moshi at
 * construction.
 */
package `in`.calteria.dunzomall.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.HomeScreenWidget
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCalteriaMallResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CalteriaMallResponse>(
    "KotshiJsonAdapter(CalteriaMallResponse)") {
  /**
   * selectName returns these positions, which the when branches in fromJson match by number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("widgets",
      "page",
      "title",
      "next",
      "info")

  private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> = moshi.adapter(Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java), setOf(), "widgets")

  private val infoAdapter: JsonAdapter<CalteriaMallHeaderInfo> = moshi.adapter(CalteriaMallHeaderInfo::class.java, setOf(), "info")

  override fun fromJson(reader: JsonReader): CalteriaMallResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var widgets: List<HomeScreenWidget>? = null
    var page: String? = null
    var title: String? = null
    var next: Boolean? = null
    var info: CalteriaMallHeaderInfo? = null
    var widgetsSet = false
    var nextSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // widgetsSet is raised even when the list adapter returns null, so an explicit
          // "widgets": null overrides the constructor default with null, while an absent key keeps
          // it.
          widgets = widgetsAdapter.fromJson(reader)
          widgetsSet = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            page = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            next = reader.nextBoolean()
          }
          // Unlike filterVeg in the request adapter, nextSet is raised for both a boolean and a
          // JSON null, so "next": null replaces the declared default with null and only an absent
          // key keeps it.
          nextSet = true
        }
        4 -> info = infoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _missingProperties: StringBuilder? = null
    // info is the only required value, so a payload such as {"page":"2"} fails here with a message
    // naming info and the reader path.
    if (info == null) {
      _missingProperties = _missingProperties.appendNullableError("info")
    }
    if (_missingProperties != null) {
      throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
    }
    // page and title go straight into the constructor, so an absent key and an explicit null both
    // give null for them.
    var _result = CalteriaMallResponse(page = page,
        title = title,
        info = info!!)
    if (widgetsSet) {
      _result = _result.copy(widgets = widgets)
    }
    if (nextSet) {
      _result = _result.copy(next = next)
    }
    return _result
  }

  /**
   * A null response is written as a JSON null; otherwise every key is written, including the
   * optional ones.
   */
  override fun toJson(writer: JsonWriter, value: CalteriaMallResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("widgets")
    widgetsAdapter.toJson(writer, value.widgets)
    writer.name("page")
    writer.value(value.page)
    writer.name("title")
    writer.value(value.title)
    writer.name("next")
    writer.value(value.next)
    writer.name("info")
    infoAdapter.toJson(writer, value.info)
    writer.endObject()
  }
}
