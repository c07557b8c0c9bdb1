/*
 * Maps the terms-and-conditions page section between JSON and CalteriaCashResponse.TnCPage. Four
 * string fields are read directly, while the item list goes to a list adapter that is obtained
 * from the Moshi instance when this adapter is built. fromJson collects values from keys in any
 * order, then requires all five before constructing the value. toJson writes them back in a fixed
 * order, again sending the list through that delegate.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Takes Moshi only to resolve listAdapter once, at construction.
 */
class KotshiCalteriaCashResponse_TnCPageJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CalteriaCashResponse.TnCPage>("KotshiJsonAdapter(CalteriaCashResponse.TnCPage)") {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "buttonTitle",
        "detailedTncUrl",
        "detailedTncText",
        "list")

    /**
     * Requests an adapter for java.util.List of TnCItem with no qualifier annotations, so each
     * element goes through whatever adapter this Moshi instance resolves for TnCItem.
     */
    private val listAdapter: JsonAdapter<List<CalteriaCashResponse.TnCPage.TnCItem>> = moshi.adapter<List<CalteriaCashResponse.TnCPage.TnCItem>>(Types.newParameterizedType(MutableList::class.java, CalteriaCashResponse.TnCPage.TnCItem::class.java), setOf<Annotation>(), "list")

    override fun fromJson(reader: JsonReader): CalteriaCashResponse.TnCPage? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<CalteriaCashResponse.TnCPage>()
        }
        reader.beginObject()
                var errorBuilder: StringBuilder? = null
        var title: String? = null
        var buttonTitle: String? = null
        var detailedTncUrl: String? = null
        var detailedTncText: String? = null
        var list: List<CalteriaCashResponse.TnCPage.TnCItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // String keys skip a JSON null, which leaves the local null so the required check
                // afterwards reports it as missing.
                0 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    title = reader.nextString()
                } }
                1 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    buttonTitle = reader.nextString()
                } }
                2 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    detailedTncUrl = reader.nextString()
                } }
                3 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    detailedTncText = reader.nextString()
                } }
                // Unlike the string keys, this branch hands even a JSON null to listAdapter; if
                // that yields null, the check below reports list as missing, while an empty array
                // gives an empty list that passes.
                4 -> list = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their entire value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
                // All five fields are required; a body lacking buttonTitle and list throws a
                // single JsonDataException naming both, followed by the object's path.
                if (title == null) {
                    errorBuilder = errorBuilder.appendNullableError("title")
                }
                if (buttonTitle == null) {
                    errorBuilder = errorBuilder.appendNullableError("buttonTitle")
                }
                if (detailedTncUrl == null) {
                    errorBuilder = errorBuilder.appendNullableError("detailedTncUrl")
                }
                if (detailedTncText == null) {
                    errorBuilder = errorBuilder.appendNullableError("detailedTncText")
                }
                if (list == null) {
                    errorBuilder = errorBuilder.appendNullableError("list")
                }
                if (errorBuilder != null) {
                    throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
                }
        // The !! calls cannot fail once the checks above have passed.
        return CalteriaCashResponse.TnCPage(title!!, buttonTitle!!, detailedTncUrl!!, detailedTncText!!, list!!)
    }

    override fun toJson(writer: JsonWriter, value: CalteriaCashResponse.TnCPage?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("buttonTitle")
        writer.value(value.buttonTitle)
        writer.name("detailedTncUrl")
        writer.value(value.detailedTncUrl)
        writer.name("detailedTncText")
        writer.value(value.detailedTncText)
        writer.name("list")
        // Elements are encoded by the same delegate that reads them.
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
