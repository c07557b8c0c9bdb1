/*
 * Converts RideInProgressTask to and from a JSON object in which all nine fields are required,
 * with createdOn carried under the key created_time. No nested adapters are needed, so the class
 * takes no Moshi instance. fromJson reads each known key into a local, skips unknown keys and
 * treats explicit nulls as absent. It then raises one JsonDataException listing every missing
 * field. toJson writes the same keys back in a fixed order, including taskState taken from the
 * value.
 */
package `in`.calteria.home.action.executor.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

@SuppressWarnings("unchecked")
class KotshiRideInProgressTaskJsonAdapter : NamedJsonAdapter<Any>("KotshiJsonAdapter(RideInProgressTask)") {

	/**
	 * Indices in this list are the branch numbers in fromJson's when, so the two must change
	 * together.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("task_id", "basePath", "taskState", "state", "tag", "subTag", "created_time", "orderTitle", "canReorder")

	override fun toJson(writer: JsonWriter, value: Any?) {
		toJson(writer, value as RideInProgressTask?)
	}

	@SuppressWarnings("ThrowableNotThrown")
	override fun fromJson(reader: JsonReader): RideInProgressTask? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull()
		}

		reader.beginObject()
		var taskId_: String? = null
		var basePath_: String? = null
		var taskState_: String? = null
		var state_: String? = null
		var tag_: String? = null
		var subTag_: String? = null
		// createdOn_ and canReorder_ are primitives whose defaults 0 and false are valid values,
		// so separate IsSet flags record whether the key was actually read. {"created_time": 0}
		// passes, while a missing created_time fails even though createdOn_ is still 0.
		var createdOn_: Long = 0
		var createdOnIsSet: Boolean = false
		var orderTitle_: String? = null
		var canReorder_: Boolean = false
		var canReorderIsSet: Boolean = false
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
						taskId_ = reader.nextString()
					}
				}

				1 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						basePath_ = reader.nextString()
					}
				}

				2 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						taskState_ = reader.nextString()
					}
				}

				3 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						state_ = reader.nextString()
					}
				}

				4 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						tag_ = reader.nextString()
					}
				}

				5 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						subTag_ = reader.nextString()
					}
				}

				6 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						// nextLong also accepts a number written as a string, but throws if the
						// value does not fit in a Long.
						createdOn_ = reader.nextLong()
						createdOnIsSet = true
					}
				}

				7 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						orderTitle_ = reader.nextString()
					}
				}

				8 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						canReorder_ = reader.nextBoolean()
						canReorderIsSet = true
					}
				}

				else -> {}
			}
		}
		reader.endObject()
		var exception: StringBuilder? = null
		if (taskId_ == null) exception = exception.appendNullableError("taskId", "task_id")
		if (basePath_ == null) exception = exception.appendNullableError("basePath")
		if (taskState_ == null) exception = exception.appendNullableError("taskState")
		if (state_ == null) exception = exception.appendNullableError("state")
		if (tag_ == null) exception = exception.appendNullableError("tag")
		if (subTag_ == null) exception = exception.appendNullableError("subTag")
		// Primitive fields are checked through their flags instead of against null, and createdOn
		// is reported with its JSON name created_time.
		if (!createdOnIsSet) exception = exception.appendNullableError("createdOn", "created_time")
		if (orderTitle_ == null) exception = exception.appendNullableError("orderTitle")
		if (!canReorderIsSet) exception = exception.appendNullableError("canReorder")
		if (exception != null) {
			throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString())
		} else {
			// createdOn_ and canReorder_ need no !! because they are primitives, and the flag
			// checks guarantee they were set.
			return RideInProgressTask(taskId_!!, basePath_!!, taskState_!!, state_!!, tag_!!, subTag_!!, createdOn_, orderTitle_!!, canReorder_)
		}
	}

	fun toJson(writer: JsonWriter, value: RideInProgressTask?) {
		if (value == null) {
			writer.nullValue()
			return
		}

		writer.beginObject()
		writer.name("task_id")
		writer.value(value.taskId)
		writer.name("basePath")
		writer.value(value.basePath)
		writer.name("taskState")
		writer.value(value.taskState)
		writer.name("state")
		writer.value(value.state)
		writer.name("tag")
		writer.value(value.tag)
		writer.name("subTag")
		writer.value(value.subTag)
		writer.name("created_time")
		// Written as a JSON number, the same form nextLong reads back.
		writer.value(value.createdOn)
		writer.name("orderTitle")
		writer.value(value.orderTitle)
		writer.name("canReorder")
		writer.value(value.canReorder)
		writer.endObject()
	}

}
