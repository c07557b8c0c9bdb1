/*
 * Reads and writes PaymentPageRequest JSON. Strings are handled inline, while the nested upfront
 * request and the string list go to adapters fetched from Moshi when the adapter is constructed.
 * Reading collects each key into a local and requires only taskId, which is reported in a
 * JsonDataException with the reader path when it is absent or null. The object is built from the
 * first four fields and then copied, so parentTaskId and supportedMethods change only when their
 * keys appeared and otherwise keep the constructor defaults.
 */
package com.calteria.payment.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import kotlin.collections.emptySet

class KotshiPaymentPageRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PaymentPageRequest>("KotshiJsonAdapter(PaymentPageRequest)") {

    /**
     * Both adapters are looked up once per instance with no qualifier annotations, and the last
     * argument gives Moshi the property name for its error messages.
     */
    private val upfrontPaymentRequestAdapter: JsonAdapter<UpfrontPaymentRequest> = moshi.adapter<UpfrontPaymentRequest>(UpfrontPaymentRequest::class.java, emptySet(), "upfrontPaymentRequest")
    private val supportedMethodsAdapter: JsonAdapter<ArrayList<String>> = moshi.adapter<ArrayList<String>>(Types.newParameterizedType(ArrayList::class.java, String::class.java), emptySet(), "supportedMethods")

    /**
     * The index of each name in this list matches the selectName branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("taskId", "simplFingerprint", "optionId", "upfrontPaymentRequest", "parentTaskId", "supportedMethods")

    override fun toJson(writer: JsonWriter, value: PaymentPageRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("taskId")
        writer.value(value.taskId)
        writer.name("simplFingerprint")
        writer.value(value.simplFingerprint)
        writer.name("optionId")
        writer.value(value.optionId)
        writer.name("upfrontPaymentRequest")
        upfrontPaymentRequestAdapter.toJson(writer, value.upfrontPaymentRequest)
        writer.name("parentTaskId")
        writer.value(value.parentTaskId)
        writer.name("supportedMethods")
        supportedMethodsAdapter.toJson(writer, value.supportedMethods)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PaymentPageRequest? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var taskId_derived: String? = null
        var simplFingerprint_derived: String? = null
        var optionId_derived: String? = null
        var upfrontPaymentRequest_derived: UpfrontPaymentRequest? = null
        var parentTaskId_derived: String? = null
        // The _isPresent flags tell an absent key, which keeps the constructor default, apart from
        // a key that appeared, even one whose value is null.
        var parentTaskId_isPresent = false
        var supportedMethods_derived: ArrayList<String>? = null
        var supportedMethods_isPresent = false
        var _missingProperties: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null taskId is skipped and leaves the local null, so it later fails the
                    // same way as an absent taskId.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        taskId_derived = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        simplFingerprint_derived = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        optionId_derived = reader.nextString()
                    }
                }
                3 -> {
                    // This field has no presence flag because its value goes straight into the
                    // constructor, so an absent key gives null.
                    upfrontPaymentRequest_derived = upfrontPaymentRequestAdapter.fromJson(reader)
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        parentTaskId_derived = reader.nextString()
                    }
                    // The flag is set even for a JSON null, so {"parentTaskId": null} replaces any
                    // default with null instead of keeping it.
                    parentTaskId_isPresent = true
                }
                5 -> {
                    // Whatever the list adapter returns is kept, and the key counts as present
                    // whatever its value.
                    supportedMethods_derived = supportedMethodsAdapter.fromJson(reader)
                    supportedMethods_isPresent = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // taskId is the only required property, so input such as {"optionId":"x"} stops here and
        // throws.
        if (taskId_derived == null) {
            _missingProperties = _missingProperties.appendNullableError("taskId")
        }
        if (_missingProperties != null) {
            throw JsonDataException("${_missingProperties.append(" (at path ").append(reader.path).append(')')}")
        }
        // taskId_derived is non-null here because the check above throws otherwise.
        val _result = PaymentPageRequest(taskId_derived!!, simplFingerprint_derived, optionId_derived, upfrontPaymentRequest_derived)
        // Properties absent from the JSON keep the constructor defaults.
        return _result.copy(
                parentTaskId = if (parentTaskId_isPresent) parentTaskId_derived else _result.parentTaskId,
                supportedMethods = if (supportedMethods_isPresent) supportedMethods_derived else _result.supportedMethods
        )
    }
}
