/*
 * Writes a Report as one JSON object: a fixed version, the creation time, a checks object of
 * counts, the trust score and a results array. The results go through a Moshi copy that has
 * ResultTypeAdapter registered for Result, so that adapter writes each entry. fromJson throws
 * instead of reading.
 */
package `in`.calteria.sherlock.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.sherlock.Report
import `in`.calteria.sherlock.Result
import `in`.calteria.sherlock.extensions.toIso8601
import java.io.IOException

class ReportTypeAdapter(parser: Moshi, adapter: ResultTypeAdapter) : JsonAdapter<Report>() {

	/**
	 * Builds a new Moshi from the given one, so the Result adapter is available for the list
	 * lookup below without changing the caller's instance.
	 */
	private val moshi: Moshi = parser.newBuilder()
			.add(Result::class.java, adapter)
			.build()

	@Throws(IOException::class)
	override fun fromJson(reader: JsonReader): Report? {
		throw UnsupportedOperationException("No required yet.")
	}

	@Throws(IOException::class)
	override fun toJson(writer: JsonWriter, value: Report?) {
		// A null report writes nothing at all, not even a JSON null.
		if (value == null) {
			return
		}
		writer.beginObject()
		writer.name(KEY_VERSION).value("1.0")
		writer.name(KEY_CREATED).value(value.created.toIso8601())
		// The checks key must be written before writeChecks opens its nested object, because
		// JsonWriter pairs each name with the value that follows it.
		writer.name(KEY_CHECKS)
		writeChecks(writer, value)
		writer.name(KEY_TRUST_SCORE).value(value.trustScore)
		writer.name(KEY_RESULTS)
		// MutableList::class.java is java.util.List, so this asks Moshi for a List<Result> adapter
		// that hands each element to the registered ResultTypeAdapter.
		moshi.adapter<List<Result>>(
				Types.newParameterizedType(
						MutableList::class.java,
						Result::class.java)).toJson(writer, value.results)
		writer.endObject()
	}

	@Throws(IOException::class)
	private fun writeChecks(writer: JsonWriter, report: Report) {
		// The four counts are copied as they stand from the report, and nothing here checks that
		// passed, failed and terminated add up to total.
		writer.beginObject()
		writer.name(KEY_TOTAL).value(report.totalCount)
		writer.name(KEY_PASSED).value(report.passedCount)
		writer.name(KEY_FAILED).value(report.failedCount)
		writer.name(KEY_TERMINATED).value(report.terminatedCount)
		writer.endObject()
	}

	companion object {
		private const val KEY_VERSION = "version"
		private const val KEY_CREATED = "created"
		private const val KEY_CHECKS = "checks"
		private const val KEY_TOTAL = "total"
		private const val KEY_PASSED = "passed"
		private const val KEY_FAILED = "failed"
		private const val KEY_TERMINATED = "terminated"
		private const val KEY_TRUST_SCORE = "trust_score"
		private const val KEY_RESULTS = "results"
	}

}
