/*
 * Reads an Option2 with a lazy fallback for None, and wraps a nullable value, turning null into
 * None.
 */
package app.functional

fun Option2.getOrElse(default: () -> Any?): Any? {
    return when (this) {
        is None -> default.invoke()
        is Some -> Unwrap.unwrap(this.value)
    }
}


fun fromNullable(o: Any?): Option2 {
    return o?.let { Some(it) } ?: None
}
