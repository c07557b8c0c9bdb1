/*
 * Converts CalteriaCashOffersWidget to and from JSON. title and subtitle are read as strings, and
 * items is handed to a list adapter for BannerWidgetItem obtained from Moshi when this adapter is
 * built. fromJson collects all missing required keys into one JsonDataException, and otherwise
 * constructs the widget from the three values it read.
 */
package `in`.calteria.dunzocashpage.referral

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.BannerWidgetItem
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Decodes CalteriaCashOffersWidget. title, subtitle and items are all required, and unknown keys are
 * skipped.
 */
class KotshiCalteriaCashOffersWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CalteriaCashOffersWidget>("KotshiJsonAdapter(CalteriaCashOffersWidget)") {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "items")

  /**
   * Built as ArrayList<BannerWidgetItem> so the decoded list matches the widget's property type.
   * The lookup happens once, in the constructor, so the Moshi instance must already be able to
   * supply an adapter for BannerWidgetItem.
   */
  private val arrayListOfBannerWidgetItemAdapter: JsonAdapter<ArrayList<BannerWidgetItem>?> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, BannerWidgetItem::class.java), emptySet(), "items")

  override fun toJson(writer: JsonWriter, value_: CalteriaCashOffersWidget?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value_.title)
    writer.name("subtitle")
    writer.value(value_.subtitle)
    writer.name("items")
    arrayListOfBannerWidgetItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CalteriaCashOffersWidget? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CalteriaCashOffersWidget>()
    }
    reader.beginObject()
    var title: String? = null
    var subtitle: String? = null
    var items: ArrayList<BannerWidgetItem>? = null
    var errorBuilder: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null title is skipped and later reported as missing, the same as an absent key.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          title = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          subtitle = reader.nextString()
        }
        // Only a null result from the list adapter fails the required check below, so an empty
        // items array is accepted.
        2 -> items = arrayListOfBannerWidgetItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (title == null) {
      errorBuilder = errorBuilder.appendNullableError("title")
    }
    if (subtitle == null) {
      errorBuilder = errorBuilder.appendNullableError("subtitle")
    }
    if (items == null) {
      errorBuilder = errorBuilder.appendNullableError("items")
    }
    if (errorBuilder != null) {
      // For an empty object {}, all three names end up in one message, followed by the reader's
      // path.
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    val result = CalteriaCashOffersWidget(
        title = title!!,
        subtitle = subtitle!!,
        items = items!!
    )
    return result
  }
}
