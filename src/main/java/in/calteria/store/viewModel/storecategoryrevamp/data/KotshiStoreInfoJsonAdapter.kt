/*
 * Converts a StoreInfo to and from a JSON object with keys title, lat, lng, cityID, dzid and
 * widgets. Only the widget list needs a delegate adapter; the string, double and int values are
 * read and written directly. Every key is optional in fromJson: a missing key or a JSON null
 * leaves its property null, and unknown keys are skipped. toJson writes all six keys in the
 * options order.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.HomeScreenWidget
import se.ansman.kotshi.NamedJsonAdapter

/** JsonAdapter for [StoreInfo]. */


class KotshiStoreInfoJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<StoreInfo>("KotshiJsonAdapter(StoreInfo)") {

    private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> =
            moshi.adapter(
                              Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java),
                              setOf(),
                              "widgets")

    /**
     * The order of these names fixes the indexes used by the when branches in fromJson, so the two
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "lat",
            "lng",
            "cityID",
            "dzid",
            "widgets"
    )

    override fun fromJson(reader: JsonReader): StoreInfo? {
        // A JSON null for the whole value returns a null StoreInfo rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<StoreInfo>()
        }

        reader.beginObject()
        var title: String? = null
        var lat: Double? = null
        var lng: Double? = null
        var cityID: Int? = null
        var dzid: String? = null
        var widgets: List<HomeScreenWidget>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    title = reader.nextString()
                }
                1 -> {
                    // A null coordinate is skipped, so lat stays null instead of becoming 0.0.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    lat = reader.nextDouble()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    lng = reader.nextDouble()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    // Moshi's nextInt throws a JsonDataException for a value such as 1.5 or one
                    // outside Int range, so cityID must be a whole number that fits in an Int.
                    cityID = reader.nextInt()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    dzid = reader.nextString()
                }
                5 -> {
                    // The widget list, including a JSON null, is parsed entirely by the delegate
                    // adapter.
                    widgets = widgetsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the unknown value after its name, so new server keys do not break
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No required checks run; each property is the last value read for its key, or null when
        // the key was absent or null.
        return StoreInfo(
                title = title,
                lat = lat,
                lng = lng,
                cityID = cityID,
                dzid = dzid,
                widgets = widgets
        )
    }

    /**
     * Writes all six keys in options order, the nullable scalars through writer.value and the
     * widget list through its adapter.
     */
    override fun toJson(writer: JsonWriter, value: StoreInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("lat")
        writer.value(value.lat)
        writer.name("lng")
        writer.value(value.lng)
        writer.name("cityID")
        writer.value(value.cityID)
        writer.name("dzid")
        writer.value(value.dzid)
        writer.name("widgets")
        widgetsAdapter.toJson(writer, value.widgets)
        writer.endObject()
    }
}
