/*
 * Pairs a mutable task id with a mutable integer progress value.
 */
package `in`.calteria.pillion.lookingforpartner

class PillionProgress(
    var taskID: String,
    var progress: Int
)
