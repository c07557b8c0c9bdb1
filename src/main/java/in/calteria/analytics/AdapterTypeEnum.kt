package `in`.calteria.analytics

/**
 * How a grid's adapter holds its items, which decides how visible positions map to the items
 * reported as viewed: SINGLES holds one item per position, BUFFERED a packed list of items per
 * position.
 */
enum class AdapterTypeEnum {
    SINGLES,
    BUFFERED
}
