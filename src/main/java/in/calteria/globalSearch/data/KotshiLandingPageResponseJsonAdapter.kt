/*
 * Converts LandingPageResponse to and from JSON with Moshi, reading the widgets list through a
 * list adapter and two strings directly. All three keys are optional: absent or null values leave
 * the property null and unknown keys are skipped. toJson writes the same three keys, so its output
 * reads back.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.HomeScreenWidget
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLandingPageResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<LandingPageResponse>("KotshiJsonAdapter(LandingPageResponse)") {
  private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> =
      moshi.adapter<List<HomeScreenWidget>>(Types.newParameterizedType(List::class.java,
          HomeScreenWidget::class.java), emptySet(), "widgets")
  private val options: JsonReader.Options = JsonReader.Options.of("widgets", "searchType",
      "searchPlaceHolder")

  /**
   * Returns null for a JSON null; otherwise builds the response positionally, so the arguments
   * must stay in the order widgets, searchType, searchPlaceHolder or the two strings would land in
   * the wrong properties.
   */
  override fun fromJson(reader: JsonReader): LandingPageResponse? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var widgets: List<HomeScreenWidget>? = null
    var searchType: String? = null
    var searchPlaceHolder: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> widgets = widgetsAdapter.fromJson(reader)
        1 -> {
          // A null string is skipped instead of read with nextString, leaving searchType null.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            searchType = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            searchPlaceHolder = reader.nextString()
          }
        }
      }
    }
    reader.endObject()
    return LandingPageResponse(widgets, searchType, searchPlaceHolder)
  }

  /**
   * Writes null for a null object; otherwise emits all three keys in the same order as the name
   * table.
   */
  override fun toJson(writer: JsonWriter, `object`: LandingPageResponse?) {
    if (null == `object`) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("widgets")
    widgetsAdapter.toJson(writer, `object`.widgets)
    writer.name("searchType")
    writer.value(`object`.searchType)
    writer.name("searchPlaceHolder")
    writer.value(`object`.searchPlaceHolder)
    writer.endObject()
  }
}
