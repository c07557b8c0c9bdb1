/*
 * Moshi adapter for AddOnType that reads JSON by handing the reader to the adapter the shared
 * Moshi instance builds for that class.
 */
package `in`.calteria.store.api

import com.calteria.pojo.sku.AddOnType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import `in`.calteria.di.JsonParserProvider

class AddonTypeAdapter : JsonAdapter<AddOnType>() {
    override fun fromJson(reader: JsonReader): AddOnType? {
        // The adapter is fetched from the shared instance again on every read.
        return JsonParserProvider.moshi.adapter(AddOnType::class.java).fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, type: AddOnType?) {
        TODO("not implemented")
    }

}
