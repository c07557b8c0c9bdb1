/*
 * Reads and writes SkuListItem as a JSON object with tabs, subCategories and layoutType, handing
 * the two lists to Moshi adapters for ArrayList of TabItem and of TabSubCategory. fromJson records
 * which keys appeared. It then copies a default SkuListItem and overrides only those fields, so
 * absent keys keep the class defaults. toJson emits the three fields in a fixed order.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSkuListItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SkuListItem>("KotshiJsonAdapter(SkuListItem)") {
  /**
   * Built once per adapter instance from the supplied Moshi, so the adapters registered there
   * decide how each TabItem is parsed.
   */
  private val tabsAdapter: JsonAdapter<ArrayList<TabItem>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, TabItem::class.java), setOf(), "tabs")

  private val subCategoriesAdapter: JsonAdapter<ArrayList<TabSubCategory>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, TabSubCategory::class.java), setOf(), "subCategories")

  private val options: JsonReader.Options = JsonReader.Options.of("tabs", "subCategories", "layoutType")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SkuListItem? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SkuListItem>()
    } else {
      var tabsSet = false
      var subCategoriesSet = false
      var layoutTypeSet = false
      var tabs: ArrayList<TabItem>? = null
      var subCategories: ArrayList<TabSubCategory>? = null
      var layoutType: String? = null
      reader.beginObject()

      while (reader.hasNext()) {
        // Unknown keys return -1 and are skipped together with their whole value, so extra fields
        // in the payload do not stop parsing.
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            tabs = tabsAdapter.fromJson(reader)
            tabsSet = true
          }
          1 -> {
            subCategories = subCategoriesAdapter.fromJson(reader)
            subCategoriesSet = true
          }
          2 -> {
            // A JSON null still counts as present: layoutType stays null but its flag is raised,
            // so the default is replaced by null rather than kept.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              layoutType = reader.nextString()
            }

            layoutTypeSet = true
          }
        }
      }

      reader.endObject()
      // Fields missing from the JSON keep the values of a default instance
      val defaultItem = SkuListItem()
      return defaultItem.copy(
          if (tabsSet) tabs else defaultItem.tabs,
          if (subCategoriesSet) subCategories else defaultItem.subCategories,
          if (layoutTypeSet) layoutType else defaultItem.layoutType)
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SkuListItem?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("tabs")
      tabsAdapter.toJson(writer, value.tabs)
      writer.name("subCategories")
      subCategoriesAdapter.toJson(writer, value.subCategories)
      writer.name("layoutType")
      writer.value(value.layoutType)
      writer.endObject()
    }
  }
}
