/*
 * Converts TabItem to and from JSON with Moshi's streaming reader and writer, and hands the
 * tabSubCategories list to an adapter Moshi builds for List<TabSubCategory>. toJson writes all
 * five fields in a fixed order. fromJson reads names in any order and records which ones it saw
 * with a flag per field. It then applies only those fields to a default-constructed TabItem
 * through copy. Unknown names are skipped, and a JSON null in place of the object yields null.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTabItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TabItem>("KotshiJsonAdapter(TabItem)") {
	private val tabSubCategoriesAdapter: JsonAdapter<List<TabSubCategory>> = moshi.adapter<List<TabSubCategory>>(Types.newParameterizedType(List::class.java, TabSubCategory::class.java), emptySet(), "tabSubCategories")
	/**
	 * The order of names here sets the index that selectName returns, and the when branches in
	 * fromJson depend on those indices. Reordering one without the other sends values to the wrong
	 * field.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("hasThumnails", "showVneImg", "tabTitle", "tabSubCategories", "layoutType")

	override fun toJson(writer: JsonWriter, value: TabItem?) {
	  val instance = value
		
		if (instance == null) {
			writer.nullValue()
		} else {
			writer.beginObject()
			writer.name("hasThumnails")
			writer.value(instance.hasThumnails)
			writer.name("showVneImg")
			writer.value(instance.showVneImg)
			writer.name("tabTitle")
			writer.value(instance.tabTitle)
			writer.name("tabSubCategories")
			this.tabSubCategoriesAdapter.toJson(writer, instance.tabSubCategories)
			writer.name("layoutType")
			writer.value(instance.layoutType)
			writer.endObject()
		}
	}

	override fun fromJson(reader: JsonReader): TabItem? {
		var hasThumnails_isPresent: Boolean = false
		var hasThumnails_value: Boolean = false
		var showVneImg_isPresent: Boolean = false
		var showVneImg_value: Boolean = false
		var tabTitle_isPresent: Boolean = false
		var tabTitle_value: String? = null
		var tabSubCategories_isPresent: Boolean = false
		var tabSubCategories_value: List<TabSubCategory>? = null
		var layoutType_isPresent: Boolean = false
		var layoutType_value: String? = null
		if (reader.peek() != JsonReader.Token.NULL) {
			reader.beginObject()
			
			while (reader.hasNext()) {
				when (reader.selectName(this.options)) {
					// For both Boolean fields, a JSON null is skipped without setting the present
					// flag. So {"hasThumnails":null} keeps the default from TabItem() instead of
					// failing in nextBoolean.
					0 -> {
						if (reader.peek() == JsonReader.Token.NULL) {
							reader.skipValue()
						} else {
							hasThumnails_value = reader.nextBoolean()
							hasThumnails_isPresent = true
						}
					}
					1 -> {
						if (reader.peek() == JsonReader.Token.NULL) {
							reader.skipValue()
						} else {
							showVneImg_value = reader.nextBoolean()
							showVneImg_isPresent = true
						}
					}
					// Unlike the Boolean fields, a null title still counts as present, so
					// {"tabTitle":null} replaces any default with null; layoutType below works the
					// same way.
					2 -> {
						if (reader.peek() == JsonReader.Token.NULL) {
							reader.skipValue()
						} else {
							tabTitle_value = reader.nextString()
						}
						tabTitle_isPresent = true
					}
					3 -> {
						tabSubCategories_value = this.tabSubCategoriesAdapter.fromJson(reader)
						tabSubCategories_isPresent = true
					}
					4 -> {
						if (reader.peek() == JsonReader.Token.NULL) {
							reader.skipValue()
						} else {
							layoutType_value = reader.nextString()
						}
						layoutType_isPresent = true
					}
					else -> {
						// selectName returned -1 for a name that is not in options. Skipping both
						// the name and its value keeps the reader lined up on the next property.
						reader.skipName()
						reader.skipValue()
					}
				}
			}
			
			reader.endObject()
			// Fields absent from the JSON keep the defaults of a default-constructed instance
			val result = TabItem()
			
			return result.copy(
					hasThumnails = if (hasThumnails_isPresent) hasThumnails_value else result.hasThumnails,
					showVneImg = if (showVneImg_isPresent) showVneImg_value else result.showVneImg,
					tabTitle = if (tabTitle_isPresent) tabTitle_value else result.tabTitle,
					tabSubCategories = if (tabSubCategories_isPresent) tabSubCategories_value else result.tabSubCategories,
					layoutType = if (layoutType_isPresent) layoutType_value else result.layoutType
			)
		} else {
			return reader.nextNull<TabItem>()
		}
	}
}
