/*
 * Reads and writes HomeScreenABContext, an object whose single pageType string is required.
 * fromJson skips unknown keys and throws a JsonDataException at the end if pageType was missing or
 * null. toJson writes that one name.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

@Suppress("ClassName", "DuplicatedCode", "RedundantVisibilityModifier", "UNCHECKED_CAST", "unused")
class KotshiHomeScreenABContextJsonAdapter : NamedJsonAdapter<HomeScreenABContext>("KotshiJsonAdapter(HomeScreenABContext)") {

    private val options: JsonReader.Options = JsonReader.Options.of("pageType")

    override fun fromJson(reader: JsonReader): HomeScreenABContext? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<HomeScreenABContext>()

        reader.beginObject()
        var pageType: String? = null
        // The flag is set only when a non-null string was read, so {"pageType":null} and {} both
        // fail the check below.
        var pageTypeIsSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        pageType = reader.nextString()
                        pageTypeIsSet = true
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
        var result: HomeScreenABContext? = null
        var exception: StringBuilder? = null
        // This checks the flag rather than pageType itself. The two agree because the flag rises
        // only alongside a non-null assignment, which keeps the !! below from throwing.
        if (!pageTypeIsSet) exception = exception.appendNullableError("pageType")
        if (exception == null) result = HomeScreenABContext(pageType!!)
        // reader.path, read after endObject, shows where in the input the object sat.
        if (result == null) throw JsonDataException("$exception (at path ${reader.path})")
        return result
    }

    override fun toJson(writer: JsonWriter, value: HomeScreenABContext?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("pageType")
        writer.value(value.pageType)
        writer.endObject()
    }
}
