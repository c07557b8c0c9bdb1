package cart

/**
 * Has no fields; the single instance can be reused wherever a data-free event is needed.
 */
object EmptyStoreEvents : StoreEvents
