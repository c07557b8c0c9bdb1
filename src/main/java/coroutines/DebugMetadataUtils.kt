/*
 * Builds a stack trace element for a continuation from its DebugMetadata annotation, and returns
 * null when the class has none.
 */
package coroutines

private fun checkDebugMetadataVersion(expected: Int, actual: Int) {
    // Only a newer metadata version fails, while equal or older versions are accepted.
    if (actual > expected) {
        throw IllegalStateException("Debug metadata version mismatch. Expected: $expected, got $actual. Please update the Kotlin standard library.")
    }
}

// Reads the state-machine label by reflection; -1 when it cannot be read
private fun getLabel(continuation: BaseContinuationImpl): Int {
    return try {
        val field = continuation.javaClass.getDeclaredField("label")
        field.isAccessible = true
        val value = field[continuation] as? Int ?: 0

        // The stored label is one ahead of the index into l, so a field value of 3 reads l[2] and
        // a value of 0 gives -1.
        value - 1
    } catch (e: Exception) {
        -1
    }
}

fun BaseContinuationImpl.getStackTraceElementImpl(): StackTraceElement? {
    val debugMetadata = getDebugMetadataAnnotation() ?: return null
    checkDebugMetadataVersion(1, debugMetadata.v)
    val label = getLabel(this)
    val lineNumber = if (label < 0) -1 else debugMetadata.l[label]
    // A module name found for the class is put before c with a slash between them.
    val className = ModuleNameRetriever.getModuleName(this)?.let { "$it/" + debugMetadata.c }
        ?: debugMetadata.c
    return StackTraceElement(className, debugMetadata.m, debugMetadata.f, lineNumber)
}

private fun BaseContinuationImpl.getDebugMetadataAnnotation(): DebugMetadata? =
    javaClass.getAnnotation(DebugMetadata::class.java)
