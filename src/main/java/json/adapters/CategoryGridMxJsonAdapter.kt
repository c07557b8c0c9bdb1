/*
 * Converts between JSON objects and CategoryGridMX values for Moshi. fromJson walks the object's
 * keys once and matches each against a fixed option list. It stores every known value in a local
 * and consumes unknown keys without using them. After the object closes, it checks the one
 * required field, builds the model through its constructor, then copies in the two fields that
 * should replace defaults only when their keys appeared. Lists, maps, widget data and styling go
 * through adapters fetched from the Moshi instance at construction, and toJson writes all nine
 * keys back under the same JSON names.
 */
package json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.model.CategoryGridMX
import `in`.core.model.StoreCategoryGridItem
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.store.data.WidgetData
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat

internal class CategoryGridMxJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CategoryGridMX>("KotshiJsonAdapter(CategoryGridMX)") {
 /**
  * Nested adapters are looked up once per adapter instance, so every decode and encode reuses
  * them; the last argument names the field for Moshi's lookup.
  */
 val categoryItemsAdapter : JsonAdapter<List<StoreCategoryGridItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, StoreCategoryGridItem::class.java), setOf(),"categoryItems")
 val widgetDataAdapter : JsonAdapter<WidgetData> = moshi.adapter(WidgetData::class.java, setOf(),"widgetData")
 val eventMetaAdapter : JsonAdapter<Map<kotlin.String, kotlin.String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(),"eventMeta")
 val stylingAdapter : JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf(),"styling")

    /**
     * selectName returns a position in this list, so the when branches depend on this order: 5 is
     * aspect_ratio, 6 is type and 7 is disable, whose JSON names differ from the model properties
     * they fill.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title","subtitle","categoryItems","widgetData","eventMeta","aspect_ratio","type","disable","styling")

override fun fromJson(reader: JsonReader): CategoryGridMX? {
if (reader.peek() == JsonReader.Token.NULL) {
return reader.nextNull<CategoryGridMX>()
}
    reader.beginObject()
    var error_builder : StringBuilder? = null
    var param0_title : String? = null
    var param1_subtitle : String? = null
    var param2_categoryItems : List<StoreCategoryGridItem>? = null
    var param3_widgetData : WidgetData? = null
    var param4_eventMeta : Map<kotlin.String, kotlin.String>? = null
    // The _present flags tell an absent key apart from one holding null; only eventMeta and the
    // view type have one, and the other locals reach the constructor as null when their keys are
    // missing.
    var param4_eventMeta_present = false
    var param5_aspectRatio : Float? = null
    var param6_viewTypeForBaseAdapter : String? = null
    var param6_viewTypeForBaseAdapter_present = false
    var param7_disabled : Boolean? = null
    var param8_styling : CustomStyling? = null
 while(reader.hasNext()) {
 val index = reader.selectName(options)
    when(index) {
        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
        0 -> {
            // A null title is skipped without assignment, so {"title": null} ends the same as a
            // missing title key.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
            param0_title = reader.nextString()
            }
        }
        1 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
            param1_subtitle = reader.nextString()
            }
        }
        2 -> {
            // The nested adapter's result is stored as is; if it yields null, the required check
            // after the loop reports categoryItems.
            param2_categoryItems = categoryItemsAdapter.fromJson(reader)
        }
        3 -> {
            param3_widgetData = widgetDataAdapter.fromJson(reader)
        }
        4 -> {
            param4_eventMeta = eventMetaAdapter.fromJson(reader)
            param4_eventMeta_present = true
        }
        5 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
            param5_aspectRatio =  reader.nextFloat()
            }
        }
        6 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
                param6_viewTypeForBaseAdapter = null
            } else {
            param6_viewTypeForBaseAdapter = reader.nextString()
            }
            // Setting the flag in both branches separates this key from title: {"type": null}
            // marks the key as seen, while {"title": null} leaves no trace.
            param6_viewTypeForBaseAdapter_present = true
        }
        7 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
            param7_disabled = reader.nextBoolean()
            }
        }
        8 -> {
            param8_styling = stylingAdapter.fromJson(reader)
        }

    }
    }
    reader.endObject()
// categoryItems is the only required key, and a missing key and an explicit null both add it to
// the error message.
if (param2_categoryItems == null) error_builder = error_builder.appendNullableError("categoryItems")
    // The reader's path is appended so the message locates the failing object; throwing here also
    // means param2_categoryItems!! below cannot meet null.
    if (error_builder != null) throw JsonDataException(error_builder.append(" (at path ").append(reader.path).append(')').toString())
    // Keys present in the JSON override the model's defaults, even when their value is null
    return CategoryGridMX(param0_title, param1_subtitle, param2_categoryItems!!, param3_widgetData, aspectRatio = param5_aspectRatio, disabled = param7_disabled, styling = param8_styling).let { it.copy(eventMeta= if (param4_eventMeta_present)  param4_eventMeta else  it.eventMeta, viewTypeForBaseAdapter= if (param6_viewTypeForBaseAdapter_present)  param6_viewTypeForBaseAdapter else  it.viewTypeForBaseAdapter) }
    }

/**
 * Writes the nine keys in a fixed order under the names fromJson reads, so viewTypeForBaseAdapter
 * goes out as type and disabled as disable, and nested values use the same adapters as reading.
 */
override fun toJson(writer: JsonWriter,model: CategoryGridMX?) {
if (model == null) {
writer.nullValue()
return
}
writer.beginObject()
writer.name("title")
writer.value(model.title)
writer.name("subtitle")
writer.value(model.subtitle)
writer.name("categoryItems")
categoryItemsAdapter.toJson(writer,model.categoryItems)
writer.name("widgetData")
widgetDataAdapter.toJson(writer,model.widgetData)
writer.name("eventMeta")
eventMetaAdapter.toJson(writer,model.eventMeta)
writer.name("aspect_ratio")
writer.value(model.aspectRatio)
writer.name("type")
writer.value(model.viewTypeForBaseAdapter)
writer.name("disable")
writer.value(model.disabled)
writer.name("styling")
stylingAdapter.toJson(writer,model.styling)
writer.endObject()
}



}
