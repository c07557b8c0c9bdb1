/*
 * Moshi adapter for the bullet points widget, which has a title string and a list of bullet items
 * under the JSON key "list". The title is read directly, while the list goes to a nested
 * List<BulletItem> adapter taken from the Moshi instance, so each element passes through whatever
 * BulletItem adapter that instance resolves. Reading fails if either value ends up null, and
 * writing mirrors the same two keys.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCalteriaCashBulletPointsWidgetV2JsonAdapter(moshi: Moshi) : NamedJsonAdapter<CalteriaCashBulletPointsWidgetV2>("KotshiJsonAdapter(CalteriaCashBulletPointsWidgetV2)") {
    /**
     * This adapter is resolved once at construction and reused for every read and write of the
     * list.
     */
    private val bulletItemsAdapter: JsonAdapter<List<BulletItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BulletItem::class.java), emptySet(), "bulletItems")
    private val options: JsonReader.Options = JsonReader.Options.of("title", "list")

    override fun fromJson(reader: JsonReader): CalteriaCashBulletPointsWidgetV2? {
        // A JSON null for the whole widget yields null rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CalteriaCashBulletPointsWidgetV2>()
        var _result_title: String? = null
        var _result_bulletItems: List<BulletItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _result_title = reader.nextString()
                    }
                }
                1 -> {
                    // The list's value, null included, is passed straight to the nested adapter,
                    // unlike title, whose null is skipped here.
                    _result_bulletItems = bulletItemsAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var error: StringBuilder? = null
        if (_result_title == null) error = error.appendNullableError("title")
        // The error names both the property bulletItems and its JSON key list.
        if (_result_bulletItems == null) error = error.appendNullableError("bulletItems", "list")
        if (error != null) {
            throw JsonDataException(error.append(" (at path ").append(reader.getPath()).append(')').toString())
        }

        return CalteriaCashBulletPointsWidgetV2(
            title = _result_title!!,
            bulletItems = _result_bulletItems!!
        )
    }

    override fun toJson(writer: JsonWriter, value: CalteriaCashBulletPointsWidgetV2?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("list")
        // The list is written under "list" so that fromJson reads it back under the same key.
        bulletItemsAdapter.toJson(writer, value.bulletItems)
        writer.endObject()
    }

}
