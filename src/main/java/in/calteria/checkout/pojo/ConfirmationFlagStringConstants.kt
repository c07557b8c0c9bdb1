/*
 * A single-constant enum whose value is "near_by_task", exposed through StringValues.
 */
package `in`.calteria.checkout.pojo

enum class ConfirmationFlagStringConstants : StringValues {

    NEAR_BY_TASK {
        override fun getValue(): String {
            return "near_by_task"
        }
    }
}
