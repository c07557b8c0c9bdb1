package app.functional

/**
 * The empty option: it holds no value.
 */
object None : Option2() {
    override fun toString(): String = "None"
}
