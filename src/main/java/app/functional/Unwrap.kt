package app.functional

object Unwrap {
    /**
     * Gives the plain value held by an option's slot. A value that is itself an option is opened
     * too, so Some(Some(x)) gives x and Some(None) gives null.
     */
    fun unwrap(value: Any?): Any? {
        return when (value) {
            is None -> null
            is Some -> unwrap(value.value)
            else -> value
        }
    }
}
