/*
 * Reads and writes HeaderThemeProperties, a flat object of six optional strings and one optional
 * boolean. fromJson reads every key straight from the reader, with no nested adapters. A JSON null
 * and a missing key both leave the field null, and unknown keys are skipped. Because nothing is
 * required, it never throws for absent data and hands every field to the constructor by name.
 * toJson writes all seven names in the order of options.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("ClassName", "DuplicatedCode", "RedundantVisibilityModifier", "UNCHECKED_CAST", "unused")
class KotshiHeaderThemePropertiesJsonAdapter : NamedJsonAdapter<HeaderThemeProperties>("KotshiJsonAdapter(HeaderThemeProperties)") {

    /**
     * The seven names are indexed 0 to 6 to match the when branches, so keep both in the same
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("searchBarBgColor", "searchBarComponentColor", "toolBarComponentColor", "darkStatusBarTheme", "separatorColor", "countTextColor", "countBgColor")

    override fun fromJson(reader: JsonReader): HeaderThemeProperties? {
        // A top-level null is consumed and returned as null rather than failing at beginObject.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<HeaderThemeProperties>()

        reader.beginObject()
        var searchBarBgColor: String? = null
        var searchBarComponentColor: String? = null
        var toolBarComponentColor: String? = null
        var darkStatusBarTheme: Boolean? = null
        var separatorColor: String? = null
        var countTextColor: String? = null
        var countBgColor: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each branch peeks first because nextString throws on a null token. skipValue
                    // consumes the null so the loop can move on to the next name.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        searchBarBgColor = reader.nextString()
                    }
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        searchBarComponentColor = reader.nextString()
                    }
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        toolBarComponentColor = reader.nextString()
                    }
                }

                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean accepts only true or false. A string or number here makes
                        // the reader throw, which ends the whole parse.
                        darkStatusBarTheme = reader.nextBoolean()
                    }
                }

                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        separatorColor = reader.nextString()
                    }
                }

                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        countTextColor = reader.nextString()
                    }
                }

                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        countBgColor = reader.nextString()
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
        // Every field is passed explicitly, so a key missing from the JSON yields null even if the
        // constructor declares another default. For {"darkStatusBarTheme":true}, the result has
        // that flag true and all six colors null.
        return HeaderThemeProperties(
            searchBarBgColor = searchBarBgColor,
            searchBarComponentColor = searchBarComponentColor,
            toolBarComponentColor = toolBarComponentColor,
            darkStatusBarTheme = darkStatusBarTheme,
            separatorColor = separatorColor,
            countTextColor = countTextColor,
            countBgColor = countBgColor
        )
    }

    override fun toJson(writer: JsonWriter, value: HeaderThemeProperties?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("searchBarBgColor")
        writer.value(value.searchBarBgColor)
        writer.name("searchBarComponentColor")
        writer.value(value.searchBarComponentColor)
        writer.name("toolBarComponentColor")
        writer.value(value.toolBarComponentColor)
        writer.name("darkStatusBarTheme")
        // writer.value with a null Boolean writes JSON null, so a null darkStatusBarTheme stays
        // null rather than becoming false.
        writer.value(value.darkStatusBarTheme)
        writer.name("separatorColor")
        writer.value(value.separatorColor)
        writer.name("countTextColor")
        writer.value(value.countTextColor)
        writer.name("countBgColor")
        writer.value(value.countBgColor)
        writer.endObject()
    }
}
