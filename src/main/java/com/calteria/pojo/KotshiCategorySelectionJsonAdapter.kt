/*
 * Converts CategorySelection to and from JSON with two required fields: a "categories" list of
 * strings and a "categoriesTitle" string. It has no seen flags or default prototype. It reads both
 * values, then builds the object through its constructor. Every missing or null field adds to one
 * error message before a single JsonDataException is thrown, so input lacking both fields reports
 * both at once.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiCategorySelectionJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<CategorySelection>("KotshiJsonAdapter(CategorySelection)") {

    private val categoriesAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    String::class.java), emptySet(), "categories")
    private val options: JsonReader.Options =
            JsonReader.Options.of("categories", "categoriesTitle")

    override fun fromJson(reader: JsonReader): CategorySelection? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var f_categories: List<String>? = null
        var f_categoriesTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Any null returned by the list adapter is caught by the required check after
                    // the loop.
                    f_categories = categoriesAdapter.fromJson(reader)
                }
                1 -> {
                    // A null title is consumed and treated the same as an absent one.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        f_categoriesTitle = reader.nextString()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run before any throw. For {}, the message lists both categories and
        // categoriesTitle.
        var errorBuilder: StringBuilder? = null
        if (f_categories == null) {
            errorBuilder = errorBuilder.appendNullableError("categories")
        }
        if (f_categoriesTitle == null) {
            errorBuilder = errorBuilder.appendNullableError("categoriesTitle")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        // Both assertions hold because any null field has already raised the exception above.
        return CategorySelection(
                categories = f_categories!!,
                categoriesTitle = f_categoriesTitle!!)
    }

    override fun toJson(writer: JsonWriter, value: CategorySelection?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.name("categoriesTitle")
        writer.value(value.categoriesTitle)
        writer.endObject()
    }
}
