/*
 * Wraps a nested data object that holds a single deleted flag.
 */
package `in`.calteria.pillion.network

data class IsTaskDeletedResponse(
    val data: IsTaskDeletedData
) {

    data class IsTaskDeletedData(
        val isTaskDeleted: Boolean
    )

}
