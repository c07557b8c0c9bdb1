package `in`.calteria.slp.network

interface CalteriaBaseAdapterModel {

    /**
     * A no-argument hook, not Object.equals; the default does nothing.
     */
    fun equals() {
    }

    val viewTypeForBaseAdapter: String?
}
