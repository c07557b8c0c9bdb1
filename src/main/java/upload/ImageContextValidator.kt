/*
 * Checks whether a string exactly matches the value of some ImageContext constant.
 */
package upload

object ImageContextValidator {
    @JvmStatic
    fun isValidContext(context: String): Boolean {
        // Rebuilt from the enum on every call.
        val validContexts = HashSet<String?>()
            .apply {
                ImageContext.values().forEach {
                    add(it.value)
                }
            }
        // The match is case-sensitive: "chat-image" is valid, "Chat-Image" is not.
        return validContexts.contains(context)
    }
}
