/*
 * Converts CategorySelectorWidget to and from JSON through Moshi. Nested action, string map,
 * string list and CustomStyling values are handled by adapters resolved once from the Moshi
 * instance. fromJson requires only action and throws a JsonDataException carrying the reader path
 * when it is absent or null. Five properties (mandatory, eventMeta, editable,
 * viewTypeForBaseAdapter and styling) keep their constructor defaults unless their key appears;
 * this works through per-field flags and a copy after construction. toJson emits every key,
 * mapping disabled to disable and viewTypeForBaseAdapter to type.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCategorySelectorWidgetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CategorySelectorWidget>("KotshiJsonAdapter(CategorySelectorWidget)") {

  private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java, setOf(), "action")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val prefilledCategoriesAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "prefilledCategories")

  private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

  /**
   * The index of each name is what selectName returns, so this order must match the when branches
   * 0 to 8 below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "action", "mandatory", "disable", "eventMeta", "prefilledCategories", "editable", "type", "styling")

  override fun fromJson(reader: JsonReader): CategorySelectorWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var missingProperties: StringBuilder? = null
    reader.beginObject()
    var title: String? = null
    var action: HomeScreenAction? = null
    var mandatory: Boolean? = null
    // Each _isSet flag records that its key appeared, even with a null value, so the copy step can
    // tell an absent key from an explicit null.
    var mandatory_isSet = false
    var disabled: Boolean? = null
    var eventMeta: Map<String, String>? = null
    var eventMeta_isSet = false
    var prefilledCategories: List<String>? = null
    var editable: Boolean? = null
    var editable_isSet = false
    var viewTypeForBaseAdapter: String? = null
    var viewTypeForBaseAdapter_isSet = false
    var styling: CustomStyling? = null
    var styling_isSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else { 
            reader.skipValue()
            null
          }
        }
        1 -> {
          // Whatever this adapter returns, a null action later fails the required check.
          action = actionAdapter.fromJson(reader)
        }
        2 -> {
          mandatory = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextBoolean()
          } else { 
            reader.skipValue()
            null
          }
          // The flag is set after the value is read, so "mandatory": null still counts as present
          // and overrides the default with null.
          mandatory_isSet = true
        }
        3 -> {
          disabled = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextBoolean()
          } else { 
            reader.skipValue()
            null
          }
        }
        4 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMeta_isSet = true
        }
        5 -> {
          prefilledCategories = prefilledCategoriesAdapter.fromJson(reader)
        }
        6 -> {
          editable = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextBoolean()
          } else { 
            reader.skipValue()
            null
          }
          editable_isSet = true
        }
        7 -> {
          viewTypeForBaseAdapter = if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
          } else { 
            reader.skipValue()
            null
          }
          viewTypeForBaseAdapter_isSet = true
        }
        8 -> {
          styling = stylingAdapter.fromJson(reader)
          // Unlike title or disabled, styling is tracked, so an absent key keeps the widget's
          // default styling.
          styling_isSet = true
        }
        -1 -> {
          // Unrecognised keys are skipped together with their values, so extra fields never fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only action is checked. For example, an object holding just a title fails here with a
    // message naming action and the current reader path.
    if (action == null) {
      missingProperties = missingProperties.appendNullableError("action")
    }
    if (missingProperties != null) {
      throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
    }
    // title, disabled and prefilledCategories go straight into the constructor, so an absent key
    // and an explicit null both give null for them. The other five start at their defaults and are
    // replaced by the copy below only when their flags are set.
    var result_ = CategorySelectorWidget(
        title = title, 
        action = action!!, 
        disabled = disabled, 
        prefilledCategories = prefilledCategories
    )
    // Properties with defaults are only replaced when the JSON contained them.
    result_ = result_.copy(
      mandatory = if (mandatory_isSet) mandatory else result_.mandatory,
      eventMeta = if (eventMeta_isSet) eventMeta else result_.eventMeta,
      editable = if (editable_isSet) editable else result_.editable,
      viewTypeForBaseAdapter = if (viewTypeForBaseAdapter_isSet) viewTypeForBaseAdapter else result_.viewTypeForBaseAdapter,
      styling = if (styling_isSet) styling else result_.styling
    )
    return result_
  }

  /**
   * Writes all nine keys in options order, reusing the reading adapters for nested values. Null
   * fields are emitted only if the writer's serializeNulls setting allows it.
   */
  override fun toJson(writer: JsonWriter, value: CategorySelectorWidget?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.name("mandatory")
    writer.value(value.mandatory)
    writer.name("disable")
    writer.value(value.disabled)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("prefilledCategories")
    prefilledCategoriesAdapter.toJson(writer, value.prefilledCategories)
    writer.name("editable")
    writer.value(value.editable)
    writer.name("type")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("styling")
    stylingAdapter.toJson(writer, value.styling)
    writer.endObject()
  }
}
