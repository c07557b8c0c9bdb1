package app.functional

sealed class Option2 {

    companion object {
        fun none(): Option2 = None

        fun some(o: Any?):  Option2 {
            return Some(o)
        }
    }


    /** Convenience property to get the option value as an Any?. If this property is read on None, returns null */
    val getOrNull: Any?
        get() {
            // None yields null, so callers cannot tell it apart from a Some whose unwrapped value
            // is null.
            return when (this) {
                is None -> null
                is Some -> Unwrap.unwrap(this.value)
            }
        }

}
