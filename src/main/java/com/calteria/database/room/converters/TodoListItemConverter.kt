/*
 * Room converters store a list of Product items as JSON text and parse it back using the shared
 * Gson from JsonParserProvider, with the null checks done through the isNull extension.
 */
package com.calteria.database.room.converters

import androidx.room.TypeConverter
import com.calteria.pojo.sku.requests.Product
import com.google.gson.reflect.TypeToken
import `in`.calteria.di.JsonParserProvider
import `in`.calteria.extensions.isNull

abstract class TodoListItemConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromJsonString(items: String?): List<Product>? {
            return if (items.isNull()) null else {
                val type = object : TypeToken<List<Product>?>() {}.type
                JsonParserProvider.gson.fromJson(items, type)
            }
        }

        @TypeConverter
        @JvmStatic
        fun toStringFromTodoListItems(items: List<Product>?): String? {
            return if (items.isNull()) null else {
                val type = object : TypeToken<List<Product>?>() {}.type
                // Passing the type makes Gson serialize by the declared List<Product> type.
                JsonParserProvider.gson.toJson(items, type)
            }
        }
    }
}
