package sku

/**
 * A store's item list as the store header reports it: how many items the user has seen.
 */
interface StoreContentInfo {
    val viewedItems: Int
}
