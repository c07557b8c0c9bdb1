/*
 * Reads and writes SubCategorySelectionStateInfo as a JSON object with index, background,
 * textSpanProperties and imageGrowthPercentage. The two number keys are handled inline. Background
 * and textSpanProperties go to adapters that the constructor obtains from the Moshi instance once
 * and reuses on every call. fromJson never throws for a missing key; it passes null to the
 * constructor for anything absent.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.ui.CalteriaSpan
import `in`.calteria.home.http.BackgroundStruct
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [SubCategorySelectionStateInfo].
 */
class KotshiSubCategorySelectionStateInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SubCategorySelectionStateInfo>("KotshiJsonAdapter(SubCategorySelectionStateInfo)") {
    private val nullableBackgroundStructAdapter: JsonAdapter<BackgroundStruct?> = moshi.adapter(BackgroundStruct::class.java, emptySet(), "background")
    /**
     * Built with Types.newParameterizedType for List<CalteriaSpan>, since a raw List class would
     * lose the element type Moshi needs to choose the element adapter.
     */
    private val textSpanPropertiesAdapter: JsonAdapter<List<CalteriaSpan>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CalteriaSpan::class.java), emptySet(), "textSpanProperties")

    private val options: JsonReader.Options = JsonReader.Options.of(
        "index",
        "background",
        "textSpanProperties",
        "imageGrowthPercentage")

    override fun toJson(writer: JsonWriter, value: SubCategorySelectionStateInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("index")
        writer.value(value.index)
        writer.name("background")
        nullableBackgroundStructAdapter.toJson(writer, value.background)
        writer.name("textSpanProperties")
        textSpanPropertiesAdapter.toJson(writer, value.textSpanProperties)
        writer.name("imageGrowthPercentage")
        writer.value(value.imageGrowthPercentage)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SubCategorySelectionStateInfo? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var index: Int? = null
        var background: BackgroundStruct? = null
        var textSpanProperties: List<CalteriaSpan>? = null
        var imageGrowthPercentage: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // nextInt throws a JsonDataException for a value such as 2.5 that is not a whole
                // number fitting in an Int. A null is skipped, so index stays null.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    index = reader.nextInt()
                }
                // The delegate consumes the value itself, a JSON null included. What it returns
                // replaces any earlier value for a repeated key, unlike the inline keys, where a
                // later null is ignored.
                1 -> background = nullableBackgroundStructAdapter.fromJson(reader)
                2 -> textSpanProperties = textSpanPropertiesAdapter.fromJson(reader)
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // A whole number such as 20 is also accepted here and becomes 20.0.
                    imageGrowthPercentage = reader.nextDouble()
                }
            }
        }
        reader.endObject()

        return SubCategorySelectionStateInfo(index, background, textSpanProperties, imageGrowthPercentage)
    }
}
