/*
 * Converts StoreInfo to and from JSON with Moshi. Properties whose type is a nested object or a
 * list go through adapters fetched from the Moshi instance at construction; strings, the boolean
 * and the int are read and written directly. When reading, only dzid is required. Every other
 * value stays null when it is absent or null, and is passed positionally to the StoreInfo
 * constructor.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.StoreAddressWidget
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiStoreInfoJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<StoreInfo>("KotshiJsonAdapter(StoreInfo)") {
  private val deliveryPriceTextAdapter: JsonAdapter<DeliveryPriceText?> =
      moshi.adapter(DeliveryPriceText::class.java, setOf(), "deliveryPriceText")

  /**
   * The merchantDetails property maps to the JSON key "merchantInfo" in both directions: index 13
   * in options, and the name written in toJson.
   */
  private val merchantDetailsAdapter: JsonAdapter<List<StoreAddressWidget.StoreDetails>?> =
      moshi.adapter<List<StoreAddressWidget.StoreDetails>?>(Types.newParameterizedType(MutableList::class.java,
          StoreAddressWidget.StoreDetails::class.java), setOf(), "merchantDetails")

  private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>?> =
      moshi.adapter<List<HomeScreenWidget>?>(Types.newParameterizedType(MutableList::class.java,
          HomeScreenWidget::class.java), setOf(), "widgets")

  /**
   * The when branches in fromJson match these positions, so the order here and the branch indices
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("storeName",
      "rating",
      "deliveryPriceText",
      "etaText",
      "searchText",
      "showVneFilter",
      "storeLocality",
      "storeSpecialityText",
      "dzid",
      "cityId",
      "tncUrl",
      "searchGhostText",
      "fssaiLicenseNo",
      "merchantInfo",
      "widgets")

  /**
   * Writes all fifteen keys in options order; nested and list values are handed to their field
   * adapters, null or not.
   */
  override fun toJson(writer: JsonWriter, value: StoreInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("storeName")
    writer.value(value.storeName)
    writer.name("rating")
    writer.value(value.rating)
    writer.name("deliveryPriceText")
    deliveryPriceTextAdapter.toJson(writer, value.deliveryPriceText)
    writer.name("etaText")
    writer.value(value.etaText)
    writer.name("searchText")
    writer.value(value.searchText)
    writer.name("showVneFilter")
    writer.value(value.showVneFilter)
    writer.name("storeLocality")
    writer.value(value.storeLocality)
    writer.name("storeSpecialityText")
    writer.value(value.storeSpecialityText)
    writer.name("dzid")
    writer.value(value.dzid)
    writer.name("cityId")
    writer.value(value.cityId)
    writer.name("tncUrl")
    writer.value(value.tncUrl)
    writer.name("searchGhostText")
    writer.value(value.searchGhostText)
    writer.name("fssaiLicenseNo")
    writer.value(value.fssaiLicenseNo)
    writer.name("merchantInfo")
    merchantDetailsAdapter.toJson(writer, value.merchantDetails)
    writer.name("widgets")
    widgetsAdapter.toJson(writer, value.widgets)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StoreInfo? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _builder: StringBuilder? = null
    var storeName: String? = null
    var rating: String? = null
    var deliveryPriceText: DeliveryPriceText? = null
    var etaText: String? = null
    var searchText: String? = null
    var showVneFilter: Boolean? = null
    var storeLocality: String? = null
    var storeSpecialityText: String? = null
    var dzid: String? = null
    var cityId: Int? = null
    var tncUrl: String? = null
    var searchGhostText: String? = null
    var fssaiLicenseNo: String? = null
    var merchantDetails: List<StoreAddressWidget.StoreDetails>? = null
    var widgets: List<HomeScreenWidget>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is skipped, so the local stays null and the constructor receives null for
        // that property.
        0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else storeName = reader.nextString()
        1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else rating = reader.nextString()
        2 -> deliveryPriceText = deliveryPriceTextAdapter.fromJson(reader)
        3 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else etaText = reader.nextString()
        4 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else searchText =
            reader.nextString()
        5 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else showVneFilter =
            reader.nextBoolean()
        6 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else storeLocality =
            reader.nextString()
        7 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else storeSpecialityText =
            reader.nextString()
        8 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else dzid =
            reader.nextString()
        // cityId is read with nextInt, so a value that is not a whole number fitting an Int throws
        // and fails the whole parse instead of becoming null.
        9 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else cityId =
            reader.nextInt()
        10 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else tncUrl =
            reader.nextString()
        11 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else searchGhostText =
            reader.nextString()
        12 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else fssaiLicenseNo =
            reader.nextString()
        13 -> merchantDetails = merchantDetailsAdapter.fromJson(reader)
        14 -> widgets = widgetsAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys and their values are skipped, so additional payload fields are tolerated.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // dzid is the only required value; an explicit null counts as missing, because the read branch
    // skips nulls.
    if (dzid == null) {
      _builder = _builder.appendNullableError("dzid")
    }
    if (_builder != null) {
      // The path is taken after endObject, so it names this object's position in the document.
      throw JsonDataException(_builder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // Arguments are positional, so their order must match StoreInfo's constructor; many neighbours
    // are String?, so a reordering would silently swap values without a compile error. dzid cannot
    // be null here, because the check above throws first.
    return StoreInfo(storeName, rating, deliveryPriceText, etaText, searchText, showVneFilter,
        storeLocality, storeSpecialityText, dzid!!, cityId, tncUrl, searchGhostText, fssaiLicenseNo,
        merchantDetails, widgets)
  }
}
