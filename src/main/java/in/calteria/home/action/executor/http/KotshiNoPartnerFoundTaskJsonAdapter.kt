/*
 * Converts NoPartnerFoundTask to and from a JSON object with Moshi. The from and whereTo fields
 * use the keys pickup and drop, and both are handled by NeoAddress adapters built once from the
 * supplied Moshi. Reading stores each known field in a local, skips unknown keys, then reports
 * every missing required field in one JsonDataException. Writing always emits taskState as the
 * fixed NO_PARTNER_FOUND string, and reading consumes that key without storing it.
 */
package `in`.calteria.home.action.executor.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.pillion.base.NeoAddress
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

@SuppressWarnings("unchecked")
class KotshiNoPartnerFoundTaskJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(NoPartnerFoundTask)") {

	private val fromAdapter: JsonAdapter<NeoAddress> = moshi.adapter(NeoAddress::class.java, setOf(), "from")

	private val whereToAdapter: JsonAdapter<NeoAddress> = moshi.adapter(NeoAddress::class.java, setOf(), "whereTo")

	/**
	 * Positions in this list are the indices selectName returns in fromJson, so reordering the
	 * keys means renumbering the when branches.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("task_id", "basePath", "pickup", "drop", "paymentMethodType", "parentTaskId", "taskState")

	override fun toJson(writer: JsonWriter, value: Any?) {
		// A value that is neither a NoPartnerFoundTask nor null fails this cast with
		// ClassCastException.
		toJson(writer, value as NoPartnerFoundTask?)
	}

	@SuppressWarnings("ThrowableNotThrown")
	override fun fromJson(reader: JsonReader): NoPartnerFoundTask? {
		// A JSON null yields a null task rather than an error.
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull()
		}

		reader.beginObject()
		var taskId_: String? = null
		var basePath_: String? = null
		var from_: NeoAddress? = null
		var whereTo_: NeoAddress? = null
		var paymentMethodType_: String? = null
		var parentTaskId_: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					// An explicit null is skipped and leaves taskId_ null, so it is reported as
					// missing below, the same as an absent key.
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

				2 -> from_ = fromAdapter.fromJson(reader)

				3 -> whereTo_ = whereToAdapter.fromJson(reader)

				4 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						paymentMethodType_ = reader.nextString()
					}
				}

				5 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						parentTaskId_ = reader.nextString()
					}
				}

				// The task state is fixed for this type, so the value is consumed and ignored
				6 -> reader.nextString()

				else -> {}
			}
		}
		reader.endObject()
		var exception: StringBuilder? = null
		// Every required field is checked before anything is thrown. For example, lacking both
		// task_id and drop gives one message naming both, followed by the reader path.
		if (taskId_ == null) exception = exception.appendNullableError("taskId", "task_id")
		if (basePath_ == null) exception = exception.appendNullableError("basePath")
		if (from_ == null) exception = exception.appendNullableError("from", "pickup")
		if (whereTo_ == null) exception = exception.appendNullableError("whereTo", "drop")
		if (paymentMethodType_ == null) exception = exception.appendNullableError("paymentMethodType")
		if (exception != null) {
			throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString())
		} else {
			// parentTaskId_ is optional and may stay null. The other locals are non-null here
			// because each null case was turned into the exception above.
			return NoPartnerFoundTask(taskId_!!, basePath_!!, from_!!, whereTo_!!, paymentMethodType_!!, parentTaskId_)
		}
	}

	@SuppressWarnings("ThrowableNotThrown")
	fun toJson(writer: JsonWriter, value: NoPartnerFoundTask?) {
		if (value == null) {
			writer.nullValue()
			return
		}

		writer.beginObject()
		// This literal matches NoPartnerFoundTask.TASK_STATE. The class has no state field, so the
		// value is written from here.
		writer.name("taskState").value("NO_PARTNER_FOUND")
		writer.name("task_id")
		writer.value(value.taskId)
		writer.name("basePath")
		writer.value(value.basePath)
		writer.name("pickup")
		fromAdapter.toJson(writer, value.from)
		writer.name("drop")
		whereToAdapter.toJson(writer, value.whereTo)
		writer.name("paymentMethodType")
		writer.value(value.paymentMethodType)
		writer.name("parentTaskId")
		writer.value(value.parentTaskId)
		writer.endObject()
	}

}
