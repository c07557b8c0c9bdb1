/*
 * An immutable collection of check results that derives per-summary counts and a summed trust
 * score, and renders them as a text block or a flat analytics map. include returns a new Report
 * instead of changing this one. Both renderers drop the name, summary and score keys from each
 * result's map, so only the extra entries remain.
 */
package `in`.calteria.sherlock

import java.util.Date

data class Report(val results: List<Result> = emptyList()) {

    /**
     * This is not a constructor parameter, so it is set afresh whenever an instance is built,
     * including by copy in include, and equals ignores it.
     */
    val created = Date()

    /**
     * Sum of all result scores; an empty report scores zero.
     */
    val trustScore: Int
        get() = results.map { it.score.value }.fold(0) { acc, s -> acc + s }

    /**
     * Appends at the end, so results keep insertion order, which printableText uses for its
     * numbering.
     */
    fun include(result: Result): Report = copy(results = results.toMutableList().apply { add(result) }.toList())

    fun printableText(): String {
        val builder = StringBuilder()
        builder.append(" \n==========================================\n")

        // For example, one passed and one failed out of two results gives "Passed 1/2 • Failed 1 •
        // Terminated 0".
        builder.append("Passed ${passedCount}/$totalCount ")
                .append("• Failed $failedCount ")
                .append("• Terminated $terminatedCount\n")

        builder.append("==========================================\n")

        results.forEachIndexed { index, result ->
            builder.append("[${index + 1}] ${result.checkName}")
                    .append(" (${result.summary.name.toUpperCase()}) ${result.score.value}")
                    .append("\n")
            // Remaining entries besides name, summary and score, one per line
            val details = result.toMap().toMutableMap().apply { this.remove("name"); remove("summary"); remove("score") }
            // For a result whose map holds only the three standard keys, nothing is printed here.
            for (key in details.keys) {
                builder.append("$key: ${details[key]}\n")
            }
            builder.append("------------------------------------------\n")
        }

        return builder.append("Trust score: $trustScore\n")
                .append("==========================================\n")
                .toString()
    }

    /**
     * Merges every result's map into one; on a duplicate key the later result wins. An empty
     * report yields an empty map.
     */
    fun toAnalyticsMap(): Map<String, Any> = results.map { it.toMap() }.fold(emptyMap<String, Any>()) { acc, map -> acc.toMutableMap().apply { putAll(map) }.toMap() }
            .toMutableMap()
            .apply { remove("name"); remove("score"); remove("summary")}

    val passedCount: Int
        get() = count { it.summary == Summary.PASSED }

    val failedCount: Int
        get() = count { it.summary == Summary.FAILED }

    val terminatedCount: Int
        get() = count { it.summary == Summary.TERMINATED }

    val totalCount: Int
        get() = results.size

    /**
     * Shared by the summary counters; each access filters the whole results list again.
     */
    private fun count(predicate: (Result) -> Boolean) = results.filter { predicate.invoke(it) }.count()

    companion object {
        // A single shared instance whose created time is fixed when the Report class is
        // initialized.
        val EMPTY = Report()
        const val VERSION = "1.0"
    }
}
