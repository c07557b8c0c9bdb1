/*
 * Converts a ProductListAction to and from a JSON object with Moshi's streaming reader and writer.
 * It reads seven keys into locals and skips any other key. After the object closes, it requires
 * tag, subTag, funnelId, dzid and type to be non-null. context is optional: if it is absent or
 * null, the action is still built and gets a null context. analyticsEventMeta is applied through
 * copy only when its key was present. toJson writes all seven keys in the order of the options
 * table.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.store.data.StoreScreenContext
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiProductListActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ProductListAction>("KotshiJsonAdapter(ProductListAction)") {
    private val nullableStoreScreenContextAdapter: JsonAdapter<StoreScreenContext?> = moshi.adapter(StoreScreenContext::class.java, setOf(), "context")
    private val nullableStringToStringMapAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,String::class.java,String::class.java), setOf(), "analyticsEventMeta")
    /**
     * The position of each name is the branch number selectName yields in fromJson, from 0 to 6;
     * the list and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "subTag", "funnelId", "dzid", "context", "type", "analyticsEventMeta")

    override fun fromJson(reader: JsonReader): ProductListAction? {
        // A JSON null in place of the object returns a null action.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var _tag: String? = null
        var _subTag: String? = null
        var _funnelId: String? = null
        var _dzid: String? = null
        var _context: StoreScreenContext? = null
        var _type: String? = null
        // This flag separates an absent analyticsEventMeta key from one set explicitly to null.
        var _analyticsEventMeta_present = false
        var _analyticsEventMeta: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is skipped and stored as null, so the required check reports it
                // instead of nextString failing on it.
                0 -> _tag = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    reader.nextString()
                }

                1 -> _subTag = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    reader.nextString()
                }

                2 -> _funnelId = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    reader.nextString()
                }

                3 -> _dzid = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    reader.nextString()
                }

                // context has no required check below, so a null or absent value here is accepted
                // as is.
                4 -> _context = nullableStoreScreenContextAdapter.fromJson(reader)
                5 -> _type = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    reader.nextString()
                }

                // The key counts as present even when its value is null, so a null then replaces
                // the default in copy.
                6 -> {
                    _analyticsEventMeta = nullableStringToStringMapAdapter.fromJson(reader)
                    _analyticsEventMeta_present = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes any nested object or array, so the loop resumes at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The names of required fields found null are collected into one message; input
        // {"tag":"a","type":"t"} reports subTag, funnelId and dzid together.
        var missingProperty: StringBuilder? = null
        if (_tag == null) {
            missingProperty = missingProperty.appendNullableError("tag")
        }
        if (_subTag == null) {
            missingProperty = missingProperty.appendNullableError("subTag")
        }
        if (_funnelId == null) {
            missingProperty = missingProperty.appendNullableError("funnelId")
        }
        if (_dzid == null) {
            missingProperty = missingProperty.appendNullableError("dzid")
        }
        if (_type == null) {
            missingProperty = missingProperty.appendNullableError("type")
        }
        if (missingProperty != null) {
            throw JsonDataException("${missingProperty.append(" (at path ${reader.path})")}")
        }
        // The !! operators come after the required checks, and context is passed without one
        // because null is allowed.
        val action = ProductListAction(
        tag = _tag!!,
        subTag = _subTag!!,
        funnelId = _funnelId!!,
        dzid = _dzid!!,
        context = _context,
        type = _type!!
        )
        // The map replaces the constructor default only when its key appeared in the input.
        return action.copy(
            analyticsEventMeta = if (_analyticsEventMeta_present) _analyticsEventMeta else action.analyticsEventMeta
        )
    }

    /**
     * context and analyticsEventMeta may be null and go through their adapters; the writer's
     * serializeNulls setting decides whether those nulls are written.
     */
    override fun toJson(writer: JsonWriter, value: ProductListAction?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("tag")
        writer.value(value.tag)
        writer.name("subTag")
        writer.value(value.subTag)
        writer.name("funnelId")
        writer.value(value.funnelId)
        writer.name("dzid")
        writer.value(value.dzid)
        writer.name("context")
        nullableStoreScreenContextAdapter.toJson(writer, value.context)
        writer.name("type")
        writer.value(value.type)
        writer.name("analyticsEventMeta")
        nullableStringToStringMapAdapter.toJson(writer, value.analyticsEventMeta)
        writer.endObject()
    }

}
