/*
 * Converts BannerWidgetItem to and from a JSON object, using nested Moshi adapters for media,
 * eventMeta, action, promoTimerData and styling and reading the primitive fields directly.
 * fromJson puts each known key into a local, and keeps a presence flag for each defaulted field.
 * It then checks that imageUrl and action were given, builds the item from the non-defaulted
 * values, and copies in the defaulted fields that appeared in the JSON. toJson writes all twelve
 * keys back under the same JSON names, so its output can be read by fromJson.
 */
package `in`.calteria.home.http

import com.calteria.pojo.Media
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat
import java.io.IOException

class KotshiBannerWidgetItemJsonAdapter : NamedJsonAdapter<BannerWidgetItem> {
  private val mediaAdapter: JsonAdapter<Media>

  private val eventMetaAdapter: JsonAdapter<MutableMap<String, String>>

  private val actionAdapter: JsonAdapter<HomeScreenAction>

  private val promoTimerDataAdapter: JsonAdapter<PromoTimerData>

  private val stylingAdapter: JsonAdapter<CustomStyling>

  /**
   * Index i of this list is branch i in fromJson. The JSON names disable and type fill the
   * properties disabled and viewTypeForBaseAdapter.
   */
  private val OPTIONS: JsonReader.Options =
      JsonReader.Options.of(*arrayOf(
          "imageUrl",
          "media",
          "title",
          "subtitle",
          "eventMeta",
          "action",
          "promoTimerData",
          "disable",
          "type",
          "styling",
          "index",
          "aspectRatio"
      ))

  /**
   * Each nested adapter is looked up once, when this adapter is built, and is reused on every
   * fromJson and toJson call.
   */
  constructor(moshi: Moshi) : super("KotshiJsonAdapter(BannerWidgetItem)") {
    val qualifierSetset = emptySet<Annotation>()
    this.mediaAdapter = moshi.adapter(Media::class.java, qualifierSetset, "media")
    this.eventMetaAdapter = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), qualifierSetset, "eventMeta")
    this.actionAdapter = moshi.adapter(HomeScreenAction::class.java, qualifierSetset, "action")
    this.promoTimerDataAdapter = moshi.adapter(PromoTimerData::class.java, qualifierSetset, "promoTimerData")
    this.stylingAdapter = moshi.adapter(CustomStyling::class.java, qualifierSetset, "styling")
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): BannerWidgetItem? {
    // A JSON null at this position gives a null result instead of an item.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<BannerWidgetItem>()
    }
    reader.beginObject()
    // Each arg_ local stays null until its key is read. The isSet_ flags track presence on their
    // own because a key that is present with a null value still has to override the default.
    var aspectRatio: Float? = null
    var arg_imageUrl: String? = null
    var arg_media: Media? = null
    var arg_title: String? = null
    var arg_subtitle: String? = null
    var arg_eventMeta: MutableMap<String, String>? = null
    var arg_action: HomeScreenAction? = null
    var arg_promoTimerData: PromoTimerData? = null
    var isSet_promoTimerData = false
    var arg_disabled: Boolean? = null
    var isSet_disabled = false
    var arg_viewTypeForBaseAdapter: String? = null
    var isSet_viewTypeForBaseAdapter = false
    var arg_styling: CustomStyling? = null

    var arg_index: Int? = null
    var isSet_index = false
    var errors : StringBuilder? = null

    while (reader.hasNext()) {
      when (reader.selectName(OPTIONS)) {
        0 ->  {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else arg_imageUrl = reader.nextString()
        }
        1 ->  {
            arg_media = mediaAdapter.fromJson(reader)
        }
        2 ->  {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else arg_title = reader.nextString()
        }
        3 ->  {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else arg_subtitle = reader.nextString()
        }
        4 ->  {
            arg_eventMeta = eventMetaAdapter.fromJson(reader)
        }
        5 ->  {
            arg_action = actionAdapter.fromJson(reader)
        }
        6 ->  {
            // The flag is set whatever the nested adapter returns, so an explicit null replaces
            // the default promoTimerData.
            arg_promoTimerData = promoTimerDataAdapter.fromJson(reader)
            isSet_promoTimerData = true

        }
        7 ->  {
            // Example: {"disable": null} skips the value but still sets isSet_disabled, so the
            // copied item has disabled = null instead of its default.
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else arg_disabled = reader.nextBoolean()
            isSet_disabled = true
        }
        8 ->  {
            if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else arg_viewTypeForBaseAdapter = reader.nextString()
            isSet_viewTypeForBaseAdapter = true
        }
        9 ->  {
            arg_styling = stylingAdapter.fromJson(reader)
        }

          10 ->  {
              if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
              else arg_index = reader.nextInt()
              isSet_index = true
          }
          11 ->  {
              // aspectRatio has no presence flag, so an absent key and a null value both pass null
              // to the constructor.
              if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
              else aspectRatio = reader.nextFloat()
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
      // Both required checks run before anything is thrown. An object missing both imageUrl and
      // action therefore reports both names in one JsonDataException, together with the reader
      // path.
      if (arg_imageUrl == null) errors = errors.appendNullableError("imageUrl")
      if (arg_action == null) errors = errors.appendNullableError("action")
      errors?.let { builder -> throw JsonDataException("$builder (at path ${reader.path})") }
      // Only the non-defaulted properties go through the constructor, so BannerWidgetItem supplies
      // its own defaults before the copy below replaces those whose keys were present.
      val result = BannerWidgetItem(
          imageUrl = arg_imageUrl!!,
          media = arg_media,
          title = arg_title,
          subtitle = arg_subtitle,
          eventMeta = arg_eventMeta,
          action = arg_action!!,
          styling = arg_styling,
          aspectRatio = aspectRatio
      )
      // Defaulted properties are only overridden when their key was present in the JSON.
      return result.copy(
          promoTimerData = if (isSet_promoTimerData) arg_promoTimerData else result.promoTimerData,
          disabled = if (isSet_disabled) arg_disabled else result.disabled,
          viewTypeForBaseAdapter = if (isSet_viewTypeForBaseAdapter) arg_viewTypeForBaseAdapter else result.viewTypeForBaseAdapter,
          index = if(isSet_index) arg_index else result.index
      )
  }

  /**
   * Writes the keys in a fixed order and maps disabled to disable and viewTypeForBaseAdapter to
   * type, matching the names fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value: BannerWidgetItem?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    with(value) {
      writer.beginObject()
      writer.name("imageUrl")
      writer.value(imageUrl)
      writer.name("media")
      mediaAdapter.toJson(writer, media)
      writer.name("title")
      writer.value(title)
      writer.name("subtitle")
      writer.value(subtitle)
      writer.name("eventMeta")
      eventMetaAdapter.toJson(writer, eventMeta)
      writer.name("action")
      actionAdapter.toJson(writer, action)
      writer.name("promoTimerData")
      promoTimerDataAdapter.toJson(writer, promoTimerData)
      writer.name("disable")
      writer.value(disabled)
      writer.name("type")
      writer.value(viewTypeForBaseAdapter)
      writer.name("styling")
      stylingAdapter.toJson(writer, styling)
      writer.name("index")
      writer.value(index)
      writer.name("aspectRatio")
      writer.value(aspectRatio)
      writer.endObject()
    }
  }
}
