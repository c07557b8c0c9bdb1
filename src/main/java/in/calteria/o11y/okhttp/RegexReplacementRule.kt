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
        val dynamicSegments = mutableListOf<String>()
        if (matcher.find()) {
            for (index in 1..matcher.groupCount()) {
                dynamicSegments.add(matcher.group(index)!!)
            }
        }
        // Each captured text is replaced everywhere in the path, not only at its group position.
        // For example, the group "v2" in /v2/order/v2/x masks both occurrences.
        return dynamicSegments.fold(path, { acc, string -> acc.replace(string, dynamicSegmentReplacement) })
    }
}
