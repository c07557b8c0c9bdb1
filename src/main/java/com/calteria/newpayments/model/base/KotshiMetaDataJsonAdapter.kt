/*
 * Converts MetaData to and from a flat JSON object of 23 keys. Most values are strings, plus an
 * int amount and a boolean flag. Four nested values are handled by Moshi adapters for
 * List<String>, DortarixExtraData, GPayExtraData and FlowType. fromJson records a value and a seen
 * flag for every key except payUBizCallBackUrl, builds a MetaData with its constructor defaults,
 * then copies in only the fields whose keys appeared. toJson writes the same key names in the same
 * order, so its output reads back through fromJson.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet
import se.ansman.kotshi.NamedJsonAdapter

public class KotshiMetaDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(MetaData)") {
  /**
   * Types.newParameterizedType keeps the String element type, so Moshi picks a list adapter that
   * yields List<String>.
   */
  private val endUrlsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,String::class.java), emptySet(), "endUrls")

  private val dortarixExtraDataAdapter: JsonAdapter<DortarixExtraData> =
      moshi.adapter(DortarixExtraData::class.java, emptySet(), "dortarixExtraData")

  private val gpayDataAdapter: JsonAdapter<GPayExtraData> =
      moshi.adapter(GPayExtraData::class.java, emptySet(), "gpayData")

  private val flowTypeAdapter: JsonAdapter<FlowType> =
      moshi.adapter(FlowType::class.java, emptySet(), "flowType")

  /**
   * selectName returns the index in this list, and the numbered when branches in fromJson match
   * these positions. Inserting or reordering a key therefore means renumbering those branches.
   * Several JSON names differ from the properties, such as payment_method_type for
   * paymentMethodTypeForUpi and dortarix_data for dortarixExtraData.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "hash",
      "merchantKey", "order_id", "payUBizCallBackUrl", "status", "type", "upiHash", "var1",
      "dortaRixClientAuthToken", "endUrls", "merchantId", "email", "first_name", "product_info",
      "payment_method_type", "upi_id", "is_vpa_upi_payment_instrument", "dortarix_data", "gpay_data",
      "flow_type", "txn_token", "mid")

  /**
   * This is the untyped entry point Moshi calls, and anything that is not a MetaData fails the
   * cast.
   */
  override fun toJson(writer: JsonWriter, value: Any?) {
    toJson(writer, value as MetaData?)
  }

  override fun fromJson(reader: JsonReader): MetaData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<MetaData>()
    }
    reader.beginObject()
    // Each flag marks that its key was present, even with a JSON null, so that a null in the input
    // can differ from an absent key when the result is built.
    var isSet_amount = false
    var isSet_hash = false
    var isSet_merchantKey = false
    var isSet_orderId = false
    var isSet_status = false
    var isSet_type = false
    var isSet_upiHash = false
    var isSet_var1 = false
    var isSet_dortaRixClientAuthToken = false
    var isSet_endUrls = false
    var isSet_merchantId = false
    var isSet_email = false
    var isSet_firstName = false
    var isSet_productInfo = false
    var isSet_paymentMethodTypeForUpi = false
    var isSet_upiId = false
    var isSet_isVpaUpiPaymentInstrument = false
    var isSet_dortarixExtraData = false
    var isSet_gpayData = false
    var isSet_flowType = false
    var isSet_txnToken = false
    var isSet_mid = false
    var amount: Int? = null
    var hash: kotlin.String? = null
    var merchantKey: kotlin.String? = null
    var orderId: kotlin.String? = null
    var payUBizCallBackUrl: kotlin.String? = null
    var status: kotlin.String? = null
    var type: kotlin.String? = null
    var upiHash: kotlin.String? = null
    var var1: kotlin.String? = null
    var dortaRixClientAuthToken: kotlin.String? = null
    var endUrls: List<kotlin.String>? = null
    var merchantId: kotlin.String? = null
    var email: kotlin.String? = null
    var firstName: kotlin.String? = null
    var productInfo: kotlin.String? = null
    var paymentMethodTypeForUpi: kotlin.String? = null
    var upiId: kotlin.String? = null
    var isVpaUpiPaymentInstrument: kotlin.Boolean? = null
    var dortarixExtraData: DortarixExtraData? = null
    var gpayData: GPayExtraData? = null
    var flowType: FlowType? = null
    var txnToken: kotlin.String? = null
    var mid: kotlin.String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws on a value that does not fit an Int exactly, so for example 10.5
            // aborts the whole parse.
            amount = reader.nextInt()
          }
          isSet_amount = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            hash = reader.nextString()
          }
          isSet_hash = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            merchantKey = reader.nextString()
          }
          isSet_merchantKey = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            orderId = reader.nextString()
          }
          isSet_orderId = true
        }
        // This key has no seen flag because its value goes straight to the constructor below, so a
        // missing key gives null instead of any constructor default.
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            payUBizCallBackUrl = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            status = reader.nextString()
          }
          isSet_status = true
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
          isSet_type = true
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            upiHash = reader.nextString()
          }
          isSet_upiHash = true
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            var1 = reader.nextString()
          }
          isSet_var1 = true
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            dortaRixClientAuthToken = reader.nextString()
          }
          isSet_dortaRixClientAuthToken = true
        }
        10 -> {
          // The whole value, a JSON null included, is handed to the list adapter, so its treatment
          // of null decides the result.
          endUrls = endUrlsAdapter.fromJson(reader)
          isSet_endUrls = true
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            merchantId = reader.nextString()
          }
          isSet_merchantId = true
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            email = reader.nextString()
          }
          isSet_email = true
        }
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            firstName = reader.nextString()
          }
          isSet_firstName = true
        }
        14 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            productInfo = reader.nextString()
          }
          isSet_productInfo = true
        }
        15 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            paymentMethodTypeForUpi = reader.nextString()
          }
          isSet_paymentMethodTypeForUpi = true
        }
        16 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            upiId = reader.nextString()
          }
          isSet_upiId = true
        }
        17 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean accepts only a JSON true or false, so a string such as "true" makes it
            // throw.
            isVpaUpiPaymentInstrument = reader.nextBoolean()
          }
          isSet_isVpaUpiPaymentInstrument = true
        }
        18 -> {
          // The nested DortarixExtraData adapter throws when order_id or client_auth_token is
          // missing, and that fails this whole parse.
          dortarixExtraData = dortarixExtraDataAdapter.fromJson(reader)
          isSet_dortarixExtraData = true
        }
        19 -> {
          gpayData = gpayDataAdapter.fromJson(reader)
          isSet_gpayData = true
        }
        20 -> {
          flowType = flowTypeAdapter.fromJson(reader)
          isSet_flowType = true
        }
        21 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            txnToken = reader.nextString()
          }
          isSet_txnToken = true
        }
        22 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            mid = reader.nextString()
          }
          isSet_mid = true
        }
        else -> {
        }
      }
    }
    // endObject checks for the closing brace, so it must come after the loop has consumed every
    // name and value.
    reader.endObject()
    // Building with only payUBizCallBackUrl lets MetaData's own defaults fill every other field
    // first, and copy then replaces each field whose key was seen. Example: for {"hash": null},
    // hash becomes null even if its default is not, while amount keeps its default.
    val _result = MetaData(payUBizCallBackUrl = payUBizCallBackUrl)
    // The arguments are positional and must follow MetaData's constructor order, and
    // payUBizCallBackUrl is passed through unchanged from _result.
    return _result.copy(if (isSet_amount) amount else _result.amount, if (isSet_hash) hash else _result.hash, if (isSet_merchantKey) merchantKey else _result.merchantKey, if (isSet_orderId) orderId else _result.orderId, _result.payUBizCallBackUrl, if (isSet_status) status else _result.status, if (isSet_type) type else _result.type, if (isSet_upiHash) upiHash else _result.upiHash, if (isSet_var1) var1 else _result.var1, if (isSet_dortaRixClientAuthToken) dortaRixClientAuthToken else _result.dortaRixClientAuthToken, if (isSet_endUrls) endUrls else _result.endUrls, if (isSet_merchantId) merchantId else _result.merchantId, if (isSet_email) email else _result.email, if (isSet_firstName) firstName else _result.firstName, if (isSet_productInfo) productInfo else _result.productInfo, if (isSet_paymentMethodTypeForUpi) paymentMethodTypeForUpi else _result.paymentMethodTypeForUpi, if (isSet_upiId) upiId else _result.upiId, if (isSet_isVpaUpiPaymentInstrument) isVpaUpiPaymentInstrument else _result.isVpaUpiPaymentInstrument, if (isSet_dortarixExtraData) dortarixExtraData else _result.dortarixExtraData, if (isSet_gpayData) gpayData else _result.gpayData, if (isSet_flowType) flowType else _result.flowType, if (isSet_txnToken) txnToken else _result.txnToken, if (isSet_mid) mid else _result.mid)
  }

  /**
   * Writes all 23 keys under fromJson's names. Null fields go through writer.value or the nested
   * adapter, so whether their keys appear depends on the writer's null setting.
   */
  public fun toJson(writer: JsonWriter, data: MetaData?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("amount")
    writer.value(data.amount)
    writer.name("hash")
    writer.value(data.hash)
    writer.name("merchantKey")
    writer.value(data.merchantKey)
    writer.name("order_id")
    writer.value(data.orderId)
    writer.name("payUBizCallBackUrl")
    writer.value(data.payUBizCallBackUrl)
    writer.name("status")
    writer.value(data.status)
    writer.name("type")
    writer.value(data.type)
    writer.name("upiHash")
    writer.value(data.upiHash)
    writer.name("var1")
    writer.value(data.var1)
    writer.name("dortaRixClientAuthToken")
    writer.value(data.dortaRixClientAuthToken)
    writer.name("endUrls")
    endUrlsAdapter.toJson(writer, data.endUrls)
    writer.name("merchantId")
    writer.value(data.merchantId)
    writer.name("email")
    writer.value(data.email)
    writer.name("first_name")
    writer.value(data.firstName)
    writer.name("product_info")
    writer.value(data.productInfo)
    writer.name("payment_method_type")
    writer.value(data.paymentMethodTypeForUpi)
    writer.name("upi_id")
    writer.value(data.upiId)
    writer.name("is_vpa_upi_payment_instrument")
    writer.value(data.isVpaUpiPaymentInstrument)
    writer.name("dortarix_data")
    // Reading this back requires both inner keys to be non-null, because the nested fromJson
    // rejects a missing or null order_id or client_auth_token.
    dortarixExtraDataAdapter.toJson(writer, data.dortarixExtraData)
    writer.name("gpay_data")
    gpayDataAdapter.toJson(writer, data.gpayData)
    writer.name("flow_type")
    flowTypeAdapter.toJson(writer, data.flowType)
    writer.name("txn_token")
    writer.value(data.txnToken)
    writer.name("mid")
    writer.value(data.mid)
    writer.endObject()
  }
}
