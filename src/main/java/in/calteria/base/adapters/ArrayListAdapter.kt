/*
 * Reads and writes JSON arrays as Kotlin ArrayList values by handing each element to a Moshi
 * adapter for the element type. Moshi asks the nested factory for each requested type. The factory
 * answers only for unannotated ArrayList types, takes the element adapter from the list's generic
 * argument, and wraps the result with nullSafe so a JSON null maps to a null list.
 */
package `in`.calteria.base.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type

class ArrayListAdapter<T>(private val adapter: JsonAdapter<T>) :
    JsonAdapter<ArrayList<T>>() {

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ArrayList<T>? {
        val list = ArrayList<T>()
        reader.beginArray()
        while (reader.hasNext()) {
            // Elements that the element adapter decodes as null are dropped, so [1, null, 2]
            // yields a list of two items.
            adapter.fromJson(reader)?.let { list.add(it) }
        }
        reader.endArray()
        return list
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, data_: ArrayList<T>?) {
        // A null list writes nothing here; the nullSafe wrapper added by the factory writes JSON
        // null before this is reached.
        val data = data_ ?: return
        writer.beginArray()
        for (t in data) {
            adapter.toJson(writer, t)
        }
        writer.endArray()
    }

    class Factory<T> : JsonAdapter.Factory {

        private fun <T> newListAdapter(
            type: Type,
            moshi: Moshi
        ): JsonAdapter<ArrayList<T>> {
            val adapter =
                moshi.adapter<T>(Types.collectionElementType(type, ArrayList::class.java))
            return ArrayListAdapter(adapter)
        }

        override fun create(type: Type, annotations: Set<Annotation?>, moshi: Moshi): JsonAdapter<*>? {
            val rawType = Types.getRawType(type)
            return when {
                // Qualified types are declined so that adapters for those annotations can handle
                // them.
                annotations.isNotEmpty() -> null
                rawType == ArrayList::class.java -> newListAdapter<Any>(
                    type,
                    moshi
                ).nullSafe()
                else -> null
            }
        }
    }
}
