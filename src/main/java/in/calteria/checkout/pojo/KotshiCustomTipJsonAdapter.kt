/*
 * Converts CustomTip to and from JSON, mapping the snake_case keys max_limit, text_color and
 * icon_url to camelCase properties. fromJson reads up to ten keys in any order and requires id,
 * max_limit and text. It delegates max_limit to a MaxLimit adapter obtained from the Moshi
 * instance given at construction. The object is then built in two steps: the constructor takes the
 * required values plus textColor and iconUrl, and a copy overrides the remaining five properties
 * only for keys that appeared. toJson writes all ten keys under the same names that fromJson
 * accepts.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCustomTipJsonAdapter(moshi:Moshi) : NamedJsonAdapter<CustomTip>("KotshiJsonAdapter(CustomTip)") {
  /**
   * The index order here fixes the meaning of branches 0 to 9 below: max_limit is 1 and disabled
   * is 9.
   */
  private val options = JsonReader.Options.of("id", "max_limit", "text", "text_color", "icon_url", "viewTypeForBaseAdapter", "isSelected", "preSelectedAmount", "giveFocusToCustomTip", "disabled")!!
  private val maxLimitAdapter: JsonAdapter<MaxLimit?> = moshi.adapter(MaxLimit::class.java,emptySet(),"maxLimit")
override fun fromJson(reader: JsonReader): CustomTip? {
    if (reader.peek() === JsonReader.Token.NULL) {
        return reader.nextNull<CustomTip>()
    }
    reader.beginObject()
    // id is an Int that starts at 0, so isset_id, not the value itself, proves the key was read
    // with a non-null value.
    var id: Int = 0
    var maxLimit: MaxLimit? = null
    var text: String? = null
    var textColor: String? = null
    var iconUrl: String? = null
    var viewTypeForBaseAdapter: String? = null
    var isSelected: Boolean? = null
    var preSelectedAmount: Int? = null
    var giveFocusToCustomTip: Boolean = false
    var disabled: Boolean = false
    var isset_id: Boolean = false
    var isset_viewTypeForBaseAdapter: Boolean = false
    var isset_isSelected: Boolean = false
    var isset_preSelectedAmount: Boolean = false
    var isset_giveFocusToCustomTip: Boolean = false
    var isset_disabled: Boolean = false
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 ->  {
                if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    id = reader.nextInt()
                    isset_id = true
                }
            }
            1 ->  {
                // The delegate adapter receives the value directly, and a null result makes
                // max_limit count as missing.
                maxLimit = maxLimitAdapter.fromJson(reader)
            }
            2 ->  {
                if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    text = reader.nextString()
                }
            }
            3 ->  {
                if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    textColor = reader.nextString()
                }
            }
            4 ->  {
                if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    iconUrl = reader.nextString()
                }
            }
            5 ->  {
                if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    viewTypeForBaseAdapter = reader.nextString()
                }
                // The flag is set even for a JSON null, so an explicit null overrides the
                // constructor default; isSelected and preSelectedAmount behave the same way.
                isset_viewTypeForBaseAdapter = true
            }
            6 ->  {
                if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    isSelected = reader.nextBoolean()
                }
                isset_isSelected = true
            }
            7 ->  {
                if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    preSelectedAmount = reader.nextInt()
                }
                isset_preSelectedAmount = true
            }
            8 ->  {
                if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    giveFocusToCustomTip = reader.nextBoolean()
                    // Unlike the keys above, this flag and isset_disabled are set only for
                    // non-null values, so a JSON null keeps the default. For example, "disabled":
                    // null keeps the constructor default, while "isSelected": null gives null.
                    isset_giveFocusToCustomTip = true
                }
            }
            9 ->  {
                if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    disabled = reader.nextBoolean()
                    isset_disabled = true
                }
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    run {
        var missingRequirements: StringBuilder? = null
        if (!isset_id) {
            missingRequirements = missingRequirements.appendNullableError("id")
        }
        if (maxLimit == null) {
            // The two-argument form names both the property and its JSON key, since the two differ
            // here.
            missingRequirements = missingRequirements.appendNullableError("maxLimit", "max_limit")
        }
        if (text == null) {
            missingRequirements = missingRequirements.appendNullableError("text")
        }
        if (missingRequirements != null) {
            throw  com.squareup.moshi.JsonDataException("${missingRequirements.toString()} (at path ${reader.path})")
        }
    }
    // textColor and iconUrl go straight to the constructor, so an absent key and a JSON null both
    // leave them null. The other five properties take their constructor defaults here, before the
    // copy.
    val defaultInstance_CustomTip = CustomTip(id,maxLimit!!,text!!,textColor, iconUrl)
    return defaultInstance_CustomTip.copy(viewTypeForBaseAdapter = if (!isset_viewTypeForBaseAdapter) defaultInstance_CustomTip.viewTypeForBaseAdapter else viewTypeForBaseAdapter,isSelected = if (!isset_isSelected) defaultInstance_CustomTip.isSelected else isSelected,preSelectedAmount = if (!isset_preSelectedAmount) defaultInstance_CustomTip.preSelectedAmount else preSelectedAmount,giveFocusToCustomTip = if (!isset_giveFocusToCustomTip) defaultInstance_CustomTip.giveFocusToCustomTip else giveFocusToCustomTip,disabled = if (!isset_disabled) defaultInstance_CustomTip.disabled else disabled)
}

override fun toJson(writer: JsonWriter, value: CustomTip?) {
    if (value == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.name("max_limit")
    // The value is written under max_limit, the same key fromJson expects, so the output can be
    // read back.
    maxLimitAdapter.toJson(writer, value.maxLimit)
    writer.name("text")
    writer.value(value.text)
    writer.name("text_color")
    writer.value(value.textColor)
    writer.name("icon_url")
    writer.value(value.iconUrl)
    writer.name("viewTypeForBaseAdapter")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("isSelected")
    writer.value(value.isSelected)
    writer.name("preSelectedAmount")
    writer.value(value.preSelectedAmount)
    writer.name("giveFocusToCustomTip")
    writer.value(value.giveFocusToCustomTip)
    writer.name("disabled")
    writer.value(value.disabled)
    writer.endObject()
    return
}
}
