package app.feedback.action

/**
 * A sku action that knows the store it was raised in; the global cart sheet names that store.
 */
interface StoreSkuAction {
    fun storeName(): String
}
