package `in`.calteria.o11y.okhttp

/**
 * sanitized is a getter, so it is recomputed on each access. UUIDs are masked before any rule is
 * checked, so rules see [UUID] and not raw ids.
 */
@JvmInline
value class O11yPath(val original: String) {

    /**
     * UUIDs and dynamic segments (escaped spaces) will be masked inside the path of the url.
     * Masking dynamic segments may result in increase in sampling group cardinality.
     * But, it does a decent job in categorising the paths.
     *
     * Sanitation is depended on the rules. If one of the rules match, then that rule will be applied to sanitize.
     * Otherwise dynamic replacement will be applied (which might increase cardinality, but it should be fine).
     */
    val sanitized: String
        get() = original
            .let { uuidRegex.replace(it, uuidReplacement) }
            .let { path -> PathGroupingRulesKt.getPathRules().firstOrNull { it.isApplicable(path) }?.let { it.sanitize(path) } ?: replaceDynamicSegments(path) }

    /**
     * Example: /store/new%20york/items becomes /store/[DYNAMIC]/items. A space in the last segment
     * is replaced up to the end of the path.
     */
    private fun replaceDynamicSegments(x: String): String {
        var finalString = x
        var locationOfSpace = finalString.indexOf(escapedSpace)
        while (locationOfSpace != -1) {
            // With no slash before the space, lastIndexOf gives -1 and beginIndex becomes 0, so
            // the segment starts at the beginning of the path.
            val lastForwardSlashBeforeSpace = finalString.lastIndexOf(forwardSlash, locationOfSpace)
            val firstForwardSlashAfterSpace = finalString.indexOf(forwardSlash, locationOfSpace)

            val beginIndex = lastForwardSlashBeforeSpace + 1
            val endIndex = if (firstForwardSlashAfterSpace != -1) firstForwardSlashAfterSpace else finalString.length

            // Any spaces between the "/" and the end of path, and the "/" and the start of path, are replaced by the chosen string,
            // if there is no space, the path remains the same.
            finalString = finalString.replaceRange(beginIndex, endIndex, dynamicSegmentReplacement)
            // The loop ends because [DYNAMIC] contains no %20, so each pass removes at least one
            // occurrence.
            locationOfSpace = finalString.indexOf(escapedSpace)
        }
        return finalString
    }

    companion object {
        const val dynamicSegmentReplacement = "[DYNAMIC]"
        private const val hexChars = "[a-fA-F0-9]"
        /**
         * Matches 8-4-4-4-12 hex groups in any case, anywhere in the path, not only as whole
         * segments.
         */
        private val uuidRegex = Regex("$hexChars{8}-$hexChars{4}-$hexChars{4}-$hexChars{4}-$hexChars{12}")
        private const val escapedSpace = "%20"
        private const val forwardSlash = "/"
        private const val uuidReplacement = "[UUID]"
    }
}
