package app.base

abstract class Filter {
    fun getClassName(): String {
        return javaClass.name
    }

    abstract fun matches(value: Any): Boolean
}
