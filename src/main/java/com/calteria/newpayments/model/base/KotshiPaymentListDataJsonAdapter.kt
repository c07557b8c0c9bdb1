/*
 * Maps PaymentListData to a JSON object with two keys. list_title is read through a SpanText
 * adapter, and list is read as an ArrayList of RetryPaymentMethod; both adapters come from Moshi.
 * Reading skips unknown keys, then checks that both values are non-null before calling the
 * two-argument constructor.
 */
package com.calteria.newpayments.model.base

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaymentListDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PaymentListData>("KotshiJsonAdapter(PaymentListData)") {
  private val titleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, emptySet(), "title")
  /**
   * Types.newParameterizedType keeps the element type, so Moshi looks up an adapter for an
   * ArrayList of RetryPaymentMethod rather than an untyped list.
   */
  private val paymentListAdapter: JsonAdapter<ArrayList<PaymentListData.RetryPaymentMethod>?> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java,PaymentListData.RetryPaymentMethod::class.java), emptySet(), "paymentList")
  private val options: JsonReader.Options = JsonReader.Options.of(
      "list_title",
      "list")
  override fun fromJson(reader: JsonReader): PaymentListData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PaymentListData>()
    reader.beginObject()
    var title: SpanText? = null
    var paymentList: ArrayList<PaymentListData.RetryPaymentMethod>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = titleAdapter.fromJson(reader)
        }
        1 -> {
          paymentList = paymentListAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    var errorBuilder: StringBuilder? = null
    // Errors accumulate in one builder, so when both keys are absent or null, the single exception
    // names title and paymentList together instead of stopping at the first.
    if (title == null) errorBuilder = null.appendNullableError("title", "list_title")
    if (paymentList == null) errorBuilder = errorBuilder.appendNullableError("paymentList", "list")
    if (errorBuilder != null) throw JsonDataException("$errorBuilder (at path ${reader.path})")
    val _result: PaymentListData = PaymentListData(title!!, paymentList!!)
    return _result
  }

  override fun toJson(writer: JsonWriter, value_: PaymentListData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("list_title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("list")
    paymentListAdapter.toJson(writer, value_.paymentList)
    writer.endObject()
  }
}
