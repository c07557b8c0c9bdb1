package quasatro

/**
 * Whether a store takes orders now. Read from JSON by name (OPEN, CLOSED, CLOSING_SOON) and written
 * to a Parcel by name.
 */
enum class StoreStatus {
    OPEN,
    CLOSED,
    CLOSING_SOON
}
