/*
 * Converts PaymentDataRequest to and from JSON objects with Moshi's streaming reader and writer.
 * Reading walks the object one key at a time and matches each name against a fixed options table.
 * Each recognised value goes into a local, and a per-key flag is raised; unknown keys are skipped.
 * After the object closes, a no-argument instance supplies the defaults, and copy() overlays only
 * the keys that appeared. The dortarix and user_supported_upi_apps values are delegated to
 * adapters obtained from Moshi at construction. Writing emits the same nine keys in table order.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaymentDataRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PaymentDataRequest>("KotshiJsonAdapter(PaymentDataRequest)") {
  /**
   * Both nested adapters are resolved once per adapter instance, so every read and write reuses
   * them.
   */
  private val dortarixAdapter: JsonAdapter<Dortarix?> = moshi.adapter(Dortarix::class.java, emptySet(), "dortarix")
  private val userSupportedUpiAppsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,String::class.java), emptySet(), "userSupportedUpiApps")
  /**
   * The index of each name here is what selectName returns, so the when branches below depend on
   * this exact order; inserting or reordering a key means renumbering the branches. The
   * paymentMethod key is camelCase, while the others are snake_case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "payment_type",
      "upi_vpa",
      "to_store_vpa_upi",
      "is_vpa_upi_payment_instrument",
      "paymentMethod",
      "payment_method_type",
      "dortarix",
      "is_money_flow_ready_to_pay",
      "user_supported_upi_apps")
  override fun fromJson(reader: JsonReader): PaymentDataRequest? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PaymentDataRequest>()
    reader.beginObject()
    // Each flag records that its key was present, even with a null value, which lets an explicit
    // null override a non-null default in the copy below.
    var isPaymentTypeSet: Int = 0
    var isUpiVpaSet: Int = 0
    var isToStoreVpaUpiSet: Int = 0
    var isIsVpaUpiPaymentInstrumentSet: Int = 0
    var isPaymentMethodSet: Int = 0
    var isPaymentMethodTypeSet: Int = 0
    var isDortarixSet: Int = 0
    var isIsGPayMoneyFlowReadyToPaySet: Int = 0
    var isUserSupportedUpiAppsSet: Int = 0
    var paymentType: String? = null
    var upiVpa: String? = null
    var toStoreVpaUpi: Boolean? = null
    var isVpaUpiPaymentInstrument: Boolean? = null
    var paymentMethod: String? = null
    var paymentMethodType: String? = null
    var dortarix: Dortarix? = null
    var isGPayMoneyFlowReadyToPay: Boolean? = null
    var userSupportedUpiApps: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is consumed and leaves the local at null; calling nextString on a null
          // token would throw instead.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            paymentType = reader.nextString()
          }
          isPaymentTypeSet = 1
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            upiVpa = reader.nextString()
          }
          isUpiVpaSet = 1
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean accepts only true or false, so a quoted "true" throws a
            // JsonDataException here.
            toStoreVpaUpi = reader.nextBoolean()
          }
          isToStoreVpaUpiSet = 1
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isVpaUpiPaymentInstrument = reader.nextBoolean()
          }
          isIsVpaUpiPaymentInstrumentSet = 1
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            paymentMethod = reader.nextString()
          }
          isPaymentMethodSet = 1
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            paymentMethodType = reader.nextString()
          }
          isPaymentMethodTypeSet = 1
        }
        6 -> {
          // There is no null check in this branch: a null token, if present, is left for the
          // nested adapter to consume, and the flag is set either way.
          dortarix = dortarixAdapter.fromJson(reader)
          isDortarixSet = 1
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isGPayMoneyFlowReadyToPay = reader.nextBoolean()
          }
          isIsGPayMoneyFlowReadyToPaySet = 1
        }
        8 -> {
          userSupportedUpiApps = userSupportedUpiAppsAdapter.fromJson(reader)
          isUserSupportedUpiAppsSet = 1
        }
        -1 -> {
          // An unrecognised key is dropped together with its whole value, including any nested
          // object or array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Properties absent from the JSON keep the constructor defaults
    val defaultInstance: PaymentDataRequest = PaymentDataRequest()
    return defaultInstance.copy(
        paymentType = if (isPaymentTypeSet == 0) defaultInstance.paymentType else paymentType,
        upiVpa = if (isUpiVpaSet == 0) defaultInstance.upiVpa else upiVpa,
        toStoreVpaUpi = if (isToStoreVpaUpiSet == 0) defaultInstance.toStoreVpaUpi else toStoreVpaUpi,
        isVpaUpiPaymentInstrument = if (isIsVpaUpiPaymentInstrumentSet == 0) defaultInstance.isVpaUpiPaymentInstrument else isVpaUpiPaymentInstrument,
        paymentMethod = if (isPaymentMethodSet == 0) defaultInstance.paymentMethod else paymentMethod,
        paymentMethodType = if (isPaymentMethodTypeSet == 0) defaultInstance.paymentMethodType else paymentMethodType,
        dortarix = if (isDortarixSet == 0) defaultInstance.dortarix else dortarix,
        isGPayMoneyFlowReadyToPay = if (isIsGPayMoneyFlowReadyToPaySet == 0) defaultInstance.isGPayMoneyFlowReadyToPay else isGPayMoneyFlowReadyToPay,
        userSupportedUpiApps = if (isUserSupportedUpiAppsSet == 0) defaultInstance.userSupportedUpiApps else userSupportedUpiApps
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentDataRequest?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    // Every key is written, nulls included, but whether null entries reach the output depends on
    // the writer's serializeNulls setting. A round trip can therefore turn an explicit null into
    // an absent key, which fromJson then replaces with the default.
    writer.beginObject()
    writer.name("payment_type")
    writer.value(value_.paymentType)
    writer.name("upi_vpa")
    writer.value(value_.upiVpa)
    writer.name("to_store_vpa_upi")
    writer.value(value_.toStoreVpaUpi)
    writer.name("is_vpa_upi_payment_instrument")
    writer.value(value_.isVpaUpiPaymentInstrument)
    writer.name("paymentMethod")
    writer.value(value_.paymentMethod)
    writer.name("payment_method_type")
    writer.value(value_.paymentMethodType)
    writer.name("dortarix")
    dortarixAdapter.toJson(writer, value_.dortarix)
    writer.name("is_money_flow_ready_to_pay")
    writer.value(value_.isGPayMoneyFlowReadyToPay)
    writer.name("user_supported_upi_apps")
    userSupportedUpiAppsAdapter.toJson(writer, value_.userSupportedUpiApps)
    writer.endObject()
  }
}
