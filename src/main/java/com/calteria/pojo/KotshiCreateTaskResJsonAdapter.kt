/*
 * Converts CreateTaskRes to and from a JSON object with the keys task and participants, and hands
 * each value to a nested adapter built from the Moshi instance. fromJson keeps the last value seen
 * for each key and skips unknown keys. It passes null to the constructor for any key that is
 * absent, because no field is checked as required.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

/**
 * {
 *   task => CreateApiTaskData,
 *   participants => List<Participant>
 * }
 *
 * moshi json adapter for model class CreateTaskRes
 */
class KotshiCreateTaskResJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CreateTaskRes>("KotshiJsonAdapter(CreateTaskRes)") {

  private val taskAdapter: JsonAdapter<CreateApiTaskData> = moshi.adapter(
      CreateApiTaskData::class.java, emptySet(),
      "task"
  )

  private val participantsAdapter: JsonAdapter<List<Participant>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Participant::class.java), emptySet(),
      "participants"
  )

  override fun toJson(
    writer: JsonWriter,
    value: CreateTaskRes?
  ): Unit {

    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("task")
        .let { taskAdapter.toJson(it, value.task) }
    writer.name("participants")
        .let { participantsAdapter.toJson(it, value.participants) }
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CreateTaskRes? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    var _task: CreateApiTaskData? = null
    var _participants: List<Participant>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null returned by the nested adapter is stored as is and can overwrite an earlier task
        // value from a duplicate key.
        0 -> _task = taskAdapter.fromJson(reader)
        1 -> _participants = participantsAdapter.fromJson(reader)
        -1 -> {
          // An unmatched name is left unread by selectName, so it is skipped first and then its
          // value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return CreateTaskRes(task = _task, participants = _participants)
  }

  companion object {

    /**
     * Index 0 is task and index 1 is participants, matching the cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "task",
        "participants"
    )
  }
}
