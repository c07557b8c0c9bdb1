/*
 * Converts TabSubCategory to and from JSON and hands the products list to a Moshi adapter for
 * List<ProductItem>. fromJson records which of the three names appeared and skips unknown ones. It
 * then copies just those fields onto a default-constructed TabSubCategory, so absent fields keep
 * their defaults. toJson writes title, subcategoryHeaderVisible and products in that order.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTabSubCategoryJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TabSubCategory>("KotshiJsonAdapter(TabSubCategory)") {
	private val productsAdapter: JsonAdapter<List<ProductItem>> = moshi.adapter<List<ProductItem>>(Types.newParameterizedType(List::class.java, ProductItem::class.java), emptySet(), "products")
	/**
	 * selectName returns indices 0 to 2 in this name order, and these must stay in step with the
	 * when branches below.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("title", "subcategoryHeaderVisible", "products")

	override fun toJson(writer: JsonWriter, value: TabSubCategory?) {
	  val instance = value
		
		if (instance == null) {
			writer.nullValue()
		} else {
			writer.beginObject()
			writer.name("title")
			writer.value(instance.title)
			writer.name("subcategoryHeaderVisible")
			writer.value(instance.subcategoryHeaderVisible)
			writer.name("products")
			this.productsAdapter.toJson(writer, instance.products)
			writer.endObject()
		}
	}

	override fun fromJson(reader: JsonReader): TabSubCategory? {
		var title_isPresent: Boolean = false
		var title_value: String? = null
		var subcategoryHeaderVisible_isPresent: Boolean = false
		var subcategoryHeaderVisible_value: Boolean? = null
		var products_isPresent: Boolean = false
		var products_value: List<ProductItem>? = null
		if (reader.peek() != JsonReader.Token.NULL) {
			reader.beginObject()
			
			while (reader.hasNext()) {
				when (reader.selectName(this.options)) {
					0 -> {
						if (reader.peek() == JsonReader.Token.NULL) {
							reader.skipValue()
						} else {
							title_value = reader.nextString()
						}
						title_isPresent = true
					}
					// subcategoryHeaderVisible is a nullable Boolean here, so an explicit null is
					// stored, marked present and replaces the default. The Boolean fields in the
					// TabItem adapter instead keep their default on null.
					1 -> {
						if (reader.peek() == JsonReader.Token.NULL) {
							reader.skipValue()
						} else {
							subcategoryHeaderVisible_value = reader.nextBoolean()
						}
						subcategoryHeaderVisible_isPresent = true
					}
					2 -> {
						// The list adapter reads the value itself, including a JSON null. Whatever
						// it returns is marked present, so {"products":null} replaces the default
						// with null.
						products_value = this.productsAdapter.fromJson(reader)
						products_isPresent = true
					}
					else -> {
						reader.skipName()
						reader.skipValue()
					}
				}
			}
			
			reader.endObject()
			// Fields absent from the JSON keep the defaults of a default-constructed instance
			val result = TabSubCategory()
			
			return result.copy(
					title = if (title_isPresent) title_value else result.title,
					subcategoryHeaderVisible = if (subcategoryHeaderVisible_isPresent) subcategoryHeaderVisible_value else result.subcategoryHeaderVisible,
					products = if (products_isPresent) products_value else result.products
			)
		} else {
			return reader.nextNull<TabSubCategory>()
		}
	}
}
