/*
 * Converts FABCategoryData to and from JSON with Moshi, using one adapter per field that is looked
 * up once in the constructor. fromJson walks the object's keys, matches each one against options
 * by position, and leaves any absent field null, so a missing key is not an error. toJson writes
 * both keys and hands each value, null or not, to its field adapter.
 */
package `in`.calteria.homepage.fabcategory.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import `in`.calteria.home.uimodels.FABCategoryItem

import se.ansman.kotshi.NamedJsonAdapter

public class KotshiFABCategoryDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FABCategoryData>("KotshiJsonAdapter(FABCategoryData)") {
    private val titleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, emptySet(), "title")

    private val categoryListsAdapter: JsonAdapter<List<FABCategoryItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FABCategoryItem::class.java), emptySet(), "categoryLists")

    /**
     * The index order here (title is 0, categoryList is 1) is what the when in fromJson relies on.
     * The JSON key is categoryList, while the property is named categoryLists.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "categoryList")

    override fun fromJson(reader: JsonReader): FABCategoryData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var title: SpanText? = null
        var categoryLists: List<FABCategoryItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> title = titleAdapter.fromJson(reader)
                1 -> categoryLists = categoryListsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FABCategoryData(
            title = title,
            categoryLists = categoryLists
        )
    }

    override fun toJson(writer: JsonWriter, data: FABCategoryData?) {
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, data.title)
        writer.name("categoryList")
        categoryListsAdapter.toJson(writer, data.categoryLists)
        writer.endObject()
    }
}
