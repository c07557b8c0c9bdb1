/*
 * Converts CategoryPageRedesignAB to and from a JSON object with three keys, handing both lists to
 * Moshi adapters obtained once at construction. Reading collects each value in a local and then
 * overlays the locals on a default instance, so absent or null entries fall back to empty lists
 * and false. Writing always emits all three keys in a fixed order.
 */
package com.calteria.pojo.userconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCategoryPageRedesignABJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<CategoryPageRedesignAB>("KotshiJsonAdapter(CategoryPageRedesignAB)") {

    /**
     * The element type is built at runtime because List<Int> loses its argument to erasure; the
     * last argument labels the field in Moshi's error messages.
     */
    private val exclusionCityListAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Integer::class.java
        ),
        setOf<Annotation>(),
        "exclusionCityList"
    )

    private val exclusionSubTagsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        setOf<Annotation>(),
        "exclusionSubTags"
    )

    /**
     * Indices 0, 1 and 2 match the when branches in fromJson, so reordering these names requires
     * reordering the branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("exclusionCityList", "exclusionSubTags", "isEnabled")

    override fun fromJson(reader: JsonReader): CategoryPageRedesignAB? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var isPresent_isEnabled: Boolean = false
        var value_isEnabled: Boolean = false
        var value_exclusionCityList: List<Int>? = null
        var value_exclusionSubTags: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whenever the list adapter yields null, the ?: in the copy below substitutes the
                // empty default.
                0 -> value_exclusionCityList = exclusionCityListAdapter.fromJson(reader)
                1 -> value_exclusionSubTags = exclusionSubTagsAdapter.fromJson(reader)
                2 -> {
                    // Here an explicit null is skipped without marking presence, so {"isEnabled":
                    // null} leaves isEnabled false.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        value_isEnabled = reader.nextBoolean()
                        isPresent_isEnabled = true
                    }
                }
                -1 -> {
                    // Any other key, such as "version", is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val model = CategoryPageRedesignAB()
        // For example, {"isEnabled": true} gives two empty exclusion lists and isEnabled = true.
        return model.copy(
            exclusionCityList = value_exclusionCityList ?: model.exclusionCityList,
            exclusionSubTags = value_exclusionSubTags ?: model.exclusionSubTags,
            isEnabled = if (isPresent_isEnabled) value_isEnabled else model.isEnabled
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryPageRedesignAB?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("exclusionCityList")
        // Both lists are written even when empty, so the output always carries all three keys.
        exclusionCityListAdapter.toJson(writer, value.exclusionCityList)
        writer.name("exclusionSubTags")
        exclusionSubTagsAdapter.toJson(writer, value.exclusionSubTags)
        writer.name("isEnabled")
        writer.value(value.isEnabled)
        writer.endObject()
    }
}
