/*
 * Converts the payment page object between JSON and PaymentPage, mapping header, is_already_paid,
 * body, card_status and upi_status onto the five constructor properties. fromJson reads the keys
 * in any order into nullable locals. It hands the header, the list of IPaymentSection values and
 * the two status objects to adapters resolved from the supplied Moshi instance, then rejects the
 * object if any of the five is still null. toJson writes all five keys in a fixed order through
 * the same adapters, so reading and writing share one key mapping.
 */
package com.calteria.payment.v2.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaymentPageJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<PaymentPage>("KotshiJsonAdapter(PaymentPage)") {
  private val paymentPageHeaderAdapter: JsonAdapter<PaymentPageHeader> =
      moshi.adapter(PaymentPageHeader::class.java, emptySet(), "paymentPageHeader")
  /**
   * Built from a parameterized List type, so each element of body goes through whichever adapter
   * Moshi resolves for IPaymentSection.
   */
  private val paymentSectionsAdapter: JsonAdapter<List<IPaymentSection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IPaymentSection::class.java),
      emptySet(), "paymentSections")
  private val cardStatusAdapter: JsonAdapter<CardStatus> =
      moshi.adapter(CardStatus::class.java, emptySet(), "cardStatus")
  private val upiStatusAdapter: JsonAdapter<UpiStatus> =
      moshi.adapter(UpiStatus::class.java, emptySet(), "upiStatus")
  private val options: JsonReader.Options =
      JsonReader.Options.of("header", "is_already_paid", "body", "card_status", "upi_status")

  override fun fromJson(reader: JsonReader): PaymentPage? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var paymentPageHeader: PaymentPageHeader? = null
    var isAlreadyPaid: Boolean? = null
    var paymentSections: List<IPaymentSection>? = null
    var cardStatus: CardStatus? = null
    var upiStatus: UpiStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Whatever the nested adapter returns is stored as is, so a null result leaves
          // paymentPageHeader null and fails the required check below.
          paymentPageHeader = paymentPageHeaderAdapter.fromJson(reader)
        }
        1 -> {
          // is_already_paid has no default: a JSON null is skipped, so {"is_already_paid": null}
          // ends with isAlreadyPaid null and an exception, while true or false are read with
          // nextBoolean, which rejects a quoted "true".
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          isAlreadyPaid = reader.nextBoolean()
        }
        2 -> {
          paymentSections = paymentSectionsAdapter.fromJson(reader)
        }
        3 -> {
          cardStatus = cardStatusAdapter.fromJson(reader)
        }
        4 -> {
          upiStatus = upiStatusAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five checks run before throwing, so an object missing both card_status and upi_status
    // gets one JsonDataException naming both; each call passes the property name and its JSON key.
    var errorBuilder: StringBuilder? = null
    if (paymentPageHeader == null) {
      errorBuilder = errorBuilder.appendNullableError("paymentPageHeader", "header")
    }
    if (isAlreadyPaid == null) {
      errorBuilder = errorBuilder.appendNullableError("isAlreadyPaid", "is_already_paid")
    }
    if (paymentSections == null) {
      errorBuilder = errorBuilder.appendNullableError("paymentSections", "body")
    }
    if (cardStatus == null) {
      errorBuilder = errorBuilder.appendNullableError("cardStatus", "card_status")
    }
    if (upiStatus == null) {
      errorBuilder = errorBuilder.appendNullableError("upiStatus", "upi_status")
    }
    if (errorBuilder != null) {
      throw JsonDataException("$errorBuilder (at path ${reader.path})")
    }
    // None of these !! assertions can fail, because any null above has already thrown.
    return PaymentPage(
        paymentPageHeader = paymentPageHeader!!,
        isAlreadyPaid = isAlreadyPaid!!,
        paymentSections = paymentSections!!,
        cardStatus = cardStatus!!,
        upiStatus = upiStatus!!
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentPage?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("header")
    paymentPageHeaderAdapter.toJson(writer, value.paymentPageHeader)
    writer.name("is_already_paid")
    writer.value(value.isAlreadyPaid)
    writer.name("body")
    paymentSectionsAdapter.toJson(writer, value.paymentSections)
    writer.name("card_status")
    cardStatusAdapter.toJson(writer, value.cardStatus)
    writer.name("upi_status")
    upiStatusAdapter.toJson(writer, value.upiStatus)
    writer.endObject()
  }
}
