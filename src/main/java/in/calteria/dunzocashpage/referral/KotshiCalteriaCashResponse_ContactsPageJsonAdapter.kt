/*
 * Maps the contacts page section between JSON and CalteriaCashResponse.ContactsPage using Moshi's
 * streaming reader and writer. fromJson fills local nullable strings from keys in any order,
 * checks the required ones once the object is closed, and then builds the value. toJson writes all
 * six keys back in a fixed order. tooltipText and tooltipIconUrl are the only optional fields.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCalteriaCashResponse_ContactsPageJsonAdapter : NamedJsonAdapter<CalteriaCashResponse.ContactsPage>("KotshiJsonAdapter(CalteriaCashResponse.ContactsPage)") {

    /**
     * The index of each name here is the number the when branches in fromJson match, so this order
     * must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "subtitle",
        "tooltipText",
        "tooltipIconUrl",
        "pageTitle",
        "shareMessage")

    override fun fromJson(reader: JsonReader): CalteriaCashResponse.ContactsPage? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<CalteriaCashResponse.ContactsPage>()
        }
        reader.beginObject()
                // Gathers every missing required key so that one exception names them all; an
                // object holding only title and pageTitle reports subtitle and shareMessage
                // together.
                var errorBuilder: StringBuilder? = null
        var title: String? = null
        var subtitle: String? = null
        var tooltipText: String? = null
        var tooltipIconUrl: String? = null
        var pageTitle: String? = null
        var shareMessage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is skipped and leaves the local untouched, so on a required key it
                // counts as missing, and a later null never clears an earlier duplicate value.
                0 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    title = reader.nextString()
                } }
                1 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    subtitle = reader.nextString()
                } }
                2 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    tooltipText = reader.nextString()
                } }
                3 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    tooltipIconUrl = reader.nextString()
                } }
                4 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    pageTitle = reader.nextString()
                } }
                5 -> { if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    shareMessage = reader.nextString()
                } }
                -1 -> {
                    // selectName gives -1 for an unlisted key; the name and its whole value,
                    // nested or not, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
                // These checks run after endObject, so getPath in the message points at the object
                // itself.
                if (title == null) {
                    errorBuilder = errorBuilder.appendNullableError("title")
                }
                if (subtitle == null) {
                    errorBuilder = errorBuilder.appendNullableError("subtitle")
                }
                if (pageTitle == null) {
                    errorBuilder = errorBuilder.appendNullableError("pageTitle")
                }
                if (shareMessage == null) {
                    errorBuilder = errorBuilder.appendNullableError("shareMessage")
                }
                if (errorBuilder != null) {
                    throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
                }
        // The !! calls cannot throw because any null required local already caused the exception;
        // the tooltip fields stay null when absent.
        return CalteriaCashResponse.ContactsPage(title!!, subtitle!!, tooltipText, tooltipIconUrl, pageTitle!!, shareMessage!!)
    }

    override fun toJson(writer: JsonWriter, value: CalteriaCashResponse.ContactsPage?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Every property is written, optional ones included; a null is emitted or dropped
        // according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("subtitle")
        writer.value(value.subtitle)
        writer.name("tooltipText")
        writer.value(value.tooltipText)
        writer.name("tooltipIconUrl")
        writer.value(value.tooltipIconUrl)
        writer.name("pageTitle")
        writer.value(value.pageTitle)
        writer.name("shareMessage")
        writer.value(value.shareMessage)
        writer.endObject()
    }
}
