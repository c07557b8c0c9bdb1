/*
 * Plain TaskEffect holding an SOS task id, phone number, icon and source.
 */
package `in`.calteria.revampedtasktracking.viewmodel

data class SosEffect(
    val taskId: String,
    val phoneNumber: String,
    val iconUrl: String,
    val source: String
) : TaskEffect
