/*
 * Deserializes an IPaymentSection by reading the whole JSON object into a map, choosing a concrete
 * class from its sectionType entry, and handing that map to the Moshi adapter for the chosen
 * class.
 */
package com.calteria.payment.v2.http

import com.calteria.payment.http.PaymentPageResponse.PaymentPage.PaymentSection
import com.calteria.payment.v2.http.response.IPaymentSection
import com.calteria.payment.v2.http.response.UpiPaymentSection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.calteria.di.JsonParserProvider

class PaymentSectionTypeAdapter : JsonAdapter<IPaymentSection>() {

  override fun fromJson(reader: JsonReader): IPaymentSection? {
    // The object is buffered as a map so sectionType can be checked before any class is picked; a
    // JSON value that is not an object fails this cast.
    val jsonValue = reader.readJsonValue() as Map<*, *>
    // A missing or null sectionType throws here; APPS_UPI selects UpiPaymentSection and every
    // other value falls back to PaymentSection.
    return jsonValue["sectionType"]!!.let {
      val section: Class<*> =
        if (it == "APPS_UPI") {
          UpiPaymentSection::class.java
        } else {
          PaymentSection::class.java
        }
      val sectionAdapter = JsonParserProvider.moshi.adapter<IPaymentSection>(
        section
      )
      sectionAdapter?.fromJsonValue(jsonValue)
    }
  }

  override fun toJson(writer: JsonWriter, section: IPaymentSection?) {
    TODO("not required yet!")
  }
}
