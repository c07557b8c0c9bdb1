/*
 * Converts FinalConfirmationResponse to and from JSON through Moshi, mapping each Kotlin property
 * to a JSON key listed in options. Reading walks the object once and stores each recognised value
 * in a local variable. It then checks that header, widgets, stickyWidgets, taskId, tag, subTag and
 * invoiceId are present before building the result. Nested types such as the toolbar header,
 * widget lists, alerts, dialog and analytics data go to adapters taken from the Moshi instance at
 * construction. Writing emits the same keys in the same order, so a round trip keeps the key
 * names.
 */
package `in`.calteria.checkout.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.AnalyticsDataResponse
import `in`.calteria.couponCode.model.CouponAlertData
import `in`.calteria.home.http.HomeScreenWidget
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFinalConfirmationResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FinalConfirmationResponse>("KotshiJsonAdapter(FinalConfirmationResponse)") {

  private val headerAdapter: JsonAdapter<CheckoutToolbarHeader> = moshi.adapter(CheckoutToolbarHeader::class.java, setOf(), "header")

  /**
   * Each of the three widget-list fields gets its own adapter for List<HomeScreenWidget>. The last
   * argument is the property name Moshi uses when it reports errors from that adapter.
   */
  private val topStickyWidgetAdapter: JsonAdapter<List<HomeScreenWidget>> = moshi.adapter(Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java), setOf(), "topStickyWidget")

  private val bottomSheetAdapter: JsonAdapter<BottomAlert> = moshi.adapter(BottomAlert::class.java, setOf(), "bottomSheet")

  private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> = moshi.adapter(Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java), setOf(), "widgets")

  private val stickyWidgetsAdapter: JsonAdapter<List<HomeScreenWidget>> = moshi.adapter(Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java), setOf(), "stickyWidgets")

  private val analyticsDataAdapter: JsonAdapter<AnalyticsDataResponse> = moshi.adapter(AnalyticsDataResponse::class.java, setOf(), "analyticsData")

  private val dialogAdapter: JsonAdapter<CouponAlertData> = moshi.adapter(CouponAlertData::class.java, setOf(), "dialog")

  private val bottomStickyAlertAdapter: JsonAdapter<BottomStickyAlert> = moshi.adapter(BottomStickyAlert::class.java, setOf(), "bottomStickyAlert")

  /**
   * A key's position in this list is the value selectName returns, and it must stay in step with
   * the when branches in readJson. For example, "task_reference_id" is index 5 and fills taskId.
   * The key for bottomStickyAlert is "bottom_stick_alert", and writeJson uses the same spelling.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("header", "top_sticky_widget", "bottom_sheet", "widgets", "sticky_widgets",
      "task_reference_id", "tag", "sub_tag", "invoice_id", "analytics_data", "showChangeLocationNotif", "dialog", "bottom_stick_alert")

  /**
   * A top-level JSON null yields null rather than an error. Any other token must be an object,
   * because readJson begins with beginObject.
   */
  override fun fromJson(reader: JsonReader)
      = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<FinalConfirmationResponse>() else reader.readJson()

  private fun JsonReader.readJson(): FinalConfirmationResponse {
    // Every slot starts as null, so a null after the loop means the key was absent or, for the
    // string fields, was given as JSON null.
    var _data_header: CheckoutToolbarHeader? = null
    var _data_topStickyWidget: List<HomeScreenWidget>? = null
    var _data_bottomSheet: BottomAlert? = null
    var _data_widgets: List<HomeScreenWidget>? = null
    var _data_stickyWidgets: List<HomeScreenWidget>? = null
    var _data_taskId: String? = null
    var _data_tag: String? = null
    var _data_subTag: String? = null
    var _data_invoiceId: String? = null
    var _data_analyticsData: AnalyticsDataResponse? = null
    var _data_showChangeLocationNotif: String? = null
    var _data_dialog: CouponAlertData? = null
    var _data_bottomStickyAlert: BottomStickyAlert? = null
    beginObject()
    while (hasNext()) {
      // If a key appears more than once, the later value overwrites the earlier one.
      when (selectName(options)) {
        -1 -> { // unknown name
          skipName()
          skipValue()
        }
        0 -> _data_header = headerAdapter.fromJson(this@readJson)
        1 -> _data_topStickyWidget = topStickyWidgetAdapter.fromJson(this@readJson)
        2 -> _data_bottomSheet = bottomSheetAdapter.fromJson(this@readJson)
        3 -> _data_widgets = widgetsAdapter.fromJson(this@readJson)
        4 -> _data_stickyWidgets = stickyWidgetsAdapter.fromJson(this@readJson)
        // An explicit JSON null for a string field is consumed but leaves the slot unchanged. A
        // required string sent as null is therefore reported as missing, and a null that follows
        // an earlier value keeps that earlier value.
        5 -> if (peek() == JsonReader.Token.NULL) skipValue() else _data_taskId = nextString()
        6 -> if (peek() == JsonReader.Token.NULL) skipValue() else _data_tag = nextString()
        7 -> if (peek() == JsonReader.Token.NULL) skipValue() else _data_subTag = nextString()
        8 -> if (peek() == JsonReader.Token.NULL) skipValue() else _data_invoiceId = nextString()
        9 -> _data_analyticsData = analyticsDataAdapter.fromJson(this@readJson)
        10 -> if (peek() == JsonReader.Token.NULL) skipValue() else _data_showChangeLocationNotif = nextString()
        11 -> _data_dialog = dialogAdapter.fromJson(this@readJson)
        12 -> _data_bottomStickyAlert = bottomStickyAlertAdapter.fromJson(this@readJson)
      }
    }
    endObject()
    // This stays null until the first absent required property is found. Each later one is
    // appended, so one exception lists all of them.
    var missingProperty: StringBuilder? = null
    if(_data_header == null) {
      missingProperty = missingProperty.appendNullableError("header")
    }
    if(_data_widgets == null) {
      missingProperty = missingProperty.appendNullableError("widgets")
    }
    if(_data_stickyWidgets == null) {
      // When the Kotlin name differs from the JSON key, both are passed so the message can name
      // the property and its key.
      missingProperty = missingProperty.appendNullableError("stickyWidgets", "sticky_widgets")
    }
    if(_data_taskId == null) {
      missingProperty = missingProperty.appendNullableError("taskId", "task_reference_id")
    }
    if(_data_tag == null) {
      missingProperty = missingProperty.appendNullableError("tag")
    }
    if(_data_subTag == null) {
      missingProperty = missingProperty.appendNullableError("subTag", "sub_tag")
    }
    if(_data_invoiceId == null) {
      missingProperty = missingProperty.appendNullableError("invoiceId", "invoice_id")
    }
    // The message ends with the reader's path, which shows where in the document the incomplete
    // object sat.
    if (missingProperty != null) {
      throw JsonDataException("${missingProperty.append(" (at path ").append(path).append(')')}")
    }

    // None of the !! assertions can fail, because each asserted value was checked above. The six
    // remaining properties may be null.
    return FinalConfirmationResponse(
        header = _data_header!!,
        topStickyWidget = _data_topStickyWidget,
        bottomSheet = _data_bottomSheet,
        widgets = _data_widgets!!,
        stickyWidgets = _data_stickyWidgets!!,
        taskId = _data_taskId!!,
        tag = _data_tag!!,
        subTag = _data_subTag!!,
        invoiceId = _data_invoiceId!!,
        analyticsData = _data_analyticsData,
        showChangeLocationNotif = _data_showChangeLocationNotif,
        dialog = _data_dialog,
        bottomStickyAlert = _data_bottomStickyAlert
    )
  }

  /**
   * A null response is written as JSON null, which mirrors fromJson.
   */
  override fun toJson(writer: JsonWriter, _data: FinalConfirmationResponse?) {
    if (_data == null) {
      writer.nullValue()
      return
    }
    writer.writeJson(_data)
  }

  /**
   * Every key is written, including the optional ones. Whether a null optional value appears in
   * the output depends on the writer's serializeNulls setting.
   */
  private fun JsonWriter.writeJson(_data: FinalConfirmationResponse) {
    beginObject()
    name("header")
    headerAdapter.toJson(this@writeJson, _data.header)
    name("top_sticky_widget")
    topStickyWidgetAdapter.toJson(this@writeJson, _data.topStickyWidget)
    name("bottom_sheet")
    bottomSheetAdapter.toJson(this@writeJson, _data.bottomSheet)
    name("widgets")
    widgetsAdapter.toJson(this@writeJson, _data.widgets)
    name("sticky_widgets")
    stickyWidgetsAdapter.toJson(this@writeJson, _data.stickyWidgets)
    name("task_reference_id")
    value(_data.taskId)
    name("tag")
    value(_data.tag)
    name("sub_tag")
    value(_data.subTag)
    name("invoice_id")
    value(_data.invoiceId)
    name("analytics_data")
    analyticsDataAdapter.toJson(this@writeJson, _data.analyticsData)
    name("showChangeLocationNotif")
    value(_data.showChangeLocationNotif)
    name("dialog")
    dialogAdapter.toJson(this@writeJson, _data.dialog)
    name("bottom_stick_alert")
    bottomStickyAlertAdapter.toJson(this@writeJson, _data.bottomStickyAlert)
    endObject()
  }
}
