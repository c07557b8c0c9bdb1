/*
 * Writes one check result as a JSON object with name, summary and score fields, followed by an
 * optional parameters object built from the result's toMap. Each parameter value is written by a
 * Moshi adapter looked up by its runtime class, so the Moshi passed in must handle every value
 * type a result puts in its map.
 */
package `in`.calteria.sherlock.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.sherlock.Result
import java.io.IOException
import java.util.ArrayList

class ResultTypeAdapter(private val moshi: Moshi) : JsonAdapter<Result>() {

	companion object {
		private const val KEY_PARAMETERS = "parameters"
	}

	@Throws(IOException::class)
	override fun fromJson(reader: JsonReader): Result? {
		throw UnsupportedOperationException("No required yet.")
	}

	@Throws(IOException::class)
	override fun toJson(writer: JsonWriter, value: Result?) {
		if (value == null) {
			return
		}
		writer.beginObject()
		writer.name("name").value(value.checkName)
		// The summary is written as its name, such as PASSED.
		writer.name("summary").value(value.summary.name)
		writer.name("score").value(value.score.value)

		// Entries under the three top-level keys are dropped so that parameters carries only the
		// rest. If nothing remains, the parameters key is left out.
		val data = value.toMap().toMutableMap().apply {
			remove("name")
			remove("score")
			remove("summary")
		}.toMap()
		if (data.isNotEmpty()) {
			writer.name(KEY_PARAMETERS).beginObject()
			for (key in data.keys) {
				// Null values are skipped, so their key never appears.
				val item = data[key] ?: continue
				writer.name(key)
				// ArrayList instances are serialized through the generic List adapter
				@Suppress("UNCHECKED_CAST")
				val adapter = (if (item::class.java != ArrayList::class.java) moshi.adapter(item::class.java)
						else moshi.adapter(List::class.java)) as JsonAdapter<Any>
				adapter.toJson(writer, item)
			}
			writer.endObject()
		}
		writer.endObject()
	}

}
