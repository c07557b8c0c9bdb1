/*
 * Converts FABQuickCategoryResponse to and from JSON with Moshi, using field adapters built once
 * in the constructor. fromJson reads keys into nullable locals and skips unknown ones. It then
 * checks that both required fields arrived non-null, and otherwise throws one JsonDataException
 * that names the missing fields and the reader path. toJson writes title and then categoryList.
 */
package `in`.calteria.homepage.fabcategory.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import `in`.calteria.home.uimodels.FABCategoryItem

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class KotshiFABQuickCategoryResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FABQuickCategoryResponse>("KotshiJsonAdapter(FABQuickCategoryResponse)") {
    private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "title")

    private val categoryListsAdapter: JsonAdapter<List<FABCategoryItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, FABCategoryItem::class.java), emptySet(), "categoryLists")

    /**
     * Positions in options map to the when branches below: 0 is title and 1 is categoryList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "categoryList")

    override fun fromJson(reader: JsonReader): FABQuickCategoryResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var title: SpanText? = null
        var categoryLists: List<FABCategoryItem>? = null
        var errorBuilder: StringBuilder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = titleAdapter.fromJson(reader)
                1 -> categoryLists = categoryListsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
    
        // Collect every missing required property into one error message
        if (title == null) {
            // Calling this on null starts a new message. The next check appends to whatever this
            // one produced, so if both fields are missing, both can end up in one message.
            errorBuilder = null.appendNullableError("title")
        }
        if (categoryLists == null) {
            // Both the property name and the JSON key are passed, because they differ for this
            // field.
            errorBuilder = errorBuilder.appendNullableError("categoryLists", "categoryList")
        }
    
        if (errorBuilder != null) {
            // The reader path is added so the error shows where in the document this object sat.
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
    
        // The !! assertions cannot fail here, because a null in either field has already caused a
        // throw above.
        return FABQuickCategoryResponse(
            title = title!!,
            categoryLists = categoryLists!!
        )
    }

    override fun toJson(writer: JsonWriter, response: FABQuickCategoryResponse?) {
        if (response == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, response.title)
        writer.name("categoryList")
        categoryListsAdapter.toJson(writer, response.categoryLists)
        writer.endObject()
    }
}
