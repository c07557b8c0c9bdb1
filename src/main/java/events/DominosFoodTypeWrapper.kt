package events

/**
 * Event bus message carrying the food types picked in a pizza store's filter, each a map of the
 * filter's keys to values.
 */
class DominosFoodTypeWrapper(
    var foodType: MutableList<HashMap<String, String>?>?
)
