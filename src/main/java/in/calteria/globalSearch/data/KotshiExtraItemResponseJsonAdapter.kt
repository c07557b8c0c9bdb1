/*
 * Converts ExtraItemResponse to and from a JSON object whose only known key, widgets, holds a list
 * of HomeScreenWidget. Both directions hand the list to an adapter obtained from Moshi. fromJson
 * skips every other key, and a missing widgets key leaves the field null.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.HomeScreenWidget
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Adapter for ExtraItemResponse. widgets is optional: a missing or null key leaves it null.
 */
class KotshiExtraItemResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ExtraItemResponse>("KotshiJsonAdapter(ExtraItemResponse)") {
  /**
   * Built once per adapter instance, so list and widget decoding follow whatever adapters the
   * given Moshi has registered.
   */
  private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> =
      moshi.adapter<List<HomeScreenWidget>>(Types.newParameterizedType(List::class.java,
          HomeScreenWidget::class.java), emptySet(), "widgets")
  private val options: JsonReader.Options = JsonReader.Options.of("widgets")

  override fun fromJson(reader: JsonReader): ExtraItemResponse? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var widgets: List<HomeScreenWidget>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated widgets key overwrites the value read earlier.
        0 -> widgets = widgetsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ExtraItemResponse(widgets = widgets)
  }

  override fun toJson(writer: JsonWriter, response: ExtraItemResponse?) {
    if (null == response) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("widgets")
    // The key is written even when widgets is null, and the list adapter decides what goes after
    // it.
    widgetsAdapter.toJson(writer, response.widgets)
    writer.endObject()
  }
}
