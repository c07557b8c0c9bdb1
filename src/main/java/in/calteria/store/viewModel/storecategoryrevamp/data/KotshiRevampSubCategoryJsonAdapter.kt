/*
 * Converts a RevampSubCategory to and from a JSON object with the keys name, disable, widgets and
 * canLoadMore. The text details and the widget list are delegated to Moshi adapters built once per
 * instance. fromJson has no required values: a missing key, a JSON null for either boolean or an
 * unknown key leaves the property untouched. An empty object therefore yields a RevampSubCategory
 * with every property null, and toJson writes all four keys back in the same order.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.HomeScreenWidget
import se.ansman.kotshi.NamedJsonAdapter

/** JsonAdapter for [RevampSubCategory]. */


class KotshiRevampSubCategoryJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<RevampSubCategory>("KotshiJsonAdapter(RevampSubCategory)") {

    private val nameAdapter: JsonAdapter<TextDetails> =
            moshi.adapter(
                              TextDetails::class.java,
                              setOf(),
                              "name")
    private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> =
            moshi.adapter(
                              Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java),
                              setOf(),
                              "widgets")

    /**
     * Key order sets the index selectName returns, which the when branches in fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "name",
            "disable",
            "widgets",
            "canLoadMore"
    )

    override fun fromJson(reader: JsonReader): RevampSubCategory? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RevampSubCategory>()
        }

        reader.beginObject()
        var name: TextDetails? = null
        var disable: Boolean? = null
        var widgets: List<HomeScreenWidget>? = null
        var canLoadMore: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    // The value, a JSON null included, is handed to the TextDetails adapter, so
                    // that adapter's own null handling decides what name becomes.
                    name = nameAdapter.fromJson(reader)
                }
                1 -> {
                    // A null boolean is skipped, leaving disable null rather than false.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    disable = reader.nextBoolean()
                }
                2 -> {
                    widgets = widgetsAdapter.fromJson(reader)
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    canLoadMore = reader.nextBoolean()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name was already consumed by skipName, so this drops only the unknown
                    // value, however deeply nested it is.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing is validated here; each argument is the last value read for its key, so a
        // repeated key keeps its final value and an absent one stays null.
        return RevampSubCategory(
                name = name,
                disable = disable,
                widgets = widgets,
                canLoadMore = canLoadMore
        )
    }

    /**
     * Writes all four keys in options order, using the same adapters as fromJson for name and
     * widgets.
     */
    override fun toJson(writer: JsonWriter, value: RevampSubCategory?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("disable")
        writer.value(value.disable)
        writer.name("widgets")
        widgetsAdapter.toJson(writer, value.widgets)
        writer.name("canLoadMore")
        writer.value(value.canLoadMore)
        writer.endObject()
    }
}
