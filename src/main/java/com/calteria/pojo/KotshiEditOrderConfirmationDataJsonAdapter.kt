/*
 * Converts EditOrderConfirmationData to and from JSON. fromJson reads primitive keys directly and
 * hands taskState, invoice and two lists to adapters resolved from Moshi at construction; the list
 * adapters are keyed by a parameterized List type. After the object closes, taskState is required:
 * if it is null, fromJson throws JsonDataException with the reader path. It then builds the result
 * and applies actions through copy only if that key was present. toJson writes all twelve keys in
 * options order, passing each nested or list value through its adapter.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.others.Invoice
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiEditOrderConfirmationDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<EditOrderConfirmationData>("KotshiJsonAdapter(EditOrderConfirmationData)") {

    /**
     * Declared as non-null, but fromJson still checks for a null taskState before it builds the
     * object.
     */
    private val taskStateAdapter: JsonAdapter<TaskState> = moshi.adapter(TaskState::class.java, setOf(), "taskState")
    private val invoiceAdapter: JsonAdapter<Invoice?> = moshi.adapter(Invoice::class.java, setOf(), "invoice")
    /**
     * Types.newParameterizedType makes the element type part of the lookup, so Moshi returns a
     * list adapter that converts each element with the EditOrderUpdatesItem adapter.
     */
    private val itemDifferenceAdapter: JsonAdapter<List<EditOrderUpdatesItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, EditOrderUpdatesItem::class.java), setOf(), "itemDifference")
    private val actionsAdapter: JsonAdapter<List<EditOrderActionItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, EditOrderActionItem::class.java), setOf(), "actions")

    /**
     * Twelve names, and the index of each is its branch number in fromJson, so any reordering or
     * insertion here must be matched in the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isAlreadyConfirmed",
            "taskState",
            "lastUpdatedOn",
            "iconUrl",
            "title",
            "description",
            "summaryInfo",
            "invoice",
            "itemDifferenceTitleHtml",
            "itemDifferenceBgColor",
            "itemDifference",
            "actions"
    )

    override fun fromJson(reader: JsonReader): EditOrderConfirmationData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<EditOrderConfirmationData?>()
        }

        reader.beginObject()

        // Boolean? and Long? stay null when the key is missing or its value is null, so the
        // constructor sees a missing key and an explicit null the same way.
        var isAlreadyConfirmed: Boolean? = null
        var taskState: TaskState? = null
        var lastUpdatedOn: Long? = null
        var iconUrl: String? = null
        var title: String? = null
        var description: String? = null
        var summaryInfo: String? = null
        var invoice: Invoice? = null
        var itemDifferenceTitleHtml: String? = null
        var itemDifferenceBgColor: String? = null
        var itemDifference: List<EditOrderUpdatesItem>? = null
        var isSetactions: Boolean = false
        var actions: List<EditOrderActionItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean accepts only true or false tokens; a quoted "true" makes it
                        // throw JsonDataException.
                        isAlreadyConfirmed = reader.nextBoolean()
                    }
                }
                // A JSON null is passed to the adapter, not skipped. If the adapter yields null,
                // taskState stays null and the check after endObject rejects the object.
                1 -> taskState = taskStateAdapter.fromJson(reader)
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextLong also accepts a quoted integer such as "12345", but it throws
                        // for a fraction like 1.5 or for a value outside the Long range.
                        lastUpdatedOn = reader.nextLong()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        iconUrl = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        description = reader.nextString()
                    }
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        summaryInfo = reader.nextString()
                    }
                }
                7 -> invoice = invoiceAdapter.fromJson(reader)
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        itemDifferenceTitleHtml = reader.nextString()
                    }
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        itemDifferenceBgColor = reader.nextString()
                    }
                }
                // itemDifference is always passed to the constructor, so a missing key gives null
                // there.
                10 -> itemDifference = itemDifferenceAdapter.fromJson(reader)
                11 -> {
                    // The key is marked present even when the list adapter returns null, so an
                    // explicit "actions": null reaches copy as null.
                    actions = actionsAdapter.fromJson(reader)
                    isSetactions = true
                }

                -1 -> {
                    // Unknown keys are dropped here, so they do not survive a round trip through
                    // fromJson and then toJson.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Collects the names of missing required fields. It stays null when nothing is missing, so
        // the error branch below runs only when taskState is null.
        var missingProperty: StringBuilder? = null
        if (taskState == null) {
            missingProperty = missingProperty.appendNullableError("taskState")
        }
        if (missingProperty != null) {
            // reader.path is read after endObject, so it gives the object's own location, for
            // example "$" for a top-level object. This lets the message point at the failing
            // record inside a larger document.
            missingProperty!!.append(" (at path ").append(reader.path).append(")")
            throw JsonDataException(missingProperty!!.toString())
        }

        // actions keeps its constructor default unless it was present in the JSON
        var result = EditOrderConfirmationData(

                isAlreadyConfirmed = isAlreadyConfirmed,

                taskState = taskState!!,

                lastUpdatedOn = lastUpdatedOn,

                iconUrl = iconUrl,

                title = title,

                description = description,

                summaryInfo = summaryInfo,

                invoice = invoice,

                itemDifferenceTitleHtml = itemDifferenceTitleHtml,

                itemDifferenceBgColor = itemDifferenceBgColor,

                itemDifference = itemDifference
        )

        // copy runs only when the key appeared, so a missing actions key leaves whatever value the
        // first construction set.
        if (isSetactions) {
            result = result.copy(actions = actions)
        }
        return result
    }

    /**
     * Null primitive properties are written through writer.value as JSON null, which Moshi drops
     * along with the key unless nulls are serialized. taskState, invoice and the lists go through
     * their adapters, so they are converted the same way as when they are read.
     */
    override fun toJson(writer: JsonWriter, value: EditOrderConfirmationData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("isAlreadyConfirmed")
        writer.value(value.isAlreadyConfirmed)
        writer.name("taskState")
        taskStateAdapter.toJson(writer, value.taskState)
        writer.name("lastUpdatedOn")
        writer.value(value.lastUpdatedOn)
        writer.name("iconUrl")
        writer.value(value.iconUrl)
        writer.name("title")
        writer.value(value.title)
        writer.name("description")
        writer.value(value.description)
        writer.name("summaryInfo")
        writer.value(value.summaryInfo)
        writer.name("invoice")
        invoiceAdapter.toJson(writer, value.invoice)
        writer.name("itemDifferenceTitleHtml")
        writer.value(value.itemDifferenceTitleHtml)
        writer.name("itemDifferenceBgColor")
        writer.value(value.itemDifferenceBgColor)
        writer.name("itemDifference")
        itemDifferenceAdapter.toJson(writer, value.itemDifference)
        writer.name("actions")
        actionsAdapter.toJson(writer, value.actions)
        writer.endObject()
    }
}
