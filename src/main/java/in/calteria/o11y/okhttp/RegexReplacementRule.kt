package `in`.calteria.o11y.okhttp

import `in`.calteria.o11y.okhttp.O11yPath.Companion.dynamicSegmentReplacement
import java.util.regex.Pattern

class RegexReplacementRule(urlPattern: String) : SanitizationRule {

    private val pattern = urlPattern.let(Pattern::compile)

    /**
     * matches() requires the whole path to match, while sanitize uses find().
     */
    override fun isApplicable(path: String): Boolean = pattern.matcher(path).matches()

    /**
     * Every group captured by the pattern is replaced with [DYNAMIC] in the path.
     * ex: initial path: /pint/checkout/order/v2/outstanding
     * pattern: .{0,5}/checkout/order/(.+)/outstanding
     * result: /pint/checkout/order/[DYNAMIC]/outstanding
     */
    override fun sanitize(path: String): String {
        val matcher = pattern.matcher(path)
        val dynamicSegments = mutableListOf<Pair<Int, Int>>()
        if (matcher.find()) {
            for (index in 1..matcher.groupCount()) {
                dynamicSegments.add(matcher.start(index) to matcher.end(index))
            }
        }
        // Each captured text is replaced only at its group position; an enclosing group wins over nested ones.
        // For example, the group "v2" in /v2/order/v2/x masks only the occurrence it captured.
        val kept = dynamicSegments.filterIndexed { i, r ->
            dynamicSegments.take(i).none { r.first < it.second && it.first < r.second }
        }
        return kept.sortedByDescending { it.first }
            .fold(path, { acc, r -> acc.replaceRange(r.first, r.second, dynamicSegmentReplacement) })
    }
}
