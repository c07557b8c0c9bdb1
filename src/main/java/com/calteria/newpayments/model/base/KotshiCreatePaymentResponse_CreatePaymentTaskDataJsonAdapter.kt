/*
 * Maps CreatePaymentResponse.CreatePaymentTaskData to and from a JSON object holding the strings
 * "task_id" and "bucket_url". Neither key is required. fromJson skips unknown keys and starts from
 * the no-argument instance, replacing a property only when its key appears, so a present null
 * overrides a default. toJson writes both names on every call, including null values.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCreatePaymentResponse_CreatePaymentTaskDataJsonAdapter() :
    NamedJsonAdapter<CreatePaymentResponse.CreatePaymentTaskData>("KotshiJsonAdapter(CreatePaymentResponse.CreatePaymentTaskData)") {
    private val options = JsonReader.Options.of("task_id", "bucket_url")

    override fun toJson(writer: JsonWriter, data: CreatePaymentResponse.CreatePaymentTaskData?) {
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("task_id").value(data.taskId)
        writer.name("bucket_url").value(data.bucketUrl)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CreatePaymentResponse.CreatePaymentTaskData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // Each flag records that its key was present, even with a null value, since the value
        // variable alone cannot show that.
        var isTaskIdSet = false
        var taskId: String? = null
        var isBucketUrlSet = false
        var bucketUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isTaskIdSet = true
                    val token = reader.peek()
                    if (token != JsonReader.Token.NULL) {
                        taskId = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                1 -> {
                    isBucketUrlSet = true
                    val token = reader.peek()
                    if (token != JsonReader.Token.NULL) {
                        bucketUrl = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"task_id":"t1"} gives taskId "t1" and keeps m.bucketUrl, while
        // {"bucket_url":null} keeps m.taskId and sets bucketUrl to null.
        val m = CreatePaymentResponse.CreatePaymentTaskData()
        return m.copy(
            taskId = if (isTaskIdSet) taskId else m.taskId,
            bucketUrl = if (isBucketUrlSet) bucketUrl else m.bucketUrl
        )
    }
}
