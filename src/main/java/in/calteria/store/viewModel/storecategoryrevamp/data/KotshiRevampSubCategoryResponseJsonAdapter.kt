/*
 * Converts a RevampSubCategoryResponse to and from a JSON object with six keys: widgets,
 * canLoadMore, showSearchBar, searchPlaceHolder, itemsPerRow and cursor. The two lists are
 * delegated to Moshi adapters created once in the constructor, and the booleans and strings are
 * read directly from the reader. fromJson treats every key as optional, so a missing key or a JSON
 * null for a scalar leaves that property null and unknown keys are skipped. toJson emits all six
 * keys in the options order.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.HomeScreenWidget
import se.ansman.kotshi.NamedJsonAdapter

/** JsonAdapter for [RevampSubCategoryResponse]. */


class KotshiRevampSubCategoryResponseJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<RevampSubCategoryResponse>("KotshiJsonAdapter(RevampSubCategoryResponse)") {

    private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> =
            moshi.adapter(
                              Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java),
                              setOf(),
                              "widgets")
    /**
     * Int::class.javaObjectType is the boxed Integer class, which the List type argument needs
     * because a primitive int cannot be a generic element.
     */
    private val itemsPerRowAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(
                              Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
                              setOf(),
                              "itemsPerRow")

    /**
     * Each key's position is the index selectName returns, matching the branches of the when in
     * fromJson one for one.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "widgets",
            "canLoadMore",
            "showSearchBar",
            "searchPlaceHolder",
            "itemsPerRow",
            "cursor"
    )

    override fun fromJson(reader: JsonReader): RevampSubCategoryResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RevampSubCategoryResponse>()
        }

        reader.beginObject()
        var widgets: List<HomeScreenWidget>? = null
        var canLoadMore: Boolean? = null
        var showSearchBar: Boolean? = null
        var searchPlaceHolder: String? = null
        var itemsPerRow: List<Int>? = null
        var cursor: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    widgets = widgetsAdapter.fromJson(reader)
                }
                1 -> {
                    // Skipping a null here leaves canLoadMore null, so callers see "not sent"
                    // rather than false.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    canLoadMore = reader.nextBoolean()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    showSearchBar = reader.nextBoolean()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    searchPlaceHolder = reader.nextString()
                }
                4 -> {
                    // Nulls and element parsing for itemsPerRow are left entirely to the list
                    // adapter.
                    itemsPerRow = itemsPerRowAdapter.fromJson(reader)
                }
                5 -> {
                    // A null cursor is skipped and stays null; this response has no flag
                    // distinguishing an explicit null from a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    cursor = reader.nextString()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown value after its name so the loop stays aligned on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built with no required checks, so an empty object gives a response whose six properties
        // are all null.
        return RevampSubCategoryResponse(
                widgets = widgets,
                canLoadMore = canLoadMore,
                showSearchBar = showSearchBar,
                searchPlaceHolder = searchPlaceHolder,
                itemsPerRow = itemsPerRow,
                cursor = cursor
        )
    }

    /**
     * The lists go through their adapters and the scalars through writer.value, in the same key
     * order used for reading.
     */
    override fun toJson(writer: JsonWriter, value: RevampSubCategoryResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("widgets")
        widgetsAdapter.toJson(writer, value.widgets)
        writer.name("canLoadMore")
        writer.value(value.canLoadMore)
        writer.name("showSearchBar")
        writer.value(value.showSearchBar)
        writer.name("searchPlaceHolder")
        writer.value(value.searchPlaceHolder)
        writer.name("itemsPerRow")
        itemsPerRowAdapter.toJson(writer, value.itemsPerRow)
        writer.name("cursor")
        writer.value(value.cursor)
        writer.endObject()
    }
}
