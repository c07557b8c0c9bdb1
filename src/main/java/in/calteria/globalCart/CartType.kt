package `in`.calteria.globalCart

/**
 * The kind of cart held in the global cart. Each value matches its constant's name; it is what
 * the global_cart table stores in cart_type.
 */
enum class CartType(val value: String) {
    BUY("BUY"),
    PND("PND"),
    OTHERS("OTHERS"),
    NONE("NONE"),
    EMPTY("EMPTY")
}
